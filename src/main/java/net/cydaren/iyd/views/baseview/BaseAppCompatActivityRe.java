/*
 * Base activity that reports resume and pause to MobclickAgent and offers shared layout constants.
 * It also provides getBaseHeight, which picks a base height from WIDTH_SCREEN. That field is never
 * assigned here, so a subclass must set it before calling getBaseHeight; otherwise it is 0 and the
 * result is 220.
 */
package net.cydaren.iyd.views.baseview;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public class BaseAppCompatActivityRe extends AppCompatActivity {

    protected static final int DEFAULT_INT_VALUE = 0;
    protected static final int SPACE_COL_ROW = 5;
    protected float BASE_HEIGHT;
    protected int WIDTH_SCREEN;


    public BaseAppCompatActivityRe() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    /**
     * Width steps: up to 640 gives 220, up to 960 gives 260, and anything wider gives 300. For
     * example, 720 gives 260 and 1080 gives 300.
     */
    protected float getBaseHeight() {
        if ( WIDTH_SCREEN <= 640 ){
            return 220 ;
        }else if ( WIDTH_SCREEN <= 960 ){
            return 260 ;
        }else if ( WIDTH_SCREEN <= 1920 ){
            return 300 ;
        }
        return 300 ;

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
