/*
 * Binds each view field of a PromotionFragment to the view with the matching id under a given
 * root, and clears those fields again. inject looks up every id with findRequiredView and then
 * converts the result to the field's declared type with castView. reset sets the same fields back
 * to null. The fragment calls inject from onCreateView and reset from onDestroyView, so the fields
 * hold views only between those two calls.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * The type bound lets this class assign the fragment's package-private fields directly, which
 * works because it sits in the same package as PromotionFragment.
 */
public class PromotionFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.PromotionFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup is required, so an id missing from the
        // inflated layout makes findRequiredView throw instead of leaving the field null. The
        // quoted description names the field in that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'");
        // castView converts the found view to the field's declared type, here CircleImageView. A
        // layout whose view has another class fails at this call rather than later in the
        // fragment.
        target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
        view = (View) finder.findRequiredView(source, R.id.assessment_Name, "field 'assessmentName'");
        target.assessmentName = finder.castView(view, R.id.assessment_Name, "field 'assessmentName'");
        view = (View) finder.findRequiredView(source, R.id.assessmengt_title, "field 'assessmengtTitle'");
        target.assessmengtTitle = finder.castView(view, R.id.assessmengt_title, "field 'assessmengtTitle'");
        view = (View) finder.findRequiredView(source, R.id.assessmengt_superior_title, "field 'assessmengtSuperiorTitle'");
        target.assessmengtSuperiorTitle = finder.castView(view, R.id.assessmengt_superior_title, "field 'assessmengtSuperiorTitle'");
        view = (View) finder.findRequiredView(source, R.id.toplinearLayout, "field 'toplinearLayout'");
        target.toplinearLayout = finder.castView(view, R.id.toplinearLayout, "field 'toplinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.seekbar_proges, "field 'seekbarProges'");
        target.seekbarProges = finder.castView(view, R.id.seekbar_proges, "field 'seekbarProges'");
        view = (View) finder.findRequiredView(source, R.id.progesssText, "field 'progesssText'");
        target.progesssText = finder.castView(view, R.id.progesssText, "field 'progesssText'");
        view = (View) finder.findRequiredView(source, R.id.seekBarLinear, "field 'seekBarLinear'");
        target.seekBarLinear = finder.castView(view, R.id.seekBarLinear, "field 'seekBarLinear'");
        view = (View) finder.findRequiredView(source, R.id.bigpicture_Image, "field 'bigpictureImage'");
        target.bigpictureImage = finder.castView(view, R.id.bigpicture_Image, "field 'bigpictureImage'");
        view = (View) finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
        target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
        view = (View) finder.findRequiredView(source, R.id.assessmengt_time, "field 'assessmengtTime'");
        target.assessmengtTime = finder.castView(view, R.id.assessmengt_time, "field 'assessmengtTime'");
        view = (View) finder.findRequiredView(source, R.id.text_numberA, "field 'textNumberA'");
        target.textNumberA = finder.castView(view, R.id.text_numberA, "field 'textNumberA'");
        view = (View) finder.findRequiredView(source, R.id.text_numberB, "field 'textNumberB'");
        target.textNumberB = finder.castView(view, R.id.text_numberB, "field 'textNumberB'");
        view = (View) finder.findRequiredView(source, R.id.text_numberC, "field 'textNumberC'");
        target.textNumberC = finder.castView(view, R.id.text_numberC, "field 'textNumberC'");
        // mine_linear_rank and mine_linear_ran are two different ids bound to two different
        // fields. The fragment shows one row and hides the other, so swapping these pairs would
        // reverse which row is shown.
        view = (View) finder.findRequiredView(source, R.id.mine_linear_rank, "field 'mineLinearRank'");
        target.mineLinearRank = finder.castView(view, R.id.mine_linear_rank, "field 'mineLinearRank'");
        view = (View) finder.findRequiredView(source, R.id.text_numberD, "field 'textNumberD'");
        target.textNumberD = finder.castView(view, R.id.text_numberD, "field 'textNumberD'");
        view = (View) finder.findRequiredView(source, R.id.text_numberE, "field 'textNumberE'");
        target.textNumberE = finder.castView(view, R.id.text_numberE, "field 'textNumberE'");
        view = (View) finder.findRequiredView(source, R.id.mine_linear_ran, "field 'mineLinearRan'");
        target.mineLinearRan = finder.castView(view, R.id.mine_linear_ran, "field 'mineLinearRan'");
        view = (View) finder.findRequiredView(source, R.id.hide_Linear, "field 'hideLinear'");
        target.hideLinear = finder.castView(view, R.id.hide_Linear, "field 'hideLinear'");
        view = (View) finder.findRequiredView(source, R.id.recycler_prone, "field 'recyclerProne'");
        target.recyclerProne = finder.castView(view, R.id.recycler_prone, "field 'recyclerProne'");
        view = (View) finder.findRequiredView(source, R.id.recycler_title, "field 'recyclerTitle'");
        target.recyclerTitle = finder.castView(view, R.id.recycler_title, "field 'recyclerTitle'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = (View) finder.findRequiredView(source, R.id.noView_tv, "field 'noViewTv'");
        target.noViewTv = finder.castView(view, R.id.noView_tv, "field 'noViewTv'");
        // noViewTv and dialogLoadingView are the views the fragment null-checks before use,
        // because its callbacks can run after reset has cleared them.
        view = (View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Clears every field that inject assigns, so the fragment stops referencing views from a
     * destroyed layout. A field added to inject must also be added here, or it keeps its old view.
     */
    @Override
    public void reset(T target) {

        target.userHeadImage = null;
        target.assessmentName = null;
        target.assessmengtTitle = null;
        target.assessmengtSuperiorTitle = null;
        target.toplinearLayout = null;
        target.seekbarProges = null;
        target.progesssText = null;
        target.seekBarLinear = null;
        target.bigpictureImage = null;
        target.backImage = null;
        target.assessmengtTime = null;
        target.textNumberA = null;
        target.textNumberB = null;
        target.textNumberC = null;
        target.mineLinearRank = null;
        target.textNumberD = null;
        target.textNumberE = null;
        target.mineLinearRan = null;
        target.hideLinear = null;
        target.recyclerProne = null;
        target.recyclerTitle = null;
        target.linearLayout = null;
        target.noViewTv = null;
        target.dialogLoadingView = null;
    }
}
