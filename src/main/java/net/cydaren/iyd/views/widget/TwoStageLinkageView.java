/*
 * Shows a two-column picker in a PopupWindow placed under an anchor view: the left list holds the
 * modules, and tapping a module that has sub tags fills a right list with those tags. A tap on a
 * module without sub tags, or on a sub tag, is packed into a Bundle keyed by the ARG_ constants
 * and passed to the ItemClickedListener, after which the popup is dismissed. Callers supply
 * modules through a constructor or fillData and then call showBelowAnchor, which rebuilds the
 * lists from the current modules on every show. The inflated views, parent adapter and PopupWindow
 * are created once and reused across shows.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.TwoStageModule;
import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.ParentAdapter;
import net.cydaren.iyd.views.adapters.SubAdapter;

public class TwoStageLinkageView {

	/**
	 * Values stored under ARG_ITEM_TYPE so the listener can tell which set of keys the Bundle
	 * carries.
	 */
	public static final int ITEM_TYPE_PARENT = 0;
	public static final int ITEM_TYPE_CHILD = 1;

	/**
	 * A parent tap fills ARG_PARENT_TITLE and ARG_PARENT_MODULE. A child tap fills ARG_CHILD_TITLE
	 * with the parent module's title, ARG_CHILD_MODULE with the WorkTag and
	 * ARG_CHILDs_PARENT_PARAM with the parent's param.
	 */
	public static final String ARG_ITEM_TYPE = "arg_item_type";
	public static final String ARG_PARENT_TITLE = "arg_parent_title";
	public static final String ARG_PARENT_MODULE = "arg_parent_module";
	public static final String ARG_CHILD_TITLE = "arg_child_title";
	public static final String ARG_CHILD_MODULE = "arg_child_module";
	public static final String ARG_CHILDs_PARENT_PARAM = "arg_childs_parent_param";

	Context context;
	View contentView;
	PopupWindow popupWindow;

	ListView parentList;
	ListView subList;
	View subListContainer;

	ParentAdapter parentAdapter;
	SubAdapter subAdapter;

	/**
	 * Read by position in the click handler, so rows in the parent list must follow this list's
	 * order; it is handed to the parent adapter on each show.
	 */
	ArrayList<TwoStageModule> modules;
	ItemClickedListener itemClickedListener;
	PopupWindow.OnDismissListener dismissListener;

	/**
	 * Read once at construction; each column is later set to half of it.
	 */
	int screenWidth;

	LayoutInflater inflater;

	public interface ItemClickedListener {
		public void itemClicked(Bundle data);
	}

	public TwoStageLinkageView(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		screenWidth = getScreenWidth(context);
	}

	public TwoStageLinkageView(Context context, ArrayList<TwoStageModule> modules) {
		this(context);
		this.modules = modules;
	}

	public static TwoStageLinkageView newInstance(Context context) {
		TwoStageLinkageView instance = new TwoStageLinkageView(context);
		return instance;
	}

	public static TwoStageLinkageView newInstance(Context context, ArrayList<TwoStageModule> modules) {
		TwoStageLinkageView instance = new TwoStageLinkageView(context, modules);
		return instance;
	}

	/**
	 * Width in pixels of the default display, read from WindowManager display metrics.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager)  context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics  outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Returns the view's on-screen bounds in pixels, or null for a null view or when
	 * getLocationOnScreen throws NullPointerException. For a 200x50 view at (30, 400) the result
	 * is left 30, top 400, right 230, bottom 450.
	 */
	public static Rect locateView(View v)
	{
		int[] loc_int = new int[2];
		if (v == null) return null;
		Rect location = null;
		try
		{
			v.getLocationOnScreen(loc_int);
		} catch (NullPointerException npe)
		{
            return location;
        }
        location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        Log.d("locateView", location.toString());
        return location;
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
    	this.itemClickedListener = itemClickedListener;
    }

    /**
     * Only stores the list; it reaches the adapter the next time showBelowAnchor runs.
     */
    public void fillData(ArrayList<TwoStageModule> modules) {
		this.modules = modules;
	}

	/**
	 * Each lookup is guarded by a null check, so views and the parent adapter are built on the
	 * first call and only refreshed afterwards. The sub list is hidden on every build, so a
	 * reopened popup starts with only the parent column visible.
	 */
	private void buildContentView() {

		if (contentView == null) {
			contentView = inflater.inflate(R.layout.two_stage_linkage, null);
		}
		if (parentList == null) {
			parentList = (ListView) ViewsUtil.find(contentView, R.id.two_stage_linkage_list_1);
			RelativeLayout parent = (RelativeLayout) ViewsUtil.find(contentView, R.id.two_stage_linkage_container_1);
			ViewGroup.LayoutParams lp = parent.getLayoutParams();
			// The left column takes half the screen width, for example 540 px on a 1080 px
			// display.
			lp.width = screenWidth / 2;
			parent.setLayoutParams(lp);
		}

		if (parentAdapter == null) {
			parentAdapter = new ParentAdapter(context);
		}
		parentList.setAdapter(parentAdapter);
		parentAdapter.fillData(modules);

		if (subList == null) {
			subList = (ListView) ViewsUtil.find(contentView, R.id.two_stage_linkage_list_2);
			subListContainer = ViewsUtil.find(contentView, R.id.two_stage_linkage_container_2);
		}
		subList.setVisibility(View.GONE);
		subListContainer.setVisibility(View.GONE);

		parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the tapped position in the adapter and invalidates it so every row is
				// redrawn against the new position.
				parentAdapter.selectPos(position);
				parentAdapter.notifyDataSetInvalidated();

				final TwoStageModule module = modules.get(position);
				if (module.hasSubTags()) {
					// The right container is widened to half the screen only when the tapped
					// module has sub tags.
					RelativeLayout rightContainer = (RelativeLayout) ViewsUtil.find(contentView, R.id.two_stage_linkage_right);
					ViewGroup.LayoutParams lp = rightContainer.getLayoutParams();
					lp.width = screenWidth / 2;
					rightContainer.setLayoutParams(lp);

					subListContainer.setVisibility(View.VISIBLE);
					subList.setVisibility(View.VISIBLE);
					// A new SubAdapter is made on each tap, so the sub list always shows the tags
					// of the module tapped last.
					subAdapter = new SubAdapter(view.getContext());
					subAdapter.setParentTitle(module.getTitle());
					subList.setAdapter(subAdapter);
					subAdapter.fillData(module.getSubTags());

					// The listener captures the final module, so the child Bundle can carry the
					// parent's param.
					subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							WorkTag workTag = (WorkTag) subAdapter.getItem(position);
							String parentTitle = subAdapter.getParentTitle();
							// Without a listener the tap neither sends data nor dismisses the
							// popup, here and in the parent branch below.
							if (itemClickedListener != null) {
								Bundle data = new Bundle();
								data.putInt(ARG_ITEM_TYPE, ITEM_TYPE_CHILD);
								data.putString(ARG_CHILD_TITLE, parentTitle);
								data.putString(ARG_CHILDs_PARENT_PARAM, module.getParam());
								data.putSerializable(ARG_CHILD_MODULE, workTag);

								itemClickedListener.itemClicked(data);
								popupWindow.dismiss();
							}
						}
					});
				} else {
					// A module without sub tags hides any sub list left open by an earlier tap and
					// is reported as a parent choice.
					subListContainer.setVisibility(View.GONE);
					subList.setVisibility(View.GONE);

					if (itemClickedListener != null) {
						Bundle data = new Bundle();
						data.putInt(ARG_ITEM_TYPE, ITEM_TYPE_PARENT);
						data.putString(ARG_PARENT_TITLE, module.getTitle());
						data.putSerializable(ARG_PARENT_MODULE, module);

						itemClickedListener.itemClicked(data);
						popupWindow.dismiss();
					}
				}
			}
		});
	}

	/**
	 * Stored so a popup created later gets it too; if the popup already exists it is applied at
	 * once.
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		if (popupWindow != null) {
			popupWindow.setOnDismissListener(this.dismissListener);
		}
	}

	/**
	 * A popup that is already showing is dismissed first, then the content is rebuilt from the
	 * current modules. The popup's top-left corner is placed at the anchor's bottom-left corner on
	 * screen, and the true passed to its constructor makes it focusable.
	 */
	public void showBelowAnchor(View anchor) {

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		buildContentView();
		Rect screenPos = locateView(anchor);

		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOnDismissListener(dismissListener);
		}

        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);

        // Removes default background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);

        // Coordinates are screen pixels: an anchor with top 400 and height 50 puts the popup at y
        // 450.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, screenPos.left , screenPos.top + anchor.getHeight());

        popupWindow.update();
	}
}
