package com.bellaza.crazydialect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in server for the tests: started on a free port before the first Application, whose server setting
 * points at it (LeanCloud keeps its first address); start() restarts it on that port with fresh seed data.
 */
public final class TestServer {

    private static StandInServer server;

    public static synchronized String start() throws Exception {
        if (server != null) server.stop();
        server = new StandInServer();
        String url = server.start(Integer.getInteger("crazydialect.test.port", 0));
        System.setProperty("crazydialect.test.port", String.valueOf(server.getPort()));
        System.setProperty("crazydialect.server", url);
        return url;
    }

    static synchronized void ensureStarted() {
        try {
            if (server == null) start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper, 100 ms of its clock a turn (refresh layouts post with delays), until the condition
     * holds (network answers arrive on other threads first).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
