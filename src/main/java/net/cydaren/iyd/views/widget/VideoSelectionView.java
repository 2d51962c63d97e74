/*
 * Lets the user pick a clip range by dragging a start handle and an end handle across a horizontal
 * strip, and shows the selected length in seconds. Each handle's x position becomes a time: its
 * fraction of the screen width times the video duration. The times are kept in static fields that
 * other code reads through getStartTime and getEndTime. The view uses the default EventBus: it
 * receives a video path as a String to load the duration, and posts a Boolean for which handle
 * moved plus a Double with the selected length. setTime must run after a path event, since it
 * parses the duration text that event stores.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.MediaUtils;

public class VideoSelectionView extends RelativeLayout{

    /**
     * Static, so every instance and the static setter share one screen size and one selection
     * state.
     */
    static int screenWidth = 0;
    private static int screenHeight = 0;
    private Context context;
    public static float startTime;
    public static float endTime;

    public SelectionView mVideoSelection;
    private View selectionContainer;
    private HorizontalScrollViewVideoCut scrollView;
    protected TextView mEndTimeView;
    protected TextView mSelectionTimeView;

    View startHandle;
    View endHandle;
    View draggingHandle;

    /**
     * Caps how far right the end handle may be dragged; it is set only through setTime.
     */
    public static float rightX;
    private static int rightLimit;
    public static float userWidth;
    static float videoDuration;
    private static String durationText;

    public VideoSelectionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VideoSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VideoSelectionView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Registered here so a path event can arrive before attachment; onAttachedToWindow
        // registers again only if a detach removed it.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.selection_view, this);
        initScreenSize(context);
        selectionContainer = findViewById(R.id.selection_container);
        startHandle = findViewById(R.id.start_handle);
        endHandle = findViewById(R.id.end_handle);
        mSelectionTimeView = (TextView) findViewById(R.id.selection_time);
        mVideoSelection = (SelectionView) findViewById(R.id.id_selectionview);
        scrollView = (HorizontalScrollViewVideoCut)findViewById(R.id.horizontal_scrollview);
        scrollView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // x is in the scroll view's coordinates and is compared directly with the handles'
                // getX values.
                float x = event.getX();
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    selectHandleAt(x);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    // The handles must stay more than 80 px apart, and the end handle may not pass
                    // rightX; a move that would break this is ignored and the handle stays put.
                    // With a 1080 px screen and a 60 s video, dragging the start handle to x 270
                    // gives startTime 270/1080*60 = 15 s.
                    if (draggingHandle!=null&&draggingHandle==startHandle&&x<endHandle.getX()-80){
                        draggingHandle.setX(x);
                        startTime = x/screenWidth * videoDuration;
                        // The posted Boolean is true for a start-handle move and false for an
                        // end-handle move.
                        EventBus.getDefault().post((Boolean) true);
                    }else if (draggingHandle!=null&&draggingHandle==endHandle&&x>startHandle.getX()+80&&x<=rightX){
                        draggingHandle.setX(x);
                        endTime = x/screenWidth * videoDuration;
                        EventBus.getDefault().post((Boolean) false);
                    }
                    // The length is recomputed on every move, even when no handle moved, so the
                    // label and the Double event follow the current gap.
                    userWidth = endHandle.getX() - startHandle.getX();
                    float selectionTime = userWidth / screenWidth * videoDuration;
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                    // FLOOR keeps two decimals without rounding up, so 12.3456 becomes 12.34; the
                    // US symbols keep a dot separator so Double.parseDouble can read the string
                    // back.
                    decimalFormat.setRoundingMode(RoundingMode.FLOOR);// 向下取整保留两位小数
                    String selectionTimeStr = decimalFormat.format(selectionTime);
                    mSelectionTimeView.setText(selectionTimeStr);
                    EventBus.getDefault().post(Double.parseDouble(selectionTimeStr));
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    // Releasing ends the drag; the next ACTION_DOWN must pick a handle again.
                    draggingHandle = null;
                }
                // Returning true consumes every touch, so the scroll view's own touch handling
                // never runs for these gestures.
                return true;
            }
        });

    }

    private void initScreenSize(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public static float getStartTime() {
        return startTime;
    }

    public static float getEndTime() {
        return endTime;
    }

    /**
     * Sets the right drag limit and loads videoDuration by parsing the text stored by the last
     * path event.
     */
    public static void setTime(float rightEndX, float userEndX, int Right) {
        rightX = rightEndX;
        videoDuration = Float.parseFloat(durationText);
        rightLimit = Right;
    }

    /**
     * A handle is chosen only when x lies strictly inside its horizontal span. The end handle is
     * checked first when both spans contain x, and otherwise draggingHandle is left unchanged.
     */
    private void selectHandleAt(float x) {
        int startHandleHalfWidth = startHandle.getWidth() / 2;
        int endHandleHalfWidth = endHandle.getWidth() / 2;

        float distFromStart = Math.abs(x - startHandle.getX());
        int startCommandContentThreshold = (int) (startHandleHalfWidth + distFromStart);
        float distFromEnd = Math.abs(x - endHandle.getX());
        int endCommandContentThreshold = (int) (endHandleHalfWidth + distFromEnd);

        if (x > endHandle.getX() && x< endHandle.getX()+endHandle.getWidth()){
            draggingHandle = endHandle;
        }else if (x > startHandle.getX() && x<startHandle.getX()+startHandle.getWidth()){
            draggingHandle = startHandle;
        }
    }

    /**
     * Receives a video path on the main thread, reads its duration in milliseconds and stores it
     * as seconds floored to two decimals, so 61789 ms becomes 61.78. The label shows this full
     * length until a handle moves.
     */
    public void onEventMainThread(String path){
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);//向下取整保留两位小数
        float duration = (float) MediaUtils.getVideoDuration(path)/1000;
        durationText = decimalFormat.format(duration);
        mSelectionTimeView.setText(durationText);
    }
}
