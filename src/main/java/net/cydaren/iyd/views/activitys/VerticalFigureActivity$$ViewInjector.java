/*
 * Binds the ten annotated view fields of VerticalFigureActivity from a layout source, and clears
 * them again later. inject looks up each id through the Finder, casts the view to the field's
 * declared type and stores it on the target. For the back text, the watermark icon and the two
 * buttons, it also installs a click listener that forwards to the single onViewClicked handler.
 * reset sets every bound field to null, so the activity stops holding the views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * ButterKnife 注入工具类
 */
public class VerticalFigureActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.VerticalFigureActivity> implements ButterKnife.Injector<T> {


	/**
	 * Every lookup is required, so binding fails on the first id that cannot be found. The quoted
	 * string names the field and method only for that error message, and one view variable is
	 * reused for each id.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack' and method 'onViewClicked'");
		target.tvLeftBack = (TextView) finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
		// The debouncing listener drops rapid repeat taps. All four listeners call the same
		// onViewClicked, which tells the views apart by their id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Only the field is bound for the title and the right-hand text. The activity sets the
		// right-hand text's click listener itself in initTitleBar.
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = (View) finder.findRequiredView(source, R.id.add_watermark_copy_tv, "field 'addWatermarkCopyTv'");
		target.addWatermarkCopyTv = (TextView) finder.castView(view, R.id.add_watermark_copy_tv, "field 'addWatermarkCopyTv'");
		view = (View) finder.findRequiredView(source, R.id.add_watermark_icon_iv, "field 'addWatermarkIconIv'");
		target.addWatermarkIconIv = (RoundedImageView) finder.castView(view, R.id.add_watermark_icon_iv, "field 'addWatermarkIconIv'");
		view = (View) finder.findRequiredView(source, R.id.watermark_icon_iv, "field 'watermarkIconIv' and method 'onViewClicked'");
		target.watermarkIconIv = (ImageView) finder.castView(view, R.id.watermark_icon_iv, "field 'watermarkIconIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cancel_watermark_icon_btn, "field 'cancelWatermarkIconBtn' and method 'onViewClicked'");
		target.cancelWatermarkIconBtn = (Button) finder.castView(view, R.id.cancel_watermark_icon_btn, "field 'cancelWatermarkIconBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.change_places_btn, "field 'changePlacesBtn' and method 'onViewClicked'");
		target.changePlacesBtn = (Button) finder.castView(view, R.id.change_places_btn, "field 'changePlacesBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These two are plain field bindings with no listener: the loading panel and the grid.
		view = (View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
		target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
		view = (View) finder.findRequiredView(source, R.id.swipeMenu_recyclerView, "field 'swipeMenuRecyclerView'");
		target.swipeMenuRecyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.swipeMenu_recyclerView, "field 'swipeMenuRecyclerView'");
	}

	/**
	 * This must clear the same fields that inject assigns. Any field left out would keep its old
	 * view after ButterKnife.reset runs in onDestroy.
	 */
	@Override
	public void reset(T target) {
		target.tvLeftBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.addWatermarkCopyTv = null;
		target.addWatermarkIconIv = null;
		target.watermarkIconIv = null;
		target.cancelWatermarkIconBtn = null;
		target.changePlacesBtn = null;
		target.dialogLoadingView = null;
		target.swipeMenuRecyclerView = null;
	}
}
