/*
 * Binds activity preview cards. Each card has a poster, a title, a title image for creater_type 0,
 * and a status tag. The tag reads "暂未开始" when no photos are uploaded and "新增" when have_new_pic is
 * 1, and it is hidden when photos exist and have_new_pic is 0. The last card has no right margin.
 * A tap records a statistics event, then opens the album screen for that activity.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AcForeshowListBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class PreviewAdapter extends BaseQuickAdapter<AcForeshowListBean.ResultBean.ActivitysBean, BaseViewHolder> {
    /**
     * Read once from data.size() in the constructor, so data must not be null; later changes to
     * the list do not update it.
     */
    private final int itemCount;
    private Activity activity;

    public PreviewAdapter(@LayoutRes int layoutResId, @Nullable List<AcForeshowListBean.ResultBean.ActivitysBean> data, Activity activity) {
        super(layoutResId, data);
        this.itemCount = data.size();
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AcForeshowListBean.ResultBean.ActivitysBean item) {

        RoundedImageView posterIv = helper.getView(R.id.preview_poster_iv);
        RelativeLayout posterRela = helper.getView(R.id.preview_poster_rela);
        ImageView posterTitleIv = helper.getView(R.id.poster_title_iv);
        TextView state_tv = helper.getView(R.id.state_tv);

        if (item.getCreater_type() == 0) {
            posterTitleIv.setVisibility(View.VISIBLE);
            ChangePicDegree.showImgTitle(posterTitleIv, item.getPortal_pic());
        } else {
            posterTitleIv.setVisibility(View.GONE);
        }
        // Turns the zero-based position into a count to compare with itemCount: with 5 cards,
        // position 4 gives 5 and marks the last card.
        int adapterPosition = helper.getAdapterPosition() + 1;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) posterRela.getLayoutParams();

        // 上传照片数量为0 显示 "暂未开始", 有新照片时显示“新增”
        int upload = item.getActivity_photo_count();
        int newupload = item.getHave_new_pic();
        // The checks run in order and the later one wins: with no uploads and have_new_pic 1, the
        // tag ends as "新增" with the yellow background.
        if (upload == 0) {
            state_tv.setText("暂未开始");
            state_tv.setBackgroundResource(R.drawable.eded_button_shape);
            state_tv.setVisibility(View.VISIBLE);
        }

        if (newupload == 1) {
            state_tv.setText("新增");
            state_tv.setBackgroundResource(R.drawable.yellow_button4_shape);
            state_tv.setVisibility(View.VISIBLE);
        }


        // Hiding the tag here matters because cells are recycled and would otherwise keep the text
        // from an earlier card.
        if (upload > 0 && newupload == 0) {
            state_tv.setVisibility(View.GONE);
        }

        TextView activity_name_tv = helper.getView(R.id.activity_name_tv);
        activity_name_tv.setText(item.getTitle());

        // Only the last card drops its 30-unit right margin, so the cards before it are spaced and
        // the row ends flush.
        if (itemCount == adapterPosition) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, 0, 30, 0);
        }

        ChangePicDegree.showImg(posterIv, item.getPoster(), R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);

        posterRela.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The activity id is sent as a string made by concatenating it with an empty
                // string.
                Map params = new HashMap();
                String activityid = item.getId() + "";
                params.put("activity_id", activityid);

                // The statistics event is sent before navigating, with "bp2" and "bp" as fixed
                // arguments.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "bp2", "bp", StatisticsUtils.getSelfparams(params), "0"));
                ToggleAcitivyUtil.toAlbumActivityV270(activity, item.getId(), item.getTitle(), item.getIs_subscribe(), item.getPoster(), item.getIs_faceSearch(), item.getIs_canbuy());

            }
        });

    }


}
