/*
 * Drives the app's screens end to end in one Robolectric test. Activities are built from intents
 * that the app itself started, and every step is followed by settle so the main looper and
 * background replies catch up. Each screen or dialog reached goes to show, which prints its
 * visible texts and writes a numbered PNG. Started intents are taken from the application's queue
 * one at a time with next, or thrown away with drainStarted when they belong to prompts or screens
 * left behind. The shot counter is the only state shared across calls, so the images keep the
 * order in which screens were reached.
 */
package net.cydaren.iyd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.views.activitys.MainV290Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in Robolectric, its host, as on a phone. The stand-in server comes up,
 * IYDApp is created from the manifest, the launcher activity (AgreementActivity) starts and the
 * main looper runs; the user agrees to the agreement and its permission notes, Launcher counts
 * down to MainV290Activity (the user allows its permissions and puts off the update it announces),
 * and each bottom tab is opened: first as a visitor, then after the photographer 13800000002 has
 * signed in and the app is started again (the camera tab is a photographer's). Every screen
 * reached is printed (its activity and the texts it shows) and saved as a PNG under target/start/.
 *
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counter for PNG file names; show pre-increments it, so the first image is 01 and the names
     * sort in visit order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so everything the screens do from setup on runs
        // after it.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the first screen is whichever
        // activity the manifest marks as launcher; the intent is kept for the second start further
        // down.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity agreement = open(launch).get();
        show(agreement, null);

        // The user agrees, then confirms each permission note.
        Backend.tap(agreement.findViewById(R.id.but_ok));
        settle();
        Dialog dialog;
        // Each positive tap may bring up another dialog; the loop ends when the latest dialog is
        // gone or dismissed, which also covers there being no note at all.
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) {
            show(agreement, dialog);
            Backend.tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
            settle();
        }

        // next fails the test when the agreement step started nothing, instead of letting open
        // dereference a null intent.
        Activity launcher = open(next(app)).get();
        show(launcher, null);
        // The launch picture fades in and the skip countdown runs out.
        Backend.advance(Duration.ofSeconds(4));
        settle();

        // The controller is kept, not only the activity, because tab and the sign-in step pause,
        // stop, restart and resume the main screen through it.
        ActivityController<?> mainController = open(next(app));
        Activity main = mainController.get();
        // Granting comes before the first picture, and drainStarted inside it drops whatever was
        // started meanwhile, so that intent is not mistaken for a later screen.
        allowPermissions(app, main);
        show(main, null);
        // The version check finds a newer version on the server: its notice comes 2 s later.
        Backend.advance(Duration.ofSeconds(2));
        settle();
        // Only the latest dialog is checked; when none is showing the update step is skipped, so
        // the run goes on without the notice.
        dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(main, dialog);
            Backend.tap(dialog.findViewById(R.id.update_later_tv));
            settle();
        }

        // A visitor: the photos and video tabs show their pages, the camera tab is hidden and
        // the me tab asks to log in.
        tab(app, mainController, R.id.btnAlbumMain);
        tab(app, mainController, R.id.btnMsgMain);
        tab(app, mainController, R.id.btnCameraMain);
        tab(app, mainController, R.id.btnProfileMain);

        // The photographer signs in on the code-login screen and comes back to the main screen,
        // whose home tab now learns that he is a photographer.
        System.out.println("[start] the photographer 13800000002 signs in");
        Backend.signIn("13800000002");
        // Whatever sign-in left queued is dropped, then restart().resume() brings the same main
        // activity back to the foreground, as returning to it would.
        drainStarted(app);
        mainController.restart().resume();
        settle();
        show(main, null);
        tab(app, mainController, R.id.btnProfileMain);

        // Started again, the app shows the camera tab to the photographer.
        System.out.println("[start] the app is started again");
        // A fresh launch; the loop follows the started intents, showing each screen before the
        // main one with 4 s advanced after it, and stops at the first intent naming
        // MainV290Activity.
        Activity again = open(launch).get();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null
                && !intent.getComponent().getClassName().equals(MainV290Activity.class.getName())) {
            Activity screen = open(intent).get();
            show(screen, null);
            Backend.advance(Duration.ofSeconds(4));
            settle();
        }
        // A null intent means the queue ran dry before the main screen came back; the error names
        // only the first activity of this launch.
        if (intent == null) {
            throw new AssertionError("the main screen did not come back; last: " + again);
        }
        ActivityController<?> second = open(intent);
        allowPermissions(app, second.get());
        show(second.get(), null);
        // Camera comes first because it is the tab expected to differ for the photographer.
        for (int tab : new int[]{R.id.btnCameraMain, R.id.btnAlbumMain, R.id.btnMsgMain, R.id.btnProfileMain, R.id.btnHomeMain}) {
            tab(app, second, tab);
        }
    }

    /** Clicks a tab as the user does and shows what it opens. */
    private void tab(Application app, ActivityController<?> mainController, int id) throws Exception {
        Activity main = mainController.get();
        RadioButton button = main.findViewById(id);
        // isShown is false when the button or any ancestor is not visible, so a hidden tab is
        // reported and never tapped.
        if (!button.isShown()) {
            System.out.println("[start] tab " + button.getText() + " is hidden");
            return;
        }
        System.out.println("[start] tab " + button.getText());
        Backend.tap(button);
        settle();
        // Nothing started means the tab switched content in place, so the main screen itself is
        // shown. An intent without a component is implicit and open cannot build it, so it is only
        // printed. Otherwise the main screen is paused and stopped, as when another activity
        // covers it, and the new screen is built and shown.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            show(main, null);
        } else if (started.getComponent() == null) {
            System.out.println("[start]   it starts " + started);
        } else {
            System.out.println("[start]   it starts " + describe(started));
            mainController.pause().stop();
            show(open(started).get(), null);
        }
    }

    /** The user allows what the main screen asks for. */
    private static void allowPermissions(Application app, Activity main) {
        // Only the most recent request is returned; when nothing was asked it is null and nothing
        // is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            System.out.println("[start] the user allows " + java.util.Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            drainStarted(app);
        }
    }

    /** Forgets the activities started meanwhile (the permission prompt, the screens left behind). */
    private static void drainStarted(Application app) {
        // Each call removes one intent from the queue, so the empty loop runs until the queue is
        // empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The class is loaded from the component name, so the intent must be explicit; asSubclass
        // throws ClassCastException when the name is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible before
        // settle runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    private static Intent next(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    private static String describe(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.toString();
    }

    /** Lets background replies arrive and the main looper run. */
    private static void settle() throws InterruptedException {
        // Forty rounds of idling with 25 ms sleeps give background threads about a second of real
        // time to post their replies, and each idle runs what is due on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        // A dialog has its own window, so its decor view is read instead of the activity's.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName() + (dialog != null ? " (dialog)" : "");
        System.out.println("[start] screen " + name + ": " + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        // A view not yet laid out has size 0, which createBitmap rejects, so each side is at least
        // 1 pixel.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // For example, the fifth shot, a dialog over MainV290Activity, becomes
        // 05-MainV290Activity-dialog.png, which keeps the space and parentheses out of the file
        // name.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.replace(" (dialog)", "-dialog")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden subtrees are skipped whole, so texts lists only what is visible, in depth-first
        // order; buttons are TextViews, so their labels are included, and empty texts are left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
