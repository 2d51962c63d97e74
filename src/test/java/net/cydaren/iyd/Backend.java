package net.cydaren.iyd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lidroid.xutils.http.HttpHandler;
import com.lzy.okgo.OkGo;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.views.activitys.ForThankListActivity;
import net.cydaren.iyd.views.activitys.VerificationCodeActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: starts the stand-in server (once per JVM) and points the app's own "base_url"
 * setting at it, and runs the main looper while background replies (Volley, OkGo, xUtils threads)
 * come back; taps controls as a user does; destroys the screens a test leaves open.
 */
public final class Backend {

    private static Object seededFor;
    private static Application trackedApp;
    /** The screens of this test's application not destroyed yet, oldest first. */
    private static final List<Activity> alive = new ArrayList<>();
    /** The app's Volley requests queued and not finished (their replies not delivered yet). */
    private static final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();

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
        forgetLastTaps();
        trackScreens();
        return server;
    }

    /**
     * Each test class's rule: when a test ends, the screens it opened and left alive are paused,
     * stopped and destroyed, so that they (and their fragments' EventBus registrations, timers
     * and listeners) do not take part in later tests.
     */
    public static ExternalResource screensClosed() {
        return new ExternalResource() {
            @Override
            protected void before() {
                trackScreens();
            }

            @Override
            protected void after() {
                closeScreens();
            }
        };
    }

    /** Records the activities of this test's application as they are created and destroyed. */
    private static void trackScreens() {
        Application app = RuntimeEnvironment.getApplication();
        if (trackedApp == app) {
            return;
        }
        trackedApp = app;
        alive.clear();
        inFlight.clear();
        RESTClient.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.remove(request);
            }
        });
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                alive.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /**
     * Lets the app's requests still on their way come back to the screens that sent them (a reply
     * arriving later would land in the next test), then takes each screen still alive, newest
     * first, through the rest of its life to destroyed.
     */
    private static void closeScreens() {
        waitUntil("the app's requests still on their way", Backend::nothingInFlight);
        while (!alive.isEmpty()) {
            Activity activity = alive.remove(alive.size() - 1);
            ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(activity), "controller");
            controller.close();
        }
        // Robolectric keeps static fields from test to test, where a phone starts a new process.
        // The thanks screen sets this flag and never clears it; left set, the next test's
        // downloads would report to a waiting screen instead of saying that they were saved.
        ForThankListActivity.isDownloadingNow = false;
    }

    /** No Volley, OkGo or xUtils request of the app is running or waiting for its reply's delivery. */
    static boolean nothingInFlight() {
        okhttp3.Dispatcher okGo = OkGo.getOkHttpClient().dispatcher();
        ThreadPoolExecutor xUtils = ReflectionHelpers.getStaticField(HttpHandler.class, "EXECUTOR");
        return inFlight.isEmpty() && okGo.runningCallsCount() + okGo.queuedCallsCount() == 0
                && xUtils.getActiveCount() == 0 && xUtils.getQueue().isEmpty();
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

    /**
     * The app's double-tap guards keep the last tap's time in static fields, and each test's
     * clock starts over: a tap in one test would count as a fast second tap in the next. A new
     * process starts them at 0, as here.
     */
    private static void forgetLastTaps() {
        ReflectionHelpers.setStaticField(net.cydaren.iyd.utils.BtnClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(net.cydaren.iyd.utils.BtnClickUtils.class, "lastMultiClickTime", 0L);
        ReflectionHelpers.setStaticField(net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener.class, "lastScrollTime", 0L);
    }

    /** A small picture file, as the gallery would give it. */
    public static java.io.File picture(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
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

    /**
     * Taps a control as a user does: it must be shown on its laid-out screen (or dialog, popup)
     * with a size, scrolled into view as the user would scroll to it; then it is pressed and
     * clicked, which a disabled control ignores. Fails, naming the control, when a user could not
     * tap it.
     */
    public static void tap(View view) {
        if (reachable(view)) {
            view.setPressed(true);
            view.performClick();
            view.setPressed(false);
        }
    }

    /** Presses a control long, as a user does; fails as tap does. */
    public static void longTap(View view) {
        if (reachable(view)) {
            view.setPressed(true);
            view.performLongClick();
            view.setPressed(false);
        }
    }

    /** A finger dragging a shown control from its right edge to its left; then the movement settles. */
    public static void swipeLeft(View view) {
        reachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float right = at[0] + view.getWidth() - 5;
        float left = at[0] + 5;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * (right - left) / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, left, y, 0));
        advance(Duration.ofMillis(600));
    }

    /**
     * A view after a layout pass of its window (what the user sees at this moment). A view that
     * asked for layout while its parents were being laid out still waits for its pass: its
     * parents are measured again, as the next frame on a phone does.
     */
    public static <T extends View> T laidOut(T view) {
        View root = view.getRootView();
        forcePending(root);
        root.requestLayout();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void forcePending(View view) {
        if (view.isLayoutRequested()) {
            for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
                ((View) p).forceLayout();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forcePending(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The row at this adapter position of a list on the screen, scrolled to as a user scrolls to it. */
    public static View row(RecyclerView list, int position) {
        laidOut(list).scrollToPosition(position);
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " of " + name(list) + " (" + list.getWidth() + "x" + list.getHeight() + ") is not shown");
        }
        return holder.itemView;
    }

    /** The row at this position of a list or grid on the screen, scrolled to as a user scrolls to it. */
    public static View row(AdapterView<?> list, int position) {
        laidOut(list).setSelection(position);
        View row = laidOut(list).getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " of " + name(list) + " (" + list.getWidth() + "x" + list.getHeight() + ") is not shown");
        }
        return row;
    }

    /** Lays out the control's window and checks that a finger reaches it; false when it is disabled. */
    private static boolean reachable(View view) {
        if (view == null) {
            throw new AssertionError("no such control to tap");
        }
        String name = name(view);
        laidOut(view);
        if (!view.isAttachedToWindow()) {
            throw new AssertionError(name + " is on no screen");
        }
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown on the screen");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            laidOut(view);
            if (!view.getGlobalVisibleRect(visible)) {
                throw new AssertionError(name + " is outside the screen");
            }
        }
        return view.isEnabled();
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return view.getClass().getSimpleName() + id + (text != null && text.length() > 0 ? " \"" + text + "\"" : "");
    }

    /**
     * The next service the app started, past those that the push SDK (com.taobao.accs) starts
     * from its own threads at any time, also from an earlier test's application.
     */
    public static Intent nextStartedService() {
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && service.getComponent() != null
                && service.getComponent().getClassName().startsWith("com.taobao.accs.")) {
            service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return service;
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
        tap(screen.findViewById(R.id.verification_code_tv));
        // the user signed in before (the login persists between tests) must have been replaced,
        // and the screen closed on its own reply (else its toast comes after the test's own)
        waitUntil("the log-in of " + tel, () -> screen.isFinishing() && LoginManager.isThirdPartyUserLogined()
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
