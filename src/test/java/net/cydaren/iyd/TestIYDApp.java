/*
 * Runs the app's normal start-up under Robolectric, with external storage already reported as
 * mounted.
 */
package net.cydaren.iyd;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application of every Robolectric run (the start and the tests): Robolectric creates a class
 * named "Test" + the manifest's application class, in its package, in place of IYDApp, before any
 * test body runs. A phone has its storage mounted; Robolectric reports none. It is mounted here,
 * before IYDApp.onCreate sets up the cache folders (IYDCache.initCacheDir).
 */
public class TestIYDApp extends IYDApp {

    @Override
    public void onCreate() {
        // The shadow keeps this value, so Environment.getExternalStorageState reports
        // MEDIA_MOUNTED to the start-up code that runs after it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
