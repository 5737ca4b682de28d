package com.bellaza.crazydialect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server with its seed data on a free port and points the app's server setting at it;
 * call start() from a @BeforeClass, before the Application is created.
 */
public final class TestServer {

    private static StandInServer server;

    public static synchronized String start() throws Exception {
        if (server != null) server.stop();
        server = new StandInServer();
        String url = server.start(0);
        System.setProperty("crazydialect.server", url);
        return url;
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads first).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
