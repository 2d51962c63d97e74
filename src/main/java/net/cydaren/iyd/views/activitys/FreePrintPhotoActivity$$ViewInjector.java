/*
 * Binds the ten view fields of FreePrintPhotoActivity to the views in its layout, and later clears
 * them. Each view is looked up by resource id and cast to the field's declared type. inject runs
 * when the activity calls ButterKnife.inject after setContentView. reset nulls the same fields so
 * the activity stops holding its views.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class FreePrintPhotoActivity$$ViewInjector<T extends FreePrintPhotoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view under source by id, and castView
   * assigns it with the field's type. The quoted field name labels the error raised when a view is
   * absent or of the wrong type, so one missing id stops the whole binding.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack'");
    target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_post_name, "field 'etPostName'");
    target.etPostName = finder.castView(view, R.id.et_post_name, "field 'etPostName'");
    view = finder.findRequiredView(source, R.id.et_post_phone, "field 'etPostPhone'");
    target.etPostPhone = finder.castView(view, R.id.et_post_phone, "field 'etPostPhone'");
    view = finder.findRequiredView(source, R.id.et_address_province, "field 'etAddressProvince'");
    target.etAddressProvince = finder.castView(view, R.id.et_address_province, "field 'etAddressProvince'");
    view = finder.findRequiredView(source, R.id.et_address_city, "field 'etAddressCity'");
    target.etAddressCity = finder.castView(view, R.id.et_address_city, "field 'etAddressCity'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.tv_selected_photo_number, "field 'tvSelectedPhotoNumber'");
    target.tvSelectedPhotoNumber = finder.castView(view, R.id.tv_selected_photo_number, "field 'tvSelectedPhotoNumber'");
    view = finder.findRequiredView(source, R.id.recycler_print_photo, "field 'recyclerPrintPhoto'");
    target.recyclerPrintPhoto = finder.castView(view, R.id.recycler_print_photo, "field 'recyclerPrintPhoto'");
    view = finder.findRequiredView(source, R.id.tv_submit_print_info, "field 'tvSubmitPrintInfo'");
    target.tvSubmitPrintInfo = finder.castView(view, R.id.tv_submit_print_info, "field 'tvSubmitPrintInfo'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to one method belongs in the
   * other.
   */
  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.tvTitle = null;
    target.etPostName = null;
    target.etPostPhone = null;
    target.etAddressProvince = null;
    target.etAddressCity = null;
    target.etAddressDetail = null;
    target.tvSelectedPhotoNumber = null;
    target.recyclerPrintPhoto = null;
    target.tvSubmitPrintInfo = null;
  }
}
