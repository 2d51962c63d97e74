/*
 * Holds the title TextView of a likes group header and sets its text from the group's title
 * string.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ViewsUtil;

public class LikesHeaderViewHolder {
    private Context context;
    private TextView titleView;

    public LikesHeaderViewHolder(View view, Context context) {
        this.context = context;
        titleView = (TextView) ViewsUtil.find(view, R.id.title);
    }

    /**
     * Blank titles are replaced with StringUtils.empty() before the text is set.
     */
    public void bindItem(String title) {
        if (StringUtils.isBlank(title)) {
            title = StringUtils.empty();
        }
        titleView.setText(title);
    }
}
