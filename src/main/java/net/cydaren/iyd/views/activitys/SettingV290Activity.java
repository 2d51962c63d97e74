/*
 * Hosts the settings screen. onCreate styles the toolbar as a white bar with a gray back arrow
 * that calls onBackPressed, installs it as the action bar and places a SettingV290Fragment built
 * from the uid extra in the container. A static reference to the newest instance lets other code
 * close the screen through stopSettingV290Activity. The window is registered with ViewServer in
 * onCreate and removed in onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.debug.hv.ViewServer;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.fragments.SettingV290Fragment;

/**
 * 设置界面，内容由 SettingV290Fragment 提供
 */
public class SettingV290Activity extends AppCompatActivity {
    private long uid;

    /**
     * Holds the most recently created instance; stopSettingV290Activity does nothing while it is
     * null.
     */
    public static SettingV290Activity instance;

    /**
     * 停掉出上次进入的活动
     */
    public static void stopSettingV290Activity() {
        if (instance != null) {
            instance.finish();
        }
    }

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_v290);
        instance = SettingV290Activity.this;
        ButterKnife.inject(this);
        // A missing extra gives uid 0, which is still passed to the fragment.
        uid = getIntent().getLongExtra("uid", 0l);

        //返回标题区域的设置
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        Drawable returnDrawable = ViewsUtil.colorDrawable(SettingV290Activity.this, R.mipmap.icon_title_white, R.color.gray);
        // Without a tinted drawable, the toolbar keeps whatever navigation icon it already has.
        if (returnDrawable != null) {
            toolbar.setNavigationIcon(returnDrawable);
        }
        toolbar.setTitleTextColor(ResourceUtils.getColor(R.color.black));
        toolbar.setTitle(ResourceUtils.getString(R.string.profile_setting));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentManager fragmentManager = SettingV290Activity.this.getSupportFragmentManager();
        // replace runs on every onCreate, so a recreated activity swaps a fresh fragment into the
        // container.
        fragmentManager.beginTransaction().replace(R.id.containerSettingV290, SettingV290Fragment.newInstance(uid)).commit();

        ViewServer.get(this).addWindow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewServer.get(this).setFocusedWindow(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewServer.get(this).removeWindow(this);
    }
}
