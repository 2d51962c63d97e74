/*
 * Lists the users who provided material for an activity, one row per Race, showing avatar, name,
 * uploaded picture count and a follow button. fillData adopts the first list it receives and
 * afterwards appends only races not already present, redrawing only when something was added.
 * ViewHolder.bind fills a row and wires its clicks: the avatar opens that user's profile, and the
 * follow button sends a follow or unfollow request through a presenter that the holder creates
 * once. Each follow click updates the button and writes the new social status back into the Race,
 * so later binds of that row show the new state.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityMaterialProviderList;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

public class ActivityMaterialProviderListAdapter extends BaseAdapter{
    private ArrayList<Race> races;
    private LayoutInflater inflater;
    private Activity activity;
    public ActivityMaterialProviderListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The first call keeps the passed list itself; later calls compare with contains, so
     * duplicates depend on Race.equals. For example, holding [A, B] and passing [B, C] adds C and
     * redraws once; passing [A] changes nothing and does not redraw.
     */
    public void fillData(ArrayList<Race> races) {
        LogCus.d("ActivityMaterialProviderListAdapter","开始填充数据");
        boolean isAdd = false;
        if (null == this.races) {
            this.races = races;
            isAdd = true;
        } else {
            for (Race race : races) {
                if (!this.races.contains(race)) {
                    this.races.add(race);
                    isAdd = true;
                    LogCus.d("ActivityMaterialProviderListAdapter","成功填充了数据>>>");
                }
            }
        }
        if (isAdd) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == races ? 0 : races.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null while no data has been filled.
        return null == races ? null : races.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == races ? 0 : races.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // 绑定控件
            convertView = inflater.inflate(R.layout.adapter_activity_material_provider_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is reached only for positions below getCount, and getCount is zero while races
        // is null.
        holder.bind(races.get(position), activity);
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.user_image_iv)
        CircleImageView userImageIv;
        @InjectView(R.id.user_name_tv)
        TextView userNameTv;
        @InjectView(R.id.provide_material_count_tv)
        TextView provideMaterialCountTv;
        @InjectView(R.id.attention_detail_iv)
        ImageView attentionDetailIv;
        @InjectView(R.id.relative_layout)
        RelativeLayout relativeLayout;
        Presenter_ActivityMaterialProviderList presenter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Race race, final Activity activity) {
            // Created on first bind and reused when the row is recycled, so it stays tied to the
            // activity passed the first time.
            if (null == presenter) {
                presenter = new Presenter_ActivityMaterialProviderList(activity);
            }
            // 设置头像
            ImageUtils.showCircleImgViaNet(userImageIv, race.getUser_img(), R.drawable.profile_avatar_empty);

            userImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toProfileActivity(activity,race.getUid());
                }
            });
            // 设置用户名
            userNameTv.setText(race.getUser_name());
            // 设置自己上传了多少张照片
            provideMaterialCountTv.setText("上传了" + String.valueOf(race.getPicCount()) + "张照片");
            // The follow button is hidden on the viewer's own row and for anonymous logins;
            // INVISIBLE keeps its space, so the row layout does not shift.
            if (race.getUid()==LoginManager.getUserUid()||LoginManager.isAnonymityLogined()){
                attentionDetailIv.setVisibility(View.INVISIBLE);
            }else {
                attentionDetailIv.setVisibility(View.VISIBLE);
            }
            // 设置是否关注此人
            switch (race.getSocial_status()) {
                case 0:
                    attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_addattention);
                    break;
                case 1:
                    attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_hassubscribe);
                    break;
                case 2:
                    attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_addfans);
                    break;
                case 3:
                    attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_eachother );
                    break;
                default:
                    attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_addattention);
                    break;
            }
            attentionDetailIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the button is clicked, not when the row is bound, so
                    // repeated clicks alternate 0 and 1, or 2 and 3; other values do nothing.
                    switch (race.getSocial_status()) {
                        case 0:
                            // 关注
                            presenter.saveAttentionStatus(race.getUid(), 1);
                            attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_hassubscribe);
                            // The drawable and status change right after the request call, without
                            // using any result from it.
                            race.setSocial_status(1);
                            break;
                        case 1:
                            // 取消关注
                            presenter.saveAttentionStatus( race.getUid(), 0);
                            attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_addattention);
                            race.setSocial_status(0);
                            break;
                        case 2:
                            // 关注
                            presenter.saveAttentionStatus(race.getUid(), 1);
                            attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_eachother);
                            race.setSocial_status(3);
                            break;
                        case 3:
                            // 取消关注
                            presenter.saveAttentionStatus(race.getUid(), 0);
                            attentionDetailIv.setBackgroundResource(R.drawable.iyd_relationship_addfans);
                            race.setSocial_status(2);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }
}
