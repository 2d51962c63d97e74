/*
 * Label editing screen that moves labels between the user's own grid and a grid of other labels. A
 * tap on a label in either grid adds the label to the other grid's adapter with setVisible(false).
 * After 50 ms the code flies a bitmap copy of the tapped cell to the last visible cell of the
 * target grid. When the flight ends, the target adapter is set visible, refreshed and the source
 * item removed. isAnimating blocks new taps until that happens. The presenter reloads the label
 * lists on every start, and the confirm button saves the user's labels before opening the main
 * screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telrovik.ui.BaseActivity;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_LabelActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.views.adapters.DragAdapter;
import net.cydaren.iyd.views.adapters.OtherAdapter;
import net.cydaren.iyd.views.iview.View_LabelActivity;
import net.cydaren.iyd.views.widget.DragGrid;
import net.cydaren.iyd.views.widget.OtherGridView;

/**
 * 标签编辑界面：在用户标签和其他标签之间移动标签
 */
public class LabelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View_LabelActivity {
    /**
     * Intent extra key. initView reads element 0 of this parcelable list as the user's starting
     * labels.
     */
    public static String TAG_LABEL_LIST = "tag_label_list";
    @InjectView(R.id.change_layout_id)    TextView changeLayoutId;
    @InjectView(R.id.user_gridView)    DragGrid userGridView;
    @InjectView(R.id.other_gridView)    OtherGridView otherGridView;
    @InjectView(R.id.subscribe_main_Layout)    LinearLayout subscribeMainLayout;
    @InjectView(R.id.root_view)    RelativeLayout rootView;
    DragAdapter userDragAdapter;
    OtherAdapter otherAdapter;
    ArrayList<Label> userLabels;
    ArrayList<Label> otherLabels;
    private Presenter_LabelActivity presenter;

    private long userUid;
    /**
     * Set true when a move is scheduled and false when it ends. onItemClick ignores taps while
     * it is true, so only one label moves at a time.
     */
    boolean isAnimating = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * The two adapters are built here on the starting lists. showUserLabels and showOtherLabels
     * later replace them.
     */
    private void initView() {
        if (presenter == null)
            presenter = new Presenter_LabelActivity(this, this);
        userLabels = new ArrayList<>();
        otherLabels = new ArrayList<>();
        // Requires the extras and a non-empty list under TAG_LABEL_LIST; without them this line
        // throws before the grids are set up.
        ArrayList<Parcelable> labelsArray = getIntent().getExtras().getParcelableArrayList(TAG_LABEL_LIST);
        userLabels = (ArrayList<Label>) labelsArray.get(0);
        userUid = LoginManager.getUserUid();
        userDragAdapter = new DragAdapter(this, userLabels);
        userGridView.setAdapter(userDragAdapter);
        otherAdapter = new OtherAdapter(this, otherLabels);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);
        changeLayoutId.setOnClickListener(this);
    }

    /**
     * Runs on every start, so the label lists are requested again each time the screen comes back
     * to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.allLabelInfo(userUid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        if (isAnimating) return;
        // The grid's view id picks the direction. A tap in the user grid moves a label to the
        // other grid, and a tap in the other grid moves one back.
        switch (parent.getId()) {
            case R.id.user_gridView:
                if (position == 0 || position == 1)
                    // 前两项不响应点击
                    return;
                else {
                    // The copy is what flies across the screen; the tapped cell itself stays in
                    // its grid until the adapter removes it.
                    final ImageView moveImageView = createViewSnapshot(view);
                    if (moveImageView != null) {
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        // Start point in window coordinates, taken from the cell's text item so
                        // both ends of the flight line up on text.
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        final Label label = ((DragAdapter) parent.getAdapter()).getItem(position);
                        isAnimating = true;
                        // The label is appended before the delay so the other grid already has a
                        // child for it when its last visible cell is measured.
                        otherAdapter.setVisible(false);
                        otherAdapter.addItem(label);
                        // The 50 ms delay gives the grid time to lay out the appended item before
                        // getChildAt reads its position.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    // Throws if no child exists at the last visible position. The
                                    // catch below then completes the move at once, without
                                    // animation.
                                    otherGridView.getChildAt(otherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    moveItemAnimation(moveImageView, startLocation, endLocation, label, userGridView);
                                    userDragAdapter.setRemove(position);
                                } catch (Exception e) {
                                    userDragAdapter.setRemove(position);
                                    otherAdapter.setVisible(true);
                                    otherAdapter.notifyDataSetChanged();
                                    userDragAdapter.remove();
                                    isAnimating = false;
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.other_gridView:
                // Mirror of the user-grid branch with the roles swapped. There is no position
                // filter, so every label in the other grid can be moved.
                final ImageView moveImageView = createViewSnapshot(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final Label label = ((OtherAdapter) parent.getAdapter()).getItem(position);
                    isAnimating = true;
                    userDragAdapter.setVisible(false);
                    userDragAdapter.addItem(label);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                moveItemAnimation(moveImageView, startLocation, endLocation, label, otherGridView);
                                otherAdapter.setRemove(position);
                            } catch (Exception e) {
                                otherAdapter.setRemove(position);
                                userDragAdapter.setVisible(true);
                                userDragAdapter.notifyDataSetChanged();
                                otherAdapter.remove();
                                isAnimating = false;
                            }
                        }
                    }, 50L);
                }
                break;
        }
    }

    /**
     * Places the copy in a fresh overlay layer and translates it over 300 ms. For example, start
     * (100, 400) and end (300, 900) move it from offset (100, 400) to (300, 900). clickGridView
     * tells the end handler which direction the move took.
     */
    final void moveItemAnimation(final View view, final int[] startLocation, final int[] endLocation, final Label moveLabel, final GridView clickGridView) {
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        view.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = createAnimationLayer();
        final View moveView = addViewAt(moveViewGroup, view, initLocation);
        TranslateAnimation animation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        animation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        // 动画结束后不保留最终状态
        animationSet.setFillAfter(false);
        // 添加一个平移动画
        animationSet.addAnimation(animation);
        moveView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // The user grid is the DragGrid, so that branch completes a user-to-other move. The
            // else branch completes the reverse move.
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(moveView);
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userDragAdapter.remove();
                } else {
                    userDragAdapter.setVisible(true);
                    userDragAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                isAnimating = false;
            }
        });
    }

    /**
     * The LinearLayout params match the layer built by createAnimationLayer. The left and top
     * margins put the view at location inside that full-screen layer.
     */
    private View addViewAt(ViewGroup container, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        container.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Each call adds a new match-parent LinearLayout on top of the window's decor view, so the
     * flying copy is drawn above both grids.
     */
    private ViewGroup createAnimationLayer() {
        ViewGroup animationLayer = (ViewGroup) getWindow().getDecorView();
        LinearLayout animationLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animationLayout.setLayoutParams(lp);
        animationLayer.addView(animationLayout);
        return animationLayout;
    }

    /**
     * Destroying the old cache first stops a stale bitmap from being reused. The bitmap is copied
     * before the cache is disabled, because disabling the drawing cache releases it.
     */
    private ImageView createViewSnapshot(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap snapshotBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(snapshotBitmap);
        return iv;
    }

    /**
     * If the adapter reports a changed list, the activity finishes without the default back
     * handling. The custom transition is applied either way.
     */
    @Override
    public void onBackPressed() {
        if (userDragAdapter.isListChanged())
            finish();
        else
            super.onBackPressed();
        overridePendingTransition(R.anim.top_in, R.anim.down_out);
    }

    /**
     * The progress, toast and button callbacks do nothing on this screen.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_layout_id:
                // Saves the current user label list through the presenter before leaving for the
                // main screen.
                presenter.updateUserLabels(userUid, userLabels);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A null or empty result leaves the current list and adapter in place. A non-empty one
     * replaces both, and later taps use the new adapter.
     */
    @Override
    public void showOtherLabels(ArrayList<Label> labels) {
        if (labels != null && labels.size() > 0) {
            otherLabels = labels;
            otherAdapter = new OtherAdapter(this, otherLabels);
            otherGridView.setAdapter(otherAdapter);
        }
    }

    /**
     * Appends to the existing user list instead of replacing it, then rebuilds the adapter over
     * the combined list.
     */
    @Override
    public void showUserLabels(ArrayList<Label> labels) {
        if (labels != null && labels.size() > 0) {
            for (Label label : labels) {
                userLabels.add(label);
            }
            userDragAdapter = new DragAdapter(this, userLabels);
            userGridView.setAdapter(userDragAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
