/*
 * Binds the six message-row views of a CanDeletedNewMessageListAdapter.MsgListItemViewHolder into
 * the holder's fields by layout id: avatar, user name, time, content, cover image and follow
 * status. reset clears every one of them, so the holder no longer holds the views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CusImageview;

public class CanDeletedNewMessageListAdapter$MsgListItemViewHolder$$ViewInjector<T extends CanDeletedNewMessageListAdapter.MsgListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch reference for each lookup before the assignment.
    View view;
    // Each pair looks up a required view in source, failing with the quoted field name when the id
    // is missing, and then casts it to the field's type. The avatar field is a CusImageview and
    // the cover is an ImageView.
    view = finder.findRequiredView(source, R.id.ivUserImgMsgListItem, "field 'ivUserImgMsgListItem'");
    target.ivUserImgMsgListItem = finder.castView(view, R.id.ivUserImgMsgListItem, "field 'ivUserImgMsgListItem'");
    view = finder.findRequiredView(source, R.id.tvUserNameMsgListItem, "field 'tvUserNameMsgListItem'");
    target.tvUserNameMsgListItem = finder.castView(view, R.id.tvUserNameMsgListItem, "field 'tvUserNameMsgListItem'");
    view = finder.findRequiredView(source, R.id.tvTimeMsgListItem, "field 'tvTimeMsgListItem'");
    target.tvTimeMsgListItem = finder.castView(view, R.id.tvTimeMsgListItem, "field 'tvTimeMsgListItem'");
    view = finder.findRequiredView(source, R.id.tvContentMsgListItem, "field 'tvContentMsgListItem'");
    target.tvContentMsgListItem = finder.castView(view, R.id.tvContentMsgListItem, "field 'tvContentMsgListItem'");
    view = finder.findRequiredView(source, R.id.ivImgCoverMsgListItem, "field 'ivImgCoverMsgListItem'");
    target.ivImgCoverMsgListItem = finder.castView(view, R.id.ivImgCoverMsgListItem, "field 'ivImgCoverMsgListItem'");
    view = finder.findRequiredView(source, R.id.tvFollowStatusMsgList, "field 'tvFollowStatusMsgList'");
    target.tvFollowStatusMsgList = finder.castView(view, R.id.tvFollowStatusMsgList, "field 'tvFollowStatusMsgList'");
  }

  /**
   * Sets to null the same six fields that inject filled.
   */
  @Override public void reset(T target) {
    target.ivUserImgMsgListItem = null;
    target.tvUserNameMsgListItem = null;
    target.tvTimeMsgListItem = null;
    target.tvContentMsgListItem = null;
    target.ivImgCoverMsgListItem = null;
    target.tvFollowStatusMsgList = null;
  }
}
