/*
 * Lays out topic results as a justified grid. recalculate groups TopicInfoBean items into rows
 * that fill totalWidth, scales each row's height to fit, and records one GridData per item; titles
 * and footers take full-width slots of fixed height. GridLayoutManager sizes positions through
 * getSpanSize, setLayoutParams sizes a bound view and tags it with its GridData, and
 * GridSpacingItemDecoration turns that tag into item offsets. A photo entry still marked isLastRow
 * gets ALBUM_TITLE_MARGIN_TOP as its bottom margin rather than zero. recalculate writes a debug
 * line through LogCus for every item.
 */
package net.cydaren.iyd.views.adapters;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.TopicInfoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.Tools;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

/**
 * 支持多种类型的Item
 */
public class GridSpanSizeLookUpMuilType_search_v310 extends GridLayoutManager.SpanSizeLookup implements SubscriptionListener {
    protected final Boolean defaultvalue=true;
    /**
     * Holds the canonical name of GridSpanSizeLookup.
     */
    public static final String GRID_LOOKUP_SERVICE = GridSpanSizeLookup.class
            .getCanonicalName();
    protected final int totalWidth;
    protected final ArrayList<GridData> data = new ArrayList<>();
    protected final int space_row;
    protected final int space_col;
    protected final float baseHeight;
    /**
     * At most this many topics share a row; the default is 4.
     */
    private int maxColumns = 4;
    //标题布局的高度
    protected final float ALBUM_TITLE_HEIGHT;
    //标题与图片的间隔距离
    protected final float ALBUM_TITLE_MARGIN_TOP;


    /**
     * Uses zero spacing and the default column limit.
     */
    public GridSpanSizeLookUpMuilType_search_v310(int totalWidth, float baseHeight) {
        this(totalWidth, baseHeight, 0, 0);
    }

    public GridSpanSizeLookUpMuilType_search_v310(int totalWidth, float baseHeight,
                                                  int space_row, int space_col) {
        this.totalWidth = totalWidth;
        this.baseHeight = baseHeight;
        this.space_row = space_row;
        this.space_col = space_col;
        ALBUM_TITLE_HEIGHT = ViewsUtil.dpToPx(55);
        ALBUM_TITLE_MARGIN_TOP = ViewsUtil.dpToPx(10);
    }

    /**
     * The only constructor that changes maxColumns.
     */
    public GridSpanSizeLookUpMuilType_search_v310(int totalWidth, float baseHeight,
                                                  int space_row, int space_col, int maxColumns) {
        this.totalWidth = totalWidth;
        this.baseHeight = baseHeight;
        this.space_row = space_row;
        this.space_col = space_col;
        this.maxColumns = maxColumns;
        ALBUM_TITLE_HEIGHT = ViewsUtil.dpToPx(55);
        ALBUM_TITLE_MARGIN_TOP = ViewsUtil.dpToPx(10);
    }

    /**
     * Returns the width plus the left and right margins, limited to totalWidth; a position with no
     * entry returns 0.
     */
    @Override
    public int getSpanSize(int position) {
        if (position >= data.size()) {
            return 0;
        }
        GridData gridData = data.get(position);
        return Math.min(gridData.width + gridData.margins.left + gridData.margins.right,
                totalWidth);
    }

    /**
     * A position past the end returns a new zero-sized GridData, never null.
     */
    public GridData getData(int position) {
        if (position < data.size()) {
            return data.get(position);
        }
        return new GridData();
    }

    /**
     * 获取布局参数
     */
    public synchronized GridData setLayoutParams(View view, int position) {
        GridData gridData = getData(position);
        // GridSpacingItemDecoration reads this tag later, so the view must pass through here
        // before its offsets are worked out.
        view.setTag(R.id.grid_span_size_lookup_tag_id, gridData);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        // The width includes the horizontal margins, the same sum getSpanSize uses before its cap.
        layoutParams.width = gridData.width + gridData.margins.left + gridData.margins.right;
        // For a row holding a last item, the height and the bottom padding both grow by
        // ALBUM_TITLE_MARGIN_TOP; the else branch clears padding left from an earlier bind of the
        // same view.
        if (gridData.isLastRowInThisArea) {
            layoutParams.height = gridData.height + gridData.margins.top + gridData.margins.bottom + (int) ALBUM_TITLE_MARGIN_TOP;
            view.setPadding(0, 0, 0, (int) ALBUM_TITLE_MARGIN_TOP);
        } else {
            layoutParams.height = gridData.height + gridData.margins.top + gridData.margins.bottom;
            view.setPadding(0, 0, 0, 0);
        }
        return gridData;
    }


    /**
     * 返回每一行的高度
     */
    public ArrayList<Float> recalculate(List<TopicInfoBean> list) {

        ArrayList<Float> rowHeights = new ArrayList<Float>();
        // data is cleared and rebuilt; the result holds one height for each row, title and footer.
        data.clear();
        ArrayList<TopicInfoBean> rawData = new ArrayList<TopicInfoBean>();
        float rowWidth = 0;
        float itemWidth;
        float itemWidthWithMargin;
        LogCus.d("recalculate","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        for (TopicInfoBean topics : list) {

            LogCus.d("isAlbumTitleType","+++++++++++++++++++++++++++++++++++++++++++++++++++++++"+topics.isAlbumTitleType());
            //标题布局
            if (topics.isAlbumTitleType()) {
                LogCus.d("isAlbumTitleType","\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300bisAlbumTitleType");
                // A title adds its fixed 55dp height as a row of its own and spans the full width;
                // topics still pending in rawData stay there.
                rowHeights.add(ALBUM_TITLE_HEIGHT);
                GridData gridData = new GridData();
                gridData.height = (int) ALBUM_TITLE_HEIGHT;
                gridData.width = totalWidth;
                gridData.spanSize = 1;
                gridData.isAlbumTitle = true;
                data.add(gridData);
                continue;
            }

            if (topics.isFooter()) {
                LogCus.d("isFooter","\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300bisFooter");
                // A footer gets the same fixed height and full width as a title.
                rowHeights.add(ALBUM_TITLE_HEIGHT);
                GridData gridData = new GridData();
                gridData.height = (int) ALBUM_TITLE_HEIGHT;
                gridData.width = totalWidth;
                gridData.spanSize = 1;
                gridData.isFooter = true;
                data.add(gridData);
                continue;
            }

            // The width a topic would take at baseHeight; the running sum of these decides where
            // rows break.
            itemWidth = Tools.getPhotoWidth(topics, baseHeight);
            itemWidthWithMargin = rowWidth + itemWidth;
            // The column limit can break a row before the width does. With maxColumns 4 and five
            // items 200 wide in 1080, the fifth brings the sum only to 1000, but four items
            // already sit in rawData, so it starts a new row.
            if ((itemWidthWithMargin < totalWidth || rawData.size() == 0) && rawData.size() <= maxColumns - 1) {
                rawData.add(topics);
                rowWidth = itemWidthWithMargin;
            } else {
                // layoutRow clears rawData, so the topic that did not fit opens the next row on
                // its own.
                rowHeights.add(layoutRow(rawData, rowWidth));
                rawData.add(topics);
                rowWidth = itemWidth;
            }
            // A last-item topic closes its row immediately, and rowWidth restarts at 0 for the
            // next topic.
            if (topics.isLastItemType()) {
                if (rawData.size() > 0) {
                    rowHeights.add(layoutRow(rawData, rowWidth));
                    rowWidth = 0;
                    continue;
                }
            }
        }
        // Any topics left over after the loop form the final row.
        if (rawData.size() > 0) {
            rowHeights.add(layoutRow(rawData, rowWidth));
        }
        // Margins are assigned last, because a row's isLastRow flag only changes when a later row
        // is laid out.
        for (GridData gridData : data) {
            if (gridData.isAlbumTitle) {
                gridData.margins.set(0, (int) ALBUM_TITLE_MARGIN_TOP, 0, 0);
                continue;
            }

            if (gridData.isFooter) {
                gridData.margins.set(0, (int) ALBUM_TITLE_MARGIN_TOP, 0, 0);
                continue;
            }

            // Inner edges get half the spacing; with space_row 12, an entry gets 6 above and 6
            // below, but an entry still marked isLastRow gets ALBUM_TITLE_MARGIN_TOP below instead
            // of 6.
            gridData.margins.set(
                    gridData.isFirstCol ? 0 : space_col / 2, // left
                    gridData.isFirstRow ? 0 : space_row / 2, // top
                    gridData.isLastCol ? 0 : space_col / 2, // right
                    gridData.isLastRow ? ((int) ALBUM_TITLE_MARGIN_TOP) : space_row / 2// bottom
            );
        }
        return rowHeights;
    }

    /**
     * 判断该行数据是否包含拍摄结束的标志对象
     */
    private boolean hasLastItem(ArrayList<TopicInfoBean> rawData) {
        // A null row has no last item; otherwise any last-item topic makes every entry of the row
        // isLastRowInThisArea.
        if (rawData == null) {
            return false;
        }
        for (TopicInfoBean topics : rawData) {
            if (topics.isLastItemType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 均分布局 的实现方法
     */
    private float layoutRow(ArrayList<TopicInfoBean> rawData, float rowWidth) {
        GridData gridData;
        // Walks back over the previous row's entries, turning isLastRow off; it stops at the first
        // entry without the flag, such as a title or footer.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isLastRow) {
                data.get(i).isLastRow = false;
            } else {
                break;
            }
        }
        // Scale from the accumulated width to the full width. With totalWidth 1080, space_col 0
        // and rowWidth 850 the factor is about 1.27, and a baseHeight of 300 gives a row height of
        // about 381.
        float rawHeight = (totalWidth - ((rawData.size() - 1) * space_col)) / rowWidth;
        // A row narrower than the free width gets a factor above 1 and grows taller; a wider row
        // shrinks.
        float rowHeight = baseHeight * rawHeight;
        // True only when nothing, not even a title, comes before this row.
        boolean isFirstRow = this.data.size() == 0;
        int count = rawData.size();
        boolean isLastRowInArea = hasLastItem(rawData);
        for (int i = 0; i < count; i++) {
            final TopicInfoBean mediaData = rawData.get(i);
            gridData = new GridData();
            // Each width is computed again at the final row height and truncated to int.
            gridData.width = (int) Tools.getPhotoWidth(mediaData, rowHeight);
            gridData.height = (int) rowHeight;
            gridData.isFirstCol = (i == 0);
            gridData.isFirstRow = isFirstRow;
            gridData.isLastRowInThisArea = isLastRowInArea;
            gridData.isLastCol = (i == rawData.size() - 1);
            // Every new entry starts out marked as the last row until the next layoutRow clears
            // it.
            gridData.isLastRow = true;
            gridData.spanSize = count;
            this.data.add(gridData);
        }
        // Clearing rawData lets recalculate add the next topic to an empty row.
        rawData.clear();
        return rowHeight;
    }
    @Override
    public void onListUpdated(List list) {
        // The list is passed on unchecked, so its items must be TopicInfoBean or the loop throws.
        recalculate(list);
    }

    /**
     * Recalculates from the list, the same way as the single-argument form.
     */
    public void onListUpdated(List<TopicInfoBean> list, Boolean refresh) {
        recalculate(list);
    }

    /**
     * Counts entries, titles and footers included.
     */
    public int dataCount() {
        return data.size();
    }

    @Override
    public void refreshToken(int token) {

    }

    /**
     * One item's computed size, margins and position flags, shared with the bound view through its
     * tag.
     */
    public static class GridData implements Serializable {
        public int height;
        public int width;
        public Rect margins;
        public int spanSize;
        public boolean isFirstRow;
        public boolean isFirstCol;
        /**
         * For photo entries, decides whether the bottom margin is ALBUM_TITLE_MARGIN_TOP or half
         * of space_row.
         */
        public boolean isLastRow;
        public boolean isLastCol;
        public boolean isFooter = false;
        public boolean isAlbumTitle = false;
        //拍摄是否结束
        public boolean isLastRowInThisArea;

        /**
         * Margins start at zero, so getSpanSize and setLayoutParams still work on entries that
         * have not been through the margin pass.
         */
        public GridData() {
            margins = new Rect(0, 0, 0, 0);
        }

    }


    /**
     * Uses the GridData margins stored in each view's tag as item offsets; a view without one gets
     * zero offsets.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            GridData gridData = (GridData) view.getTag(R.id.grid_span_size_lookup_tag_id);
            if (gridData != null) {
                outRect.set(gridData.margins);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
