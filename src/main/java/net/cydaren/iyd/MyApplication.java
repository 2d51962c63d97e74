/*
 * A process-wide singleton collects activities passed to addActivity so that exit() can finish
 * every one of them and then end the process.
 */
package net.cydaren.iyd;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    private List<Activity> activities = new LinkedList<Activity>();

    private MyApplication() {
    }

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes activities in the order they were added, then System.exit(0) terminates the process
     * with status zero.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}
