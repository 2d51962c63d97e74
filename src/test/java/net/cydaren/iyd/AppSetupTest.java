package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest, the resources made by aapt and the application class load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppSetupTest {

    @Test
    public void manifestDeclaresLauncherAndResourcesKeepNumericIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("application is " + app.getClass(), app instanceof IYDApp);
        assertSame(app, IYDApp.getContext());
        assertEquals("net.cydaren.iyd", app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, "net.cydaren.iyd.views.activitys.AgreementActivity"), PackageManager.GET_META_DATA);
        assertNotNull(launcher);
        // An id written as a number in the code (a ButterKnife binder's 2131624148) keeps its value.
        assertEquals(2131624148, R.id.btn_back);
        View launch = LayoutInflater.from(app).inflate(R.layout.activity_launcher, null);
        assertNotNull(launch.findViewById(R.id.tv_jump));
    }
}
