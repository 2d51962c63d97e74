package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class DownloadNetworkMaterialActivity$$ViewInjector<T extends DownloadNetworkMaterialActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls must use the same number. The quoted field name appears in the
        // failure message.
        view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
        target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
        view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131624077, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131624293, "field 'toPullRefreshMainList'");
        target.toPullRefreshMainList = finder.castView(view, 2131624293, "field 'toPullRefreshMainList'");
        view = finder.findRequiredView(source, 2131624154, "field 'selectPicNum'");
        target.selectPicNum = finder.castView(view, 2131624154, "field 'selectPicNum'");
        view = finder.findRequiredView(source, 2131624157, "field 'tvDownloadCondition'");
        target.tvDownloadCondition = finder.castView(view, 2131624157, "field 'tvDownloadCondition'");
        view = finder.findRequiredView(source, 2131624156, "field 'downloadConditionLayout'");
        target.downloadConditionLayout = finder.castView(view, 2131624156, "field 'downloadConditionLayout'");
        view = finder.findRequiredView(source, 2131624155, "field 'downloadProgressBarId'");
        target.downloadProgressBarId = finder.castView(view, 2131624155, "field 'downloadProgressBarId'");
        view = finder.findRequiredView(source, 2131624158, "field 'progressBarId'");
        target.progressBarId = finder.castView(view, 2131624158, "field 'progressBarId'");
    }

    @Override 
    public void reset(T target) {
        target.leftButton = null;
        target.tvTitle = null;
        target.toPullRefreshMainList = null;
        target.selectPicNum = null;
        target.tvDownloadCondition = null;
        target.downloadConditionLayout = null;
        target.downloadProgressBarId = null;
        target.progressBarId = null;
    }
}
