/*
 * Lists SubscribeBean entries in a RecyclerView. Each row shows a poster, game number, title and
 * picture count. Data arrives through the constructor, fillData or setmDatas, and all of them
 * share one beans list. Tapping a row opens a search-result screen for that entry. The delete
 * button asks for confirmation; on confirm, it first asks the hosting MySubscribeListActivity, if
 * that is the host, to delete the subscription, then removes the row from beans and animates its
 * removal.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SubscribeBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MySubscribeListActivity;

public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list itself, so clearing or appending here changes that
     * list too. It may be null, which getItemCount treats as empty.
     */
    private List<SubscribeBean> beans;
    private Activity activity;

    public SubscribeListAdapter(Activity activity, List<SubscribeBean> data) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.beans = data;
    }

    /**
     * Example: with 5 rows and a 3-item list, load type 0 or 1 leaves 3 rows, while any other load
     * type leaves 8. A null list counts as empty, so a replacing load with null clears the rows.
     */
    public void fillData(List<SubscribeBean> list, int loadtype) {
        if (beans == null) {
            beans = new ArrayList<>();
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // load types 0 and 1 replace the current data, others append
        switch (loadtype) {
            case 0:
            case 1:
                beans.clear();
                break;
        }

        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Always replaces the rows, whatever was loaded before; the list instance is kept and refilled
     * rather than swapped.
     */
    public void setmDatas(ArrayList<SubscribeBean> beans) {
        if (this.beans == null) {
            this.beans = new ArrayList<>();
        }
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = this.inflater.inflate(R.layout.item_my_subcrible_list, parent, false);
        return new SportItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SportItemViewHolder) {
            // With no data nothing is bound, so the inflated layout keeps its default contents.
            if (null == beans || beans.size() == 0) {
                return;
            }
            final SubscribeBean bean = beans.get(position);
            ((SportItemViewHolder) holder).bindItem(bean, activity);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position, so ids shift when rows are removed.
        return i;
    }

    /**
     * Not static, so the click handlers can reach the adapter's beans, activity and
     * notifyItemRemoved.
     */
    public class SportItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_tag_name)
        TextView tv_tag_name;
        @InjectView(R.id.tv_activity_name)
        TextView tv_activity_name;
        @InjectView(R.id.tv_photo_count)
        TextView tv_photo_count;
        @InjectView(R.id.rl_item)
        RelativeLayout rl_item;
        @InjectView(R.id.btn_delete)
        Button btn_delete;


        /**
         * Fills the six annotated fields through the generated SportItemViewHolder injector; it
         * must run before bindItem uses them.
         */
        public SportItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }

        /**
         * Listeners are replaced on every bind so that recycled holders act on the bean currently
         * shown.
         */
        public void bindItem(final SubscribeBean bean, final Activity activity) {
            ChangePicDegree.showImg(iv_image, bean.getPoster_url(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            tv_activity_name.setText(bean.getTitle());
            tv_tag_name.setText(bean.getGame_number());
            // The picture count is shown with a fixed unit suffix appended.
            tv_photo_count.setText(bean.getPic_count() + "张");
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != bean)
                        ToggleAcitivyUtil.toSearchResultActivity(
                                activity, bean.getTitle(), bean.getActivity_id(), bean.getGame_number(), -1);
                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != bean)
                        new AlertDialog.Builder(activity).setTitle(R.string.tips)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The server-side delete request is made only when the
                                    // adapter's activity is a MySubscribeListActivity. The local
                                    // row is removed in either case.
                                    if (SubscribeListAdapter.this.activity != null
                                            && SubscribeListAdapter.this.activity instanceof MySubscribeListActivity) {
                                        MySubscribeListActivity desActivty = (MySubscribeListActivity) SubscribeListAdapter.this.activity;
                                        desActivty.deleteSubscrible(bean.getPl_id(), bean.getActivity_id());
                                    }
                                    // The position is read when the dialog is confirmed, not when
                                    // the row was bound, because earlier removals may have shifted
                                    // this row. NO_POSITION means the holder is no longer bound to
                                    // a row, so nothing is removed locally, although the delete
                                    // request above has already been sent.
                                    int deletePosision = getAdapterPosition();
                                    if (deletePosision == RecyclerView.NO_POSITION) {
                                        return;
                                    }
                                    beans.remove(deletePosision);
                                    // Notifies only the removed slot, so later rows move up
                                    // without rebinding the whole list.
                                    notifyItemRemoved(deletePosision);
                                }
                            })
                            .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                // Pressing cancel only closes the dialog.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setMessage(R.string.u_sure_del_bind_num).create().show();
                }
            });
        }
    }
}
