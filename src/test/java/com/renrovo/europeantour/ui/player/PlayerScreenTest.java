package com.renrovo.europeantour.ui.player;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import stubs.server.StubServer;
import start.Device;

/** The player screens' tests run against the stub server, which the app's config URL points at. */
public abstract class PlayerScreenTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("app.config.url", server.baseUrl() + "/config/");
        // Android's runtime always has a default handler, which App wraps; a plain JVM has none.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { throw new AssertionError(error); });
        }
    }

    /** Ends the screens the test opened, so nothing of them runs into the next test. */
    @After
    public void endScreens() {
        Device.endAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's data arrives on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Device.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
