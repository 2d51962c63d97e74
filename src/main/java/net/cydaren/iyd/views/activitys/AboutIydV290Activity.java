/*
 * Shows the about screen: it inflates its layout and sets a light action bar with no menu, titled
 * with the about_iyd string.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;

/**
 * 关于的页面
 */

public class AboutIydV290Activity extends BaseActionbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_iyd_v290);
        initLightActionbarNoMenu(ResourceUtils.getString(R.string.about_iyd));
    }
}
