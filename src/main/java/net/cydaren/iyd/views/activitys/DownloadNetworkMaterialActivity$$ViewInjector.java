/*
 * Binds the activity's eight view fields to views looked up by id in the source object, and clears
 * those fields again. inject finds each view as required, casts it to the field's declared type
 * and assigns it straight to the target. reset sets every field that inject filled back to null,
 * so the target no longer holds those views. The activity calls ButterKnife.inject(this) in
 * onCreate, so these fields are set before any listener is attached to them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import net.cydaren.iyd.R;

/**
 * Typed over any subclass of the activity, so one injector serves them all; the target fields must
 * not be private because they are assigned directly.
 */
public class DownloadNetworkMaterialActivity$$ViewInjector<T extends DownloadNetworkMaterialActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view to the matching cast on the next
        // line.
        View view;
        // Each pair of calls must use the same id. The quoted field name appears in the
        // failure message.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
        target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.g_view, "field 'toPullRefreshMainList'");
        target.toPullRefreshMainList = finder.castView(view, R.id.g_view, "field 'toPullRefreshMainList'");
        view = finder.findRequiredView(source, R.id.select_pic_num, "field 'selectPicNum'");
        target.selectPicNum = finder.castView(view, R.id.select_pic_num, "field 'selectPicNum'");
        view = finder.findRequiredView(source, R.id.tv_download_condition, "field 'tvDownloadCondition'");
        target.tvDownloadCondition = finder.castView(view, R.id.tv_download_condition, "field 'tvDownloadCondition'");
        view = finder.findRequiredView(source, R.id.download_condition_layout, "field 'downloadConditionLayout'");
        target.downloadConditionLayout = finder.castView(view, R.id.download_condition_layout, "field 'downloadConditionLayout'");
        view = finder.findRequiredView(source, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
        target.downloadProgressBarId = finder.castView(view, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
        view = finder.findRequiredView(source, R.id.progress_bar_id, "field 'progressBarId'");
        target.progressBarId = finder.castView(view, R.id.progress_bar_id, "field 'progressBarId'");
    }

    /**
     * Must null exactly the fields inject assigns, here the same eight in the same order; a field
     * added to inject needs a line here too.
     */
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
