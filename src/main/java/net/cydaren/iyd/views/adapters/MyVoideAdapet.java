package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class MyVoideAdapet extends BaseQuickAdapter<UserVideoListBean,BaseViewHolder> {

    private Activity activity;
    private int mode;
    public MyVoideAdapet(int layoutResId, @Nullable List<UserVideoListBean> data, Activity activity,int mode) {
        super(layoutResId, data);
        this.activity = activity ;
        this.mode = mode ;
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserVideoListBean bean) {
        RelativeLayout view = holder.getView(R.id.my_video_rela) ;
        RoundedImageView coverImage = holder.getView(R.id.my_video_iv);
        TextView nameText = (TextView) holder.getView(R.id.avtivity_name_tv);
        TextView timeText = (TextView) holder.getView(R.id.video_time_tv);
        TextView numText = (TextView) holder.getView(R.id.video_num_tv);
        TextView numBackText = (TextView) holder.getView(R.id.show_video_num_back);
        TextView numShowText = (TextView) holder.getView(R.id.show_video_num);
        nameText.setText(bean.getActivity_name());

        if(mode == 0){//收到的视频
            ChangePicDegree.showImg(coverImage, bean.getActivity_cover_pic(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            timeText.setText("时间:"+ DateUtil.formatDateLong(bean.getAc_start_time(), DateUtil.FORMAT_SHORT));
            timeText.setVisibility(View.VISIBLE);
            numText.setText("视频:" + bean.getAll_v_count());
            numBackText.setVisibility(View.GONE);
            numShowText.setVisibility(View.GONE);
        }else {// 发出的我的视频
            ChangePicDegree.showImg(coverImage, bean.getCover_picture(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            String submitTime = DateUtil.formatDateLong(bean.getSubmit_time(), DateUtil.FORMAT_SHORT);
            timeText.setVisibility(View.GONE);
            numText.setText("制作时间:" + submitTime);
            numBackText.setVisibility(View.VISIBLE);
            numShowText.setVisibility(View.VISIBLE);
            numShowText.setText("视频:"+(holder.getPosition()+1));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    if (bean.getAll_v_count() > 1) {
                        ToggleAcitivyUtil.toMyVoideActivity(mContext, bean.getActivity_name(), 1, bean.getActivity_id());
                    } else {
                        ToggleAcitivyUtil.toShowVideoActivity(mContext, bean.getActivity_name(), bean.getBatch_no(), "" + bean.getActivity_id());
                    }
                } else {
                    ToggleAcitivyUtil.toShowVideoActivity(mContext, bean.getActivity_name(), bean.getBatch_no(), "" + bean.getActivity_id());
                }
            }
        });
    }
}
