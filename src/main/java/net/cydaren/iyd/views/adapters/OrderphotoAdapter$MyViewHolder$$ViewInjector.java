/*
 * Fills OrderphotoAdapter.MyViewHolder's image and count fields from views found by id in the item
 * layout when ButterKnife.inject runs on the holder, and sets both back to null in reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class OrderphotoAdapter$MyViewHolder$$ViewInjector<T extends OrderphotoAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, naming the field, if the id is absent from the layout; castView
        // then casts the found view to the field's type.
        target.expandablelistviewIv = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.expandablelistview_iv, "field 'expandablelistviewIv'"), R.id.expandablelistview_iv, "field 'expandablelistviewIv'");
        target.expandablelistviewIvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.expandablelistview_iv_num, "field 'expandablelistviewIvNum'"), R.id.expandablelistview_iv_num, "field 'expandablelistviewIvNum'");
    }

    @Override
    public void reset(T target) {
        target.expandablelistviewIv = null;
        target.expandablelistviewIvNum = null;
    }
}
