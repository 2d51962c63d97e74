/*
 * Shows a bottom popup where the user picks a download quality for one story and then starts the
 * download. The constructor inflates the layout, caches the views, fills the size labels from the
 * story info, sets the starting quality, and wires the touch and click handlers. onClick then does
 * one of two things: it moves the check mark and changes quality, or, for the download button, it
 * sends a statistics request and posts a NetworkDownloadStartEveBus event with the quality and
 * story id before closing. The quality field is the only selection state, and it is the value that
 * gets posted.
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 下载清晰度选择弹出窗
 */
@SuppressLint("ResourceAsColor")
public class SelectArticulationPopupWindow extends PopupWindow implements
        View.OnClickListener {

    private RelativeLayout standardLayout;
    private RelativeLayout highLayout;

    private ImageView standardCheck;
    private ImageView highCheck;

    private TextView downloadButton;

    private Activity activity;

    /**
     * Quality code posted with the download event. The constructor replaces this start value
     * twice: first with a network-based choice in initViews, then with a value derived from the
     * story's own quality.
     */
    private int quality = 0;

    public SelectArticulationPopupWindow(Activity activity, CreateStoryInfo storyinfo) {
        super(activity);
        this.activity = activity;
        // Must be assigned before initViews runs, because initViews reads storyInfo to decide
        // whether the high-quality row is shown; in the reverse order that read would hit a null
        // field.
        this.storyInfo = storyinfo;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_articulation, null);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_in);
        rootView.startAnimation(rotateAnimation);

        initViews();
        bindStoryInfo(storyinfo);
        // Ten dp converted to pixels, used as the gap above the download button.
        marginPx = (int) ViewsUtil.dpToPx(10f, activity);
        // On devices with on-screen navigation keys, the button gets a bottom margin equal to the
        // virtual menu height, so it sits above that bar instead of under it.
        if (!ViewConfiguration.get(activity).hasPermanentMenuKey()) {
            int bottomSectionHeight = PhoneUtil.getVirtualMenuHeight(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(0, marginPx, 0, bottomSectionHeight);
            downloadButton.setLayoutParams(params);
        }
        // Overrides the network-based default from initViews: story quality 0, 1 or 2 gives 50, 3
        // gives 100, 4 gives 200, and any other value keeps the 100 or 200 chosen there. Only the
        // number changes here; the check-mark visibility set in initViews is left as it was.
        switch ((int) storyinfo.getQuality()) {
            case 0:
                quality = 50;
                break;
            case 1:
                quality = 50;
                break;
            case 2:
                quality = 50;
                break;
            case 3:
                quality = 100;
                break;
            case 4:
                quality = 200;
                break;
            default:
                break;
        }


        // 设置SelectArticulationPopupWindow的View
        this.setContentView(rootView);
        // 设置SelectArticulationPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置SelectArticulationPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectArticulationPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectArticulationPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置SelectArticulationPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // A finger released above the top edge of list_layout, the area over the option panel,
        // dismisses the popup. Returning true consumes every touch that reaches the root view.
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
    private CreateStoryInfo storyInfo;
    private TextView originSizeText;
    private TextView hqSizeText;
    private int isOrigin;

    /**
     * Caches the views used by onClick and preselects by connection type: high (200) with its
     * check mark on Wi-Fi, standard (100) otherwise.
     */
    private void initViews() {
        standardLayout = (RelativeLayout) rootView.findViewById(R.id.standardLayout);
        highLayout = (RelativeLayout) rootView.findViewById(R.id.hightLayout);
        standardCheck = (ImageView) rootView.findViewById(R.id.standardCheck);
        highCheck = (ImageView) rootView.findViewById(R.id.hightCheck);
        downloadButton = (TextView) rootView.findViewById(R.id.downloadbutton);
        originSizeText = (TextView) rootView.findViewById(R.id.originSizeText);
        hqSizeText = (TextView) rootView.findViewById(R.id.hqSizeText);
        //判断是否是wifi默认的是清晰度
        if (NetWorkUtils.isWifiConnected()) {
            highCheck.setVisibility(View.VISIBLE);
            standardCheck.setVisibility(View.GONE);
            quality = 200;
        } else {
            quality = 100;
            highCheck.setVisibility(View.GONE);
            standardCheck.setVisibility(View.VISIBLE);
        }
        //is_origin为2时不显示高清项
        if (storyInfo.getIs_origin() == 2) {
            highLayout.setVisibility(View.GONE);
        } else {
            highLayout.setVisibility(View.VISIBLE);
        }

    }

    //绑定数据
    private void bindStoryInfo(CreateStoryInfo info) {
        isOrigin = (int) info.getIs_origin();
        setSizeText(info.getHq_size(), hqSizeText);
        setSizeText(info.getOrigin_size(), originSizeText);
    }

    private void setSizeText(double size, TextView textView) {
        // The pattern has no required integer digit and one fixed fraction digit, so 0.5 prints as
        // ".5" and 500 as "500.0".
        DecimalFormat fnum = new DecimalFormat("###.0");
        //当等于0 隐藏标签
        if (size == 0) {
            textView.setVisibility(View.GONE);
        } else {
            //视频大小小于1M显示KB 否则显示MB
            if (size < 1024 * 1024) {
                textView.setText(fnum.format(size / 1024) + "KB");
            } else if (size >= 1024 * 1024) {
                textView.setText(fnum.format(size / (1024 * 1024)) + "MB");
            }
        }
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
            // Selecting a row moves the single visible check mark to that row and records quality
            // 100 for standard or 200 for high.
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
            //点击按钮统计 开始下载
            case R.id.downloadbutton:
                // Statistics report: the activity id and story id are sent as strings with an
                // empty keyword, wrapped with the event codes passed to getFinalParams.
                Map<String, Object> selfparams = new HashMap<>();
                selfparams.put("activity_id", "" + storyInfo.getActivity_id());
                selfparams.put("key_word", "");
                selfparams.put("media_id_list", "" + storyInfo.getId());
                String selfParams = StatisticsUtils.getSelfparams(selfparams);
                String finalParams = StatisticsUtils.getFinalParams(activity, "b424", "b422", selfParams, "0");
                StatisticsUtils.fetchDataStatistics(finalParams);

                // Nothing is downloaded here; the event carries the current quality and the story
                // id to its subscribers, and the popup closes right after.
                EventBus.getDefault().post(new NetworkDownloadStartEveBus(true, quality, storyInfo.getId()));
                dismiss();
                break;
            default:
                break;
        }
    }
}
