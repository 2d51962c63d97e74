/*
 * Binds the four views of SportsInfoAdapter.SportItemViewHolder. inject looks up each one by id in
 * source as a required view and fails with that field's name if it is absent. It then casts the
 * view to the field's type and stores it. reset sets all four fields back to null. Ids and field
 * names match one to one: iv_image, tv_time, tv_title and rl_item.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SportsInfoAdapter$SportItemViewHolder$$ViewInjector<T extends SportsInfoAdapter.SportItemViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.rl_item = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'"), R.id.rl_item, "field 'rl_item'");
    }

    @Override
    public void reset(T target) {
        target.iv_image = null;
        target.tv_time = null;
        target.tv_title = null;
        target.rl_item = null;
    }
}
