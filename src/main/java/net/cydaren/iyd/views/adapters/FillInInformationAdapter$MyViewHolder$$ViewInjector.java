/*
 * Binds the four views of a FillInInformationAdapter row into MyViewHolder fields through Butter
 * Knife. inject looks up each view by id and casts it to the field's type, and reset sets the same
 * four fields back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class FillInInformationAdapter$MyViewHolder$$ViewInjector<T extends FillInInformationAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the row
    // layout, so the layout ids and these fields must match.
    view = finder.findRequiredView(source, R.id.information_fill_iv, "field 'informationFillIv'");
    target.informationFillIv = finder.castView(view, R.id.information_fill_iv, "field 'informationFillIv'");
    view = finder.findRequiredView(source, R.id.print_reduce, "field 'printReduce'");
    target.printReduce = finder.castView(view, R.id.print_reduce, "field 'printReduce'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.print_add, "field 'printAdd'");
    target.printAdd = finder.castView(view, R.id.print_add, "field 'printAdd'");
  }

  @Override public void reset(T target) {
    target.informationFillIv = null;
    target.printReduce = null;
    target.et_money = null;
    target.printAdd = null;
  }
}
