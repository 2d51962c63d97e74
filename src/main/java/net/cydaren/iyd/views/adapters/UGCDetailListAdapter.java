/*
 * A ListView adapter for UGC comments. Each row shows the avatar, user name, content and publish
 * time, plus a delete link when the comment's isCanDelete flag is 1. Tapping the avatar opens that
 * user's personal home, and a long press passes the user's id and name to the AtSomeoneClicked
 * listener. Confirming a delete calls the presenter with the comment id and row position. The
 * adapter also serves as the presenter's view, and deleteConnent removes the comment at the index
 * it receives.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CanDeleteComment;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_CanDeleteComment;
import net.cydaren.iyd.views.widget.CircleImageView;

public class UGCDetailListAdapter extends BaseAdapter implements
        View_CanDeleteComment {
    Activity activity;
    /**
     * Kept as the caller's list itself, so removals in deleteConnent also change that list.
     */
    List<UGCComment> comments;
    LayoutInflater inflater;
    private Presenter_CanDeleteComment presenter;

    /**
     * The presenter is built with this adapter as its view, so it reports delete results back
     * here.
     */
    public UGCDetailListAdapter(Activity activity, AtSomeoneClicked atSomeoneClicked, List<UGCComment> comments) {
        this.activity = activity;
        this.atSomeoneListener = atSomeoneClicked;
        this.comments = comments;
        inflater = LayoutInflater.from(activity);
        if (presenter == null) {
            presenter = new Presenter_CanDeleteComment(this.activity, this);
        }
    }

    /**
     * Replaces the shown comments (null shows none).
     */
    public void fillData(List<UGCComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; otherwise it indexes directly, so an out-of-range
        // position throws.
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return comments == null ? 0 : comments.size() ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses recycled rows by keeping their holder in the view's tag, so inflation and view
        // lookup happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.iyd_ugc_detail_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final   UGCComment comment = this.comments.get(position);
        // Only the value 1 shows the delete link; every other value hides it, including on a
        // recycled row.
        if (this.comments.get(position).getIsCanDelete() == 1){
            holder.deleteTv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTv.setVisibility(View.GONE);
        }

        ImageUtils.showCircleImgViaNet(holder.ivUserImgUgcDetailListItem, comment.getUser_img(), R.mipmap.iyd_default_profile_photo);

        holder.ivUserImgUgcDetailListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, comment.getUid());
            }
        });
        holder.ivUserImgUgcDetailListItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener consumed the long press, so without one the
                // press is not treated as handled.
                if (atSomeoneListener != null) {
                    atSomeoneListener.atThisOne(comment.getUid(), comment.getUser_name());
                    return true;
                }
                return false;
            }
        });
        holder.tvUserNameUgcDetailListItem.setText(comment.getUser_name());
        holder.tvUGCContentUgcDetailListItem.setText(String.valueOf(comment.getContent()));
        holder.tvPublishTimeUgcDetailItem.setText(comment.publishTime());

        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener given to the dialog sends the delete request with the comment id
                // and the position captured at bind time, then hides the dialog.
                Dialogutils.showTwoBlueDialog(activity, "确认删除吗？", "取消", "确定",
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.canDelete(comment.getId(), position);
                        Dialogutils.hideAialog();
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Progress, button, toast and token callbacks of the view interface do nothing here; only
     * deleteConnent acts.
     */
    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showToast(String info) {

    }

    /**
     * A null response leaves the list unchanged. Otherwise the int argument is used as the row
     * index. Example: with comments [a, b, c] and type 1, the list becomes [a, c] and is redrawn.
     */
    @Override
    public void deleteConnent(ResponseBean ugcDetailRespons, int type) {
        if (ugcDetailRespons == null) {
            return;
        }
        comments.remove(type);
        notifyDataSetChanged();
    }

    @Override
    public void refreshToken(int type) {
    }

    /**
     * Static, so it holds only views; its annotated fields are filled by the generated injector
     * when it is constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.ivUserImgUgcDetailListItem)
        CircleImageView ivUserImgUgcDetailListItem;
        @InjectView(R.id.tvUserNameUgcDetailListItem)
        TextView tvUserNameUgcDetailListItem;
        @InjectView(R.id.tvUGCContentUgcDetailListItem)
        TextView tvUGCContentUgcDetailListItem;
        @InjectView(R.id.tvPublishTimeUgcDetailItem)
        TextView tvPublishTimeUgcDetailItem;
        @InjectView(R.id.delete_tv)
        TextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Set from the constructor and may be null, which the long-press handler checks for.
     */
    private AtSomeoneClicked atSomeoneListener;

    public interface AtSomeoneClicked {
        void atThisOne(long uid, String userName);
    }
}
