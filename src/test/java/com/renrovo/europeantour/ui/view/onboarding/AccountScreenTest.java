/*
 * Base class for the onboarding tests. Before each test it starts a stub server on data from
 * stubs/data and points the app's config and accounts URLs at it through system properties. After
 * each test it ends all devices and stops the server. Tests can call the server's accounts
 * endpoints directly with accounts, or go through the real screens with open, type and click. Each
 * screen step idles the main looper, and waitFor polls until a value appears.
 */
package com.renrovo.europeantour.ui.view.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.app.europeantour.europeantour.R;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.lifecycle.ViewModelProvider;
import com.renrovo.europeantour.ui.viewmodel.UserViewModel;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import start.Device;
import stubs.server.StubServer;

/** The account screens as the app builds them, against the stub server's accounts stand-in. */
public abstract class AccountScreenTest {
    /**
     * Set again for each test by startServer and stopped by stopServer, so no test reuses
     * another's server.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        // The properties are set before any screen opens, so screens built during the test read
        // the stub's addresses.
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        System.setProperty("app.accounts.url", server.baseUrl() + "/");
    }

    @After
    public void stopServer() {
        // Ends all devices before stopping the server, so that no open screen still calls it.
        Device.endAll();
        server.stop();
    }

    /** Calls the accounts stand-in directly and returns the answer's JSON text. */
    protected String accounts(String method, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // Posts the form to /accounts.<method>; for example "login" becomes /accounts.login.
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/accounts." + method))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        // Returns the body as text, whatever the status code.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    protected static String field(String json, String name) {
        // Finds the first "name":"value" pair that has no spaces around the colon and no quote
        // inside the value; for example, {"UID":"7"} with name UID gives "7". It returns null when
        // there is no such pair. The name goes into the pattern as it is, so any regex characters
        // in it act as regex.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** Registers an account with the stand-in and returns its session token. */
    protected String registerAccount(String email, String password) throws Exception {
        // initRegistration hands out the regToken that register needs. register's answer carries
        // the session token under cookieValue, which becomes null if it is absent.
        String regToken = field(accounts("initRegistration"), "regToken");
        return field(accounts("register", "email", email, "password", password, "regToken", regToken,
                "profile", "{\"firstName\":\"Ann\"}", "data", "{\"subscriptions\":{\"ryderCup\":{\"gaming\":{\"isSubscribed\":true}}}}"), "cookieValue");
    }

    /** Signs in through the sign-in screen with a new account, as a user arriving from sign-up would be. */
    protected void signedIn(String email, String password) throws Exception {
        // The account has to exist before the sign-in form is filled in.
        registerAccount(email, password);
        SignInActivity signIn = open(SignInActivity.class, SignInActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), null));
        type(signIn, R.id.inputEmail, email);
        type(signIn, R.id.inputPassword, password);
        click(signIn, R.id.signin_btn);
        // Takes the intent of the screen started after sign-in off the queue, so that a later
        // nextStarted in the test sees only screens started afterwards.
        nextStarted();
    }

    /** Waits for the screen's user: the sign-up screens fill their fields from it once it is loaded. */
    protected static void userLoaded(FragmentActivity screen) {
        // ViewModelProvider keys the model by the activity, so this is the same UserViewModel the
        // screen fills.
        UserViewModel model = new ViewModelProvider(screen).get(UserViewModel.class);
        waitFor(() -> model.getCurrentUser().getValue());
    }

    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Device.open(screen, intent).get();
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field).findViewById(R.id.input_field)).setText(text);
        // Idles so that text watchers and observers react to the new text before the next step.
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen the app opened next, once it has. */
    protected static Intent nextStarted() {
        // getNextStartedActivity takes each intent off the queue, so calling this again waits for
        // the following screen.
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The message of the dialog the screen shows under that tag, once it does. */
    protected static String dialogMessage(FragmentActivity activity, String tag) {
        return waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Stays null until a dialog under that tag is attached; the message is read from its
            // ARG_MESSAGE argument.
            return dialog == null ? null : dialog.requireArguments().getString("ARG_MESSAGE");
        });
    }

    protected static void idle() {
        Device.idle();
    }

    /** Runs the main looper until the value shows up. */
    protected static <T> T waitFor(Supplier<T> value) {
        // Polls for up to 20 seconds of wall-clock time. It idles the looper before each read and
        // sleeps 20 ms after each miss.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            T result = value.get();
            // Both null and Boolean.FALSE mean "not yet", so a Boolean condition such as
            // getItemCount() > 1 can serve as the wait. Any other value is returned, including 0
            // or Boolean.TRUE.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test at once instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
