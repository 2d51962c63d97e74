/*
 * Binds ten view fields of a ForThankListActivity to the views with matching resource ids, and
 * clears them again. inject must run after the activity's content view is set, because each lookup
 * goes through findRequiredView, which fails on a missing id instead of returning null. reset sets
 * all ten fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ForThankListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ForThankListActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each field follows one pattern. The view is found under source by id, then castView checks
     * it against the field's declared type. The quoted field name only labels the error when
     * either step fails.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.downloadSuccessTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.download_success_tv,
                "field 'downloadSuccessTv'"), R.id.download_success_tv, "field 'downloadSuccessTv'");
        // The field name and the id differ here: rightTv is the view with id right_bank_card,
        // which the activity uses as its price-note button.
        target.rightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_bank_card, "field 'rightTv'"),
                R.id.right_bank_card, "field 'rightTv'");
        target.downloadSuccessCard = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.download_success_card,
                        "field 'downloadSuccessCard'"), R.id.download_success_card,
                "field 'downloadSuccessCard'");
        target.discountPriceRala = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.discount_price_rala,
                "field 'discountPriceRala'"), R.id.discount_price_rala, "field 'discountPriceRala'");
        target.discountPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_price_tv,
                "field 'discountPriceTv'"), R.id.discount_price_tv, "field 'discountPriceTv'");
        target.originalPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.original_price_tv,
                "field 'originalPriceTv'"), R.id.original_price_tv, "field 'originalPriceTv'");
        target.discountPriceInforTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.discount_price_infor_tv, "field 'discountPriceInforTv'"), R.id.discount_price_infor_tv,
                "field 'discountPriceInforTv'");
        target.discountRemindTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_remind_tv,
                "field 'discountRemindTv'"), R.id.discount_remind_tv, "field 'discountRemindTv'");
        // bt_tv_go_pay is bound to the tv_go_thanks view, which the activity also looks up by id
        // as its pay button.
        target.bt_tv_go_pay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go_thanks,
                "field 'bt_tv_go_pay'"), R.id.tv_go_thanks, "field 'bt_tv_go_pay'");
        target.tv_cutoffmark_image1 = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_cutoffmark_image1, "field 'tv_cutoffmark_image1'"), R.id.tv_cutoffmark_image1,
                "field 'tv_cutoffmark_image1'");
    }

    /**
     * Drops every reference inject set, so the target no longer holds the views after reset.
     */
    @Override
    public void reset(T target) {
        target.downloadSuccessTv = null;
        target.rightTv = null;
        target.downloadSuccessCard = null;
        target.discountPriceRala = null;
        target.discountPriceTv = null;
        target.originalPriceTv = null;
        target.discountPriceInforTv = null;
        target.discountRemindTv = null;
        target.bt_tv_go_pay = null;
        target.tv_cutoffmark_image1 = null;
    }
}
