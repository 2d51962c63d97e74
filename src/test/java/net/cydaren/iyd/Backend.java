package net.cydaren.iyd;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.cydaren.iyd.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test support: starts the stand-in server (once per JVM) and points the app's own "base_url"
 * setting at it, and runs the main looper while background replies (Volley, OkGo, xUtils threads)
 * come back.
 */
public final class Backend {

    private Backend() {
    }

    /** The running stand-in server, with base_url set to it for this test's application. */
    public static StubServer start() {
        StubServer server = StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("iyd_preferences", 0).edit()
                .putString("base_url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on (timers, countdowns, delayed posts). */
    public static void advance(Duration time) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
