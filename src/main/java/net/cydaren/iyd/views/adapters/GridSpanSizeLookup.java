/*
 * Lays photos out in justified rows for a RecyclerView grid. recalculate splits the photo list
 * into rows, scales each row's height so its photos fill totalWidth, and stores one GridData per
 * position with its size, row and column flags and half-gap margins. getSpanSize reports each
 * item's pixel width plus margins, capped at totalWidth, as its span, so one span equals one
 * pixel. setLayoutParams sizes a view and tags it with its GridData so GridSpacingItemDecoration
 * can read the margins. Until recalculate or onListUpdated has run, every position returns span 0
 * and an empty GridData.
 */
package net.cydaren.iyd.views.adapters;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.Tools;
import net.cydaren.iyd.views.iview.SubscriptionListener;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup implements SubscriptionListener {


    public static final String GRID_LOOKUP_SERVICE = GridSpanSizeLookup.class.getCanonicalName();

    protected final ArrayList<GridData> data = new ArrayList<>();
    protected final int totalWidth;
    //layout 的基础高度
    protected final float baseHeight;

    protected final int space_row;
    protected final int space_col;

    //一行显示的最大照片数
    private int maxPhotosPerRow = 4;


    public GridSpanSizeLookup(int totalWidth, float baseHeight, int space_row, int space_col) {
        this.totalWidth = totalWidth;
        this.baseHeight = baseHeight;
        this.space_row = space_row;
        this.space_col = space_col;
    }

    public GridSpanSizeLookup(int totalWidth, float baseHeight, int space_row, int space_col, int maxPhotosPerRow) {
        this.totalWidth = totalWidth;
        this.baseHeight = baseHeight;
        this.space_row = space_row;
        this.space_col = space_col;
        this.maxPhotosPerRow = maxPhotosPerRow;
    }

    public GridSpanSizeLookup(int totalWidth, float baseHeight) {
        this(totalWidth, baseHeight, 0, 0);
    }


    @Override
    public int getSpanSize(int position) {
        // Positions past the computed layout get no width instead of throwing.
        if (position >= data.size()) {
            return 0;
        }

        GridData grid = data.get(position);
        // The span is a pixel width, capped so a single item can never be wider than the row.
        return Math.min(grid.width + grid.margins.left + grid.margins.right, totalWidth);
    }

    public GridData getData(int position) {
        if (position < data.size()) {
            return data.get(position);
        }
        // A fresh zeroed GridData stands in for missing positions, so callers never receive null.
        return new GridData();
    }

    public GridData setLayoutParams(View view, int position) {
        GridData data = getData(position);

        // GridSpacingItemDecoration reads this tag back to get the item's offsets.
        view.setTag(R.id.grid_span_size_lookup_tag_id, data);
        // The cast needs the view's params to be MarginLayoutParams, and the item is sized to
        // include its margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = data.width + data.margins.left + data.margins.right;
        params.height = data.height + data.margins.top + data.margins.bottom;
        LogCus.d("setLayoutParams", "width>>>" + params.width + ";  height>>>" + params.height);

        return data;
    }

    /**
     * fill data
     *
     * @param list
     * @return the heights of layout
     */
    public ArrayList<Float> recalculate(List<Photo> list) {
        ArrayList<Float> heights = new ArrayList<>();

        // Positions are rebuilt from zero, because layoutRow appends to this list in row order.
        this.data.clear();

        ArrayList<Photo> currLine = new ArrayList<>();
        boolean dataPreSingleRow = false;

        float currWidth = 0;

        for (Photo model : list) {
            float width = Tools.getPhotoWidth(model, baseHeight);
            LogCus.d("a_recalculate", "photoWidth>>" + width);
            float w = currWidth + width;

            // A new row starts when adding this photo would reach totalWidth on a non-empty row,
            // when the row already holds maxPhotosPerRow photos, or when dataPreSingleRow is
            // false. That flag is false for the first photo and after any photo whose isSingleRow
            // is true. Example with totalWidth 1080: widths 400 and 500 share a row (900 < 1080),
            // and a third photo of width 300 gives 1200, so 400 and 500 are flushed and 300 starts
            // the next row.
            if (!(w < totalWidth) && currLine.size() != 0 || currLine.size() > maxPhotosPerRow - 1 || !dataPreSingleRow) {
                if (currLine.size() > 0) {
                    // layoutRow empties currLine, so the add below starts the new row with this
                    // photo.
                    heights.add(layoutRow(currLine, currWidth));
                }
                currLine.add(model);
                currWidth = width;

            } else {
                currWidth = w;
                currLine.add(model);
            }

            dataPreSingleRow = !model.isSingleRow();
        }

        // Flushes the final, possibly short, row.
        if (currLine.size() > 0) {
            heights.add(layoutRow(currLine, currWidth));
        }

        // Margins are set only after all rows exist, because isLastRow is final only once no later
        // row follows. Inner edges get half a gap each, so two neighbours add up to one full gap.
        // With integer halving, an odd gap of 11 gives 5 + 5.
        Iterator<GridData> it = this.data.iterator();
        LogCus.d("a_recalculate", "data size>>>" + this.data.size());
        while (it.hasNext()) {
            GridData data = it.next();
            data.margins.set(data.isFirstCol ? 0 : space_col / 2, data.isFirstRow ? 0 : space_row / 2
                    , data.isLastCol ? 0 : space_col / 2, data.isLastRow ? 0 : space_row / 2);
        }

        // Holds one height per row, in row order, as floats before truncation.
        return heights;
    }

    private float layoutRow(ArrayList<Photo> data, float maxWidth) {
        boolean first = true;
        // Walks back from the end and clears isLastRow on the previous row's items, stopping at
        // the first item whose flag is already false.
        int index = this.data.size() - 1;
        while (first && index >= 0) {
            if (this.data.get(index).isLastRow) {
                this.data.get(index).isLastRow = false;
                index--;
            } else {
                first = false;
            }
        }

        float height;

        // Width left for photos once the gaps between them are removed.
        float spaceWidth = totalWidth - space_col * (data.size() - 1);
        // Scales the base height so the row fills the width left after the gaps. Example:
        // totalWidth 1080, space_col 10, 3 photos, maxWidth 1500 at baseHeight 200 gives 200 *
        // 1060 / 1500 ≈ 141.3.
        height = baseHeight * (spaceWidth / maxWidth);

        // This is the first row only when nothing has been laid out yet.
        first = this.data.size() == 0;
        int span = data.size();

        for (int i = 0; i < span; i++) {
            Photo model = data.get(i);
            GridData gd = new GridData();
            // Widths are truncated to int, so a row can fall a few pixels short of spaceWidth.
            gd.width = (int) (Tools.getPhotoWidth(model, height));
            gd.height = (int) height;
            gd.isFirstCol = i == 0;
            gd.isFirstRow = first;
            gd.isLastCol = i == data.size() - 1;
            // This flag is provisional and is cleared when another row is laid out after this one.
            gd.isLastRow = true;
            // Holds the number of photos in the row, not the span value that getSpanSize returns.
            gd.spanSize = span;
            this.data.add(gd);
        }

        // Empties the caller's list, which recalculate relies on to reuse currLine.
        data.clear();

        return height;
    }


    @Override
    public void onListUpdated(List list) {
        recalculate(list);
        LogCus.d("onListUpdated", "------------------------->>>>>recalculate");
    }

    @Override
    public void refreshToken(int i) {

    }

    public int dataCount() {
        return data.size();
    }


    /**
     * Holds the layout result for one position, built by layoutRow and given margins in
     * recalculate.
     */
    public static class GridData implements Serializable {

        public int width;
        public int height;

        public int spanSize;

        //横竖分割线会根据行列变化而自动调整
        public Rect margins = new Rect(0, 0, 0, 0);


        public boolean isFirstRow;
        public boolean isLastRow;

        public boolean isFirstCol;
        public boolean isLastCol;

    }


    /**
     * Applies the per-item margins computed in recalculate as item offsets, reading them from the
     * view tag set by setLayoutParams.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            GridData tag = (GridData) view.getTag(R.id.grid_span_size_lookup_tag_id);
            if (tag != null) {
                outRect.set(tag.margins);
            } else {
                // Views without a tag get no spacing.
                outRect.set(0, 0, 0, 0);
            }
        }

    }

}
