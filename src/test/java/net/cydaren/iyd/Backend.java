package net.cydaren.iyd;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.views.activitys.VerificationCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test support: starts the stand-in server (once per JVM) and points the app's own "base_url"
 * setting at it, and runs the main looper while background replies (Volley, OkGo, xUtils threads)
 * come back.
 */
public final class Backend {

    private static Object seededFor;

    private Backend() {
    }

    /** The running stand-in server, with base_url set to it for this test's application. */
    public static StubServer start() {
        StubServer server = StubServer.start();
        // Each test (each has its own application) starts from the seed data, whatever ran before.
        if (seededFor != RuntimeEnvironment.getApplication()) {
            seededFor = RuntimeEnvironment.getApplication();
            server.store().reset();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("iyd_preferences", 0).edit()
                .putString("base_url", server.baseUrl()).commit();
        enableButterKnifeClicks();
        return server;
    }

    /**
     * ButterKnife's click listeners take no click until a reset they post to the main looper has
     * run; a test that ends before that (its looper is then cleared) would leave every later test
     * in the JVM unable to click. Static state of the library, so it is set back here.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /**
     * Signs tel in as a user does, through the app's own code-login screen: a picture captcha is
     * issued, VerificationCodeActivity asks for the SMS code, the code the server "sent" is typed
     * and the login button pressed; the screen stores the user and tokens.
     */
    public static void signIn(String tel) throws Exception {
        StubServer server = start();
        String uuid = "signin-" + tel;
        HttpURLConnection captcha = (HttpURLConnection) new URL(server.baseUrl() + "/yundong/tool/getPatchca.json?uuid=" + uuid).openConnection();
        try (InputStream in = captcha.getInputStream()) {
            while (in.read() >= 0) {
                // the reply only names the picture; the store now knows its digits
            }
        }
        String before = server.store().lastSmsCode(tel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra(VerificationCodeActivity.PHOTO_NUM, tel)
                .putExtra(VerificationCodeActivity.PHOTO_VERFICATION, server.store().captchaCode(uuid))
                .putExtra(VerificationCodeActivity.PHOTO_UUID, uuid);
        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        waitUntil("the SMS code for " + tel, () -> {
            String code = server.store().lastSmsCode(tel);
            return code != null && !code.equals(before);
        });
        firstEditText(screen.findViewById(R.id.number_code_view)).setText(server.store().lastSmsCode(tel));
        screen.findViewById(R.id.verification_code_tv).performClick();
        // the user signed in before (the login persists between tests) must have been replaced
        waitUntil("the log-in of " + tel, () -> LoginManager.isThirdPartyUserLogined()
                && LoginManager.getUserThirdPartyUid() == uidOf(server, tel));
    }

    /** The uid of the stand-in server's user with this phone number, or -1. */
    private static long uidOf(StubServer server, String tel) {
        synchronized (server.store()) {
            for (com.google.gson.JsonObject u : server.store().table("users")) {
                if (u.has("tel") && tel.equals(u.get("tel").getAsString())) {
                    return u.get("uid").getAsLong();
                }
            }
        }
        return -1;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
