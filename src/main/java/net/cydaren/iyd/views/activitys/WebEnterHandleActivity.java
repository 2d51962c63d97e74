/*
 * Entry screen that sets its layout and, only when the launching intent's action is ACTION_VIEW,
 * passes that intent and itself to WebHandleEngine.handleIt. Any other action leaves just the
 * layout showing.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.webhandle.WebHandleEngine;

/**
 * 处理从web接入的链接
 */
public class WebEnterHandleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_enter_handle);
        handleIntent(getIntent());
    }

    void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            WebHandleEngine.handleIt(intent, this);
        }
    }
}
