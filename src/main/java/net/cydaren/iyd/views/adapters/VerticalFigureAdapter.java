/*
 * Binds a list of strings into a vertical figure row by position only; the string itself is never
 * shown. Positions 0, 2 and 8 show the add_watermark icon. Positions 2, 5 and 8 hide the divider
 * line, and all other positions show it.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;

public class VerticalFigureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VerticalFigureAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        // Other positions leave the icon view as the layout or an earlier bind left it. Example:
        // position 2 gets the icon and no divider, while position 3 gets only the divider.
        if (position == 0 || position == 2 || position == 8) {
            helper.setVisible(R.id.itme_vertical_icon_iv, true);
            helper.setImageResource(R.id.itme_vertical_icon_iv, R.drawable.add_watermark);
        }
        if (position == 2 || position == 5 || position == 8) {
            helper.setVisible(R.id.line_vertical_view, false);
        } else
            helper.setVisible(R.id.line_vertical_view, true);
    }
}
