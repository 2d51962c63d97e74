/*
 * A custom ScrollView lets the user long-press one of up to seventeen cover images and drag it
 * onto another slot to reorder a story. onMeasure collects the covers and records their on-screen
 * bounds. onInterceptTouchEvent detects the long press and hands each later move to move(). move()
 * swaps images, list entries and play-button visibility as the finger crosses slots, and
 * autoScroll() starts background threads that scroll the content near the screen edges. setUrlInfo
 * must supply the data list and play buttons first, because they are indexed in parallel with the
 * covers.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * @Description：长按拖动ScrollView
 */
public class StoryScrollView extends ScrollView {
    /**
     * Cover views in slot order; itemPositions holds their bounding boxes at the same indices.
     */
    private ArrayList<ImageView> itemViews = new ArrayList<ImageView>();
    private ArrayList<Position> itemPositions = new ArrayList<Position>();
    /**
     * Starts at Long.MAX_VALUE, so before any ACTION_DOWN the elapsed time (now minus this) is
     * negative and a long press can never be detected.
     */
    private long downTime = Long.MAX_VALUE;
    private float downY = 0;
    private boolean dragging = false;
    private ImageView pressedView;
    /**
     * Story entries indexed by slot; the same list object the caller passed in is reordered in
     * place during a drag.
     */
    ArrayList<CreateStoryInfo>UrlInfos;
    ImageView dragPreview;
    private int measureCount = 0;
    private int highlightedIndex;
    private int screenHeight;
    /**
     * Slot that currently holds the dragged entry; it follows the finger after each swap.
     */
    private int downPosition;
    /**
     * Slot under the finger, set as a side effect of findTouchedItem.
     */
    int movePosition;
    /**
     * Loop condition for both scroll threads; clearing it ends whichever thread is running.
     */
    boolean autoScrolling;
    private Thread scrollDownThread;
    private Thread scrollUpThread;
    private ArrayList<ImageButton> playButtons;
    public StoryScrollView(Context context) {
        super(context);
        initScreenHeight();
    }

    public StoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenHeight();
    }

    public StoryScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenHeight();
    }
    private void initScreenHeight(){
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display height in pixels, used by autoScroll to turn the finger's raw Y into a fraction
        // of the screen.
        screenHeight = manager.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first six measure passes (measureCount 0 to 5) re-collect views and bounds, so
        // later layout changes do not update itemPositions.
        if(measureCount <= 5){
            initItemViews();
            measureCount ++;
        }
    }
    private void initItemViews(){
        Log.i("zwc", "initViewList");
        itemViews.clear();
        itemViews.add( (ImageView) findViewById(R.id.cover1));
        itemViews.add( (ImageView) findViewById(R.id.cover2));
        itemViews.add( (ImageView) findViewById(R.id.cover3));
        itemViews.add( (ImageView) findViewById(R.id.cover4));
        itemViews.add( (ImageView) findViewById(R.id.cover5));
        itemViews.add( (ImageView) findViewById(R.id.cover6));
        itemViews.add( (ImageView) findViewById(R.id.cover7));
        itemViews.add( (ImageView) findViewById(R.id.cover8));
        itemViews.add( (ImageView) findViewById(R.id.cover9));
        itemViews.add( (ImageView) findViewById(R.id.cover10));
        itemViews.add( (ImageView) findViewById(R.id.cover11));
        itemViews.add( (ImageView) findViewById(R.id.cover12));
        itemViews.add( (ImageView) findViewById(R.id.cover13));
        itemViews.add( (ImageView) findViewById(R.id.cover14));
        itemViews.add( (ImageView) findViewById(R.id.cover15));
        itemViews.add( (ImageView) findViewById(R.id.cover16));
        itemViews.add( (ImageView) findViewById(R.id.cover17));
        computeItemPositions();
        dragPreview = (ImageView) findViewById(R.id.dragPreview);
    }
    /**
     * Records each cover's window coordinates as measured at that moment; findTouchedItem compares
     * touches against these stored boxes rather than live positions.
     */
    private void computeItemPositions(){
        itemPositions.clear();
        for(ImageView imageView : itemViews){
            Position position = new Position();
            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            position.leftTopX = location[0];
            position.leftTopY = location[1];
            position.rightBottomX = position.leftTopX + imageView.getWidth();
            position.rightBottomY = position.leftTopY + imageView.getHeight();
            itemPositions.add(position);
        }
        for (Position position : itemPositions){
            Log.i("zwc","position.leftTopX:" + position.leftTopX + " position.leftTopY:" +
                    position.leftTopY + "position.rightBottomX:" + position.rightBottomX +
                    "position.rightBottomY:" + position.rightBottomY );
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Remembers when and where the finger went down so ACTION_MOVE can test for a long
                // press.
                downTime = System.currentTimeMillis();
                downY = ev.getRawY();
                autoScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores every piece of drag state, so the next gesture starts without a
                // highlight, preview or scroll thread.
                downTime = Long.MAX_VALUE;
                downY = 0;
                dragging = false;
                resetHighlight();
                downPosition = 0;
                movePosition = 0;
                autoScrolling = false;
                scrollDownThread = null;
                scrollUpThread = null;
                dragPreview.setVisibility(GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false while dragging keeps ScrollView from intercepting and scrolling
                // the content itself.
                if(dragging){
                    move(ev);
                    return false;
                }
                // long press: finger held almost still for more than 500 ms
                if(Math.abs(ev.getRawY() - downY) < 95 && (System.currentTimeMillis() - downTime) > 500){
                    if(findTouchedItem(ev)){
                        dragging = true;
                        // The pressed slot becomes the drag origin, so the first move() sees no
                        // difference and swaps nothing.
                        downPosition = movePosition;
                        if(dragPreview != null){
                            highlightItem(movePosition);
                            dragPreview.setVisibility(VISIBLE);
                            ViewsUtil.showNetworkImgWithDefaultImg(dragPreview, dragPreview.getWidth(), dragPreview.getHeight(), UrlInfos.get(movePosition).getTitle_page());
                            move(ev);

                        }
                    }
                    return false;

                }
                break;


        }

        return super.onInterceptTouchEvent(ev);
    }
    /**
     * Returns true and updates movePosition and the highlight only when the point lies strictly
     * inside a stored box; a point exactly on an edge misses.
     */
    private boolean findTouchedItem(MotionEvent ev){
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Adds the scroll offset to the raw Y so it can be compared with boxes recorded at the
        // scroll offset in effect when they were measured.
        y += getScrollY();
        LogCus.i("zwc---", "x" + x + "y" + y);
        pressedView = null;
        if(UrlInfos != null){
            // Checks only as many slots as UrlInfos has entries, reading itemPositions by the same
            // index, so the list should not hold more entries than there are covers.
            for (int i =0; i < UrlInfos.size(); i++){
                Position position = itemPositions.get(i);

                if ((x > position.leftTopX && x < position.rightBottomX) &&
                        (y > position.leftTopY &&
                                y < position.rightBottomY )){
                    pressedView = itemViews.get(i);
                    resetHighlight();
                    movePosition = i;
                    highlightItem(movePosition);
                    return true;
                }
            }
        }

        return false;

    }
    /**
     * Dims the cover at position to half alpha and remembers it; an index at or beyond the number
     * of covers is ignored.
     */
    private void highlightItem(int position) {
        if (itemViews != null) {
            if (itemViews.size() > 0) {
                if (position < itemViews.size()) {
                    itemViews.get(position).setAlpha(0.5f);
                    highlightedIndex = position;
                }
            }
        }
    }

    /**
     * resets the alpha of the currently highlighted item
     */
    private void resetHighlight() {
        if (itemViews != null) {
            if (itemViews.size() > 0) {
                if (itemViews.size() > highlightedIndex) {
                    itemViews.get(highlightedIndex).setAlpha(1.0f);
                }
            }
        }
    }
    /**
     * Moves the preview with the finger and, when the finger enters a different slot, swaps that
     * slot with the dragged one.
     */
    public void move(MotionEvent ev){
       float x = ev.getX();
       float y = ev.getY();
        if(dragPreview != null) {
            // Places the preview 50 dp above and to the left of the finger; adding scrollY
            // converts the view-relative Y into content coordinates.
            dragPreview.setX(x - dpToPx(50));
            dragPreview.setY(y + getScrollY() - dpToPx(50));
            if(findTouchedItem(ev)){
                if(downPosition != movePosition){
                    LogCus.i("zzz","_downPosition" + downPosition + "_movePosition" + movePosition);
                    // Cross-loads the two images before the list swap, so each slot shows the
                    // other's picture.
                    ViewsUtil.showNetworkImgWithDefaultImg(itemViews.get(downPosition), itemViews.get(downPosition).getWidth(),
                            itemViews.get(downPosition).getHeight(), UrlInfos.get(movePosition).getTitle_page());
                    ViewsUtil.showNetworkImgWithDefaultImg(itemViews.get(movePosition), itemViews.get(movePosition).getWidth(),
                            itemViews.get(movePosition).getHeight(), UrlInfos.get(downPosition).getTitle_page());
                    // Example: dragging from slot 2 into slot 5 swaps entries 2 and 5, sets
                    // downPosition to 5, and a later move into slot 6 then swaps 5 and 6.
                    Collections.swap(UrlInfos, downPosition, movePosition);
                    // After the swap, a media type of 1 hides the slot's play button and any other
                    // type shows it, for both affected slots.
                    if(UrlInfos.get(movePosition).getMedia_type() == 1){
                        playButtons.get(movePosition).setVisibility(GONE);
                    }else {
                        playButtons.get(movePosition).setVisibility(VISIBLE);
                    }
                    if(UrlInfos.get(downPosition).getMedia_type() == 1){
                        playButtons.get(downPosition).setVisibility(GONE);
                    }else {
                        playButtons.get(downPosition).setVisibility(VISIBLE);
                    }
                    downPosition = movePosition;
                    // Persists the new order after every individual swap, not just when the finger
                    // is lifted.
                    SaveListToSP.saveSpInfoToStory(getContext(), UrlInfos);
                }
            }
        }
        autoScroll(ev);


    }
    // scrolls automatically while the finger is near the bottom or top edge of the screen
    private void autoScroll(MotionEvent ev){
        float y = ev.getRawY();

        // Example with a 1920-pixel screen: raw Y above 1728 scrolls down if content remains
        // below, and raw Y under 384 scrolls up if scrollY is positive.
        if(y / screenHeight > 0.9 && getHeight() + getScrollY() < computeVerticalScrollRange()) {

            // A null reference means no down thread is running, so at most one is started per edge
            // visit.
            if(scrollDownThread == null){
                scrollDownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (autoScrolling){
                            try {
                                Thread.sleep(100);
                                // The scroll step is posted to the view's UI-thread queue instead
                                // of calling scrollTo from the background thread.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int y = getScrollY();
                                        y += 50;
                                        Log.i("zwc", "scroll:" + y);
                                        // Clamps the 50-pixel step so the viewport never passes
                                        // the end of the scroll range.
                                        if (getHeight() + y > computeVerticalScrollRange())
                                            scrollTo(getScrollX(), computeVerticalScrollRange() - getHeight());
                                        else
                                            scrollTo(getScrollX(), y);
                                        // Reloads the preview image with the dragged entry on each
                                        // step.
                                        ViewsUtil.showNetworkImgWithDefaultImg(dragPreview, dragPreview.getWidth(), dragPreview.getHeight(), UrlInfos.get(movePosition).getTitle_page());
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });

                // Set before start() so the new thread's loop condition holds on its first check.
                autoScrolling = true;
                scrollDownThread.start();
            }
      }

      else if(y / screenHeight < 0.2 && getScrollY() > 0) {
            if(scrollUpThread == null){
            scrollUpThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (autoScrolling) {
                        try {

                                    Thread.sleep(100);

                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int y = getScrollY();
                                        y -= 50;
                                        Log.i("zwc", "scroll:" + y);
                                        // Clamps at the top so the scroll position never goes
                                        // negative.
                                        if (y < 0)
                                            scrollTo(getScrollX(), y = 0);
                                        else
                                            scrollTo(getScrollX(), y);
                                        ViewsUtil.showNetworkImgWithDefaultImg(dragPreview, dragPreview.getWidth(), dragPreview.getHeight(), UrlInfos.get(movePosition).getTitle_page());
                                    }
                                });
                            }catch (InterruptedException e) {
                            e.printStackTrace();

                        }

                    }
                }
            });

            autoScrolling = true;
            scrollUpThread.start();
            }
        }
        else {
            // In the middle of the screen both threads stop and their references are cleared, so
            // re-entering an edge zone starts a fresh thread.
            autoScrolling = false;
            scrollDownThread = null;
            scrollUpThread = null;
        }

    }
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; at density 3, 50 dp gives
        // 150.5, which becomes 150.
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Must be called before a drag starts; both lists are indexed by slot in parallel with the
     * covers.
     */
    public void setUrlInfo(ArrayList<CreateStoryInfo> UrlInfos,ArrayList<ImageButton> playButtons) {
        this.UrlInfos = UrlInfos;
        this.playButtons = playButtons;
    }

    /**
     * Bounding box of a cover in window coordinates, with left/top inclusive of the view's origin
     * and right/bottom equal to origin plus size.
     */
    public static class Position {
        public int leftTopX;
        public int leftTopY;
        public int rightBottomX;
        public int rightBottomY;
    }
}
