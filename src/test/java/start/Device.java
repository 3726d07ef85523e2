package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the device's part for the screens a run opens: builds each as the system does, and takes each one that
 * finishes through pause, stop and destroy (its view models cleared), so nothing of it keeps running.
 */
public final class Device {
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private Device() {
    }

    /** Starts the screen as the system does: created, started and resumed. */
    public static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Runs the main looper, then ends each screen that has finished. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                end(screen);
            }
        }
    }

    /** Ends every screen still open, as the end of a run does. */
    public static void endAll() {
        new ArrayList<>(screens).forEach(Device::end);
    }

    private static void end(ActivityController<?> screen) {
        screens.remove(screen);
        screen.close(); // pause, stop and destroy, from whichever of them the screen has reached
    }
}
