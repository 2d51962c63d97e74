/*
 * Shows a bottom popup for choosing the download quality of a batch of selected materials. The
 * constructor inflates the layout, caches the row and button views, labels the button with the
 * number of selected items, and wires the touch and click handlers. Clicking a row moves the check
 * mark and sets quality to 100 or 200. The download button posts a NetworkDownloadStartEveBus
 * event with that quality and an id of 0, then closes the popup. The starting choice is not
 * derived from the network or from any item data.
 */
package net.cydaren.iyd.views.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 素材下载清晰度选择弹出窗
 */
@SuppressLint("ResourceAsColor")
public class SelectMaterialArticulationPopupWindow extends PopupWindow implements
        View.OnClickListener {

    private RelativeLayout standardLayout;
    private RelativeLayout highLayout;

    private ImageView standardCheck;
    private ImageView highCheck;

    private TextView downloadButton;

    private Activity activity;

    /**
     * Starts at standard (100) and changes only through row clicks; the check marks' initial
     * visibility comes from the layout, not from this value.
     */
    private int quality = 100;

    public SelectMaterialArticulationPopupWindow(Activity activity, int selectMaterialLength) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_meterial_articulation, null);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_in);
        rootView.startAnimation(rotateAnimation);

        // Must run before the margin and button-text setup below, since both use the
        // downloadButton reference looked up here.
        initViews();
        marginPx = (int) ViewsUtil.dpToPx(10f, activity);
        // On devices with on-screen navigation keys, the button's bottom margin is set to the
        // virtual menu height so it is laid out above that bar, with a 10 dp gap above it.
        if (!ViewConfiguration.get(activity).hasPermanentMenuKey()) {
            int bottomSectionHeight = PhoneUtil.getVirtualMenuHeight(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(0, marginPx, 0, bottomSectionHeight);
            downloadButton.setLayoutParams(params);
        }
        //根据选择的素材展示数量
        downloadButton.setText("下载（" + String.valueOf(selectMaterialLength) + "）个");

        // 设置SelectMaterialArticulationPopupWindow的View
        this.setContentView(rootView);
        // 设置SelectMaterialArticulationPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置SelectMaterialArticulationPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectMaterialArticulationPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectMaterialArticulationPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置SelectMaterialArticulationPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // A finger released above the top of list_layout dismisses the popup. Returning true
        // consumes every touch on the root view, so presses inside the panel go only to its
        // clickable children.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = rootView.findViewById(R.id.list_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //按钮点击的监听器
        bindClickListeners();
    }

    View rootView; // 总的布局
    private final int marginPx;

    private void initViews() {
        standardLayout = (RelativeLayout) rootView.findViewById(R.id.standardLayout);
        highLayout = (RelativeLayout) rootView.findViewById(R.id.hightLayout);
        standardCheck = (ImageView) rootView.findViewById(R.id.standardCheck);
        highCheck = (ImageView) rootView.findViewById(R.id.hightCheck);
        downloadButton = (TextView) rootView.findViewById(R.id.downloadbutton);
    }

    /**
     * 按钮点击的监听器绑定
     */
    private void bindClickListeners() {
        standardLayout.setOnClickListener(this);
        highLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting a row hides the other check mark, shows this one, and records 100 for
            // standard or 200 for high.
            case R.id.standardLayout:
                highCheck.setVisibility(View.GONE);
                standardCheck.setVisibility(View.VISIBLE);
                quality = 100;
                break;
            case R.id.hightLayout:
                standardCheck.setVisibility(View.GONE);
                highCheck.setVisibility(View.VISIBLE);
                quality = 200;
                break;
            case R.id.downloadbutton:
                // Posts id 0 in place of a story id, so quality is the only value here that
                // reflects the choice made in this popup.
                EventBus.getDefault().post(new NetworkDownloadStartEveBus(true, quality, 0));
                dismiss();
                break;
            default:
                break;
        }
    }
}
