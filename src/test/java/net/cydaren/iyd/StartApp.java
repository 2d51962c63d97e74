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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in Robolectric, its host, as on a phone. The stand-in server comes up,
 * IYDApp is created from the manifest, the launcher activity (AgreementActivity) starts and the
 * main looper runs; the user agrees to the agreement and its permission notes, Launcher counts
 * down to MainV290Activity, and each bottom tab is opened. Every screen reached is printed (its
 * activity and the texts it shows) and saved as a PNG under target/start/.
 *
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shot;

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity agreement = open(launch);
        show(agreement, null);

        // The user agrees, then confirms each permission note.
        agreement.findViewById(R.id.but_ok).performClick();
        settle();
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) {
            show(agreement, dialog);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }

        Activity launcher = open(next(app));
        show(launcher, null);
        // The launch picture fades in and the skip countdown runs out.
        Backend.advance(Duration.ofSeconds(4));
        settle();

        Activity main = open(next(app));
        show(main, null);
        int[] tabs = {R.id.btnAlbumMain, R.id.btnCameraMain, R.id.btnMsgMain, R.id.btnProfileMain, R.id.btnHomeMain};
        for (int tab : tabs) {
            RadioButton button = main.findViewById(tab);
            System.out.println("[start] tab " + button.getText());
            button.performClick();
            settle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                System.out.println("[start]   it starts " + describe(started));
                if (started.getComponent() != null) {
                    show(open(started), null);
                }
            } else {
                show(main, null);
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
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
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName() + (dialog != null ? " (dialog)" : "");
        System.out.println("[start] screen " + name + ": " + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.replace(" (dialog)", "-dialog")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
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
