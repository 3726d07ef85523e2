package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.renrovo.europeantour.ui.view.splash.SplashActivity;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

/**
 * Starts the app as a device does, for a person to see it: the stub server, then App and the manifest's launcher
 * activity (with -Dstart.uri=app://europeantour/... as the launch intent's data, if given); it follows the
 * screens the app opens until one stays, prints that screen's texts and writes target/start-screen.png.
 * Run: mvn test -Dtest=StartApp [-Dstart.uri=...] [-Dstart.returning=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        System.setProperty("app.accounts.url", server.baseUrl() + "/");
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.returning")) {
            android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("TOUR_WATCHED_KEY", true).commit();
        }
        String uri = System.getProperty("start.uri");
        Intent intent = uri == null || uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClassName(app, SplashActivity.class.getName());
        Activity screen = Device.open(SplashActivity.class, intent).get();
        // the device's part: start each activity the app asks for, end each that finishes, until none is asked for a while
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            Device.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Device.open(type, next).get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path png = Paths.get("target/start-screen.png");
        Files.createDirectories(png.getParent());
        try (FileOutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.toAbsolutePath());
        Device.endAll();
        server.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
