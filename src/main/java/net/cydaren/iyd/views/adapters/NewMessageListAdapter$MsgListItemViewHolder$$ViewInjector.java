package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CusImageview;

public class NewMessageListAdapter$MsgListItemViewHolder$$ViewInjector<T extends NewMessageListAdapter.MsgListItemViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        paramT.ivUserImgMsgListItem = ((CusImageview) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.ivUserImgMsgListItem, "field 'ivUserImgMsgListItem'"),
                R.id.ivUserImgMsgListItem, "field 'ivUserImgMsgListItem'"));
        paramT.tvUserNameMsgListItem = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tvUserNameMsgListItem, "field 'tvUserNameMsgListItem'"),
                R.id.tvUserNameMsgListItem, "field 'tvUserNameMsgListItem'"));
        paramT.tvTimeMsgListItem = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tvTimeMsgListItem, "field 'tvTimeMsgListItem'"),
                R.id.tvTimeMsgListItem, "field 'tvTimeMsgListItem'"));
        paramT.tvContentMsgListItem = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tvContentMsgListItem, "field 'tvContentMsgListItem'"),
                R.id.tvContentMsgListItem, "field 'tvContentMsgListItem'"));
        paramT.ivImgCoverMsgListItem = ((ImageView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.ivImgCoverMsgListItem, "field 'ivImgCoverMsgListItem'"),
                R.id.ivImgCoverMsgListItem, "field 'ivImgCoverMsgListItem'"));
        paramT.tvFollowStatusMsgList = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tvFollowStatusMsgList, "field 'tvFollowStatusMsgList'"),
                R.id.tvFollowStatusMsgList, "field 'tvFollowStatusMsgList'"));
    }

    @Override
    public void reset(T paramT) {
        paramT.ivUserImgMsgListItem = null;
        paramT.tvUserNameMsgListItem = null;
        paramT.tvTimeMsgListItem = null;
        paramT.tvContentMsgListItem = null;
        paramT.ivImgCoverMsgListItem = null;
        paramT.tvFollowStatusMsgList = null;
    }
}
