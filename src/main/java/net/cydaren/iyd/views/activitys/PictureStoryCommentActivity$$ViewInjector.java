/*
 * Binds the five view fields of PictureStoryCommentActivity during ButterKnife.inject and nulls
 * them again in reset. Each lookup is required, so a missing or wrongly typed view throws with the
 * field named in the message.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PictureStoryCommentActivity$$ViewInjector<T extends PictureStoryCommentActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // leftButton is read from R.id.left_back_ib as an ImageButton, and this is the ID that
        // onClick in the activity compares against.
        target.leftButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.left_back_ib, "field 'leftButton'"), R.id.left_back_ib, "field 'leftButton'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.lvRootLayoutUGCDetail = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvRootLayoutUGCDetail, "field 'lvRootLayoutUGCDetail'"), R.id.lvRootLayoutUGCDetail, "field 'lvRootLayoutUGCDetail'");
        target.etCommentUgcDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCommentUgcDetail, "field 'etCommentUgcDetail'"), R.id.etCommentUgcDetail, "field 'etCommentUgcDetail'");
        // btnPublishCommentUgcDetail is bound as a TextView, so the layout may use any TextView
        // subclass for it.
        target.btnPublishCommentUgcDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnPublishCommentUgcDetail, "field 'btnPublishCommentUgcDetail'"), R.id.btnPublishCommentUgcDetail, "field 'btnPublishCommentUgcDetail'");
    }

    /**
     * Clears every field that inject set.
     */
    @Override
    public void reset(T target) {
        target.leftButton = null;
        target.tvTitle = null;
        target.lvRootLayoutUGCDetail = null;
        target.etCommentUgcDetail = null;
        target.btnPublishCommentUgcDetail = null;
    }
}
