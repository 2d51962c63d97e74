/*
 * Renders collected album entries through BaseQuickAdapter, showing each album's rounded poster,
 * title, start date, location, transfer counts and a badge with how many of its photos are already
 * chosen. Tapping a row opens the photo-picking screen for that album. The count stored through
 * selectedPicCount is forwarded with every tap, so it should be set before the user taps.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SerCollectAlbumListBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class SetPhotoAdapters extends BaseQuickAdapter<SerCollectAlbumListBean.ResultBean.AlbumListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * A private copy of the constructor's data. convert itself works only on the items
     * BaseQuickAdapter passes in.
     */
    private ArrayList<SerCollectAlbumListBean.ResultBean.AlbumListBean> albumList;
    private int type;
    private long eventId;
    private int selectedCount;


    /**
     * data must be non-null here, because ArrayList.addAll throws on a null collection.
     */
    public SetPhotoAdapters(@LayoutRes int layoutResId, @Nullable ArrayList<SerCollectAlbumListBean.ResultBean.AlbumListBean> data, Activity activity, int type, long eventId) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
        this.eventId = eventId;
        albumList = new ArrayList<>();
        this.albumList.addAll(data);
    }


    /**
     * Stores the count that later taps forward to the next screen and returns it unchanged.
     */
    public int selectedPicCount(int selectedCount) {
        this.selectedCount = selectedCount;
        return selectedCount;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SerCollectAlbumListBean.ResultBean.AlbumListBean album) {
        ImageView imageView = helper.getView(R.id.selected_ablum_riv);
        GlideUtils.glideRound(activity, album.getPoster(), imageView, 6);


        helper.setOnClickListener(R.id.select_rela, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = album.getTitle();
                // This local shadows the field: the field value is passed through
                // SetPhotoAdapters.this.selectedCount, and the album's own count is passed as the
                // last argument.
                int selectedCount = album.getSelected_pic_count();
                ToggleAcitivyUtil.toSetSelectedPhotoActivity(activity, album.getActivity_id(), eventId, title, SetPhotoAdapters.this.selectedCount, selectedCount);
            }
        });

        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.event_name_tv), album.getTitle());
        String time = DateUtil.formatDateLong(album.getStart_time(), DateUtil.FORMAT_SPRIT);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.acticity_album_time_tv), time);

        // Location rule: both field and city give "city-field", only one of them shows that one,
        // and neither hides the view. getCity() needs a cast to String before the empty checks.
        if (!TextUtils.isEmpty(album.getField()) && TextUtils.isEmpty((String) album.getCity())) {
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.location_tv), album.getField());

        }

        if (TextUtils.isEmpty(album.getField()) && !TextUtils.isEmpty((String) album.getCity())) {
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.location_tv), (String) album.getCity());

        }

        if (!TextUtils.isEmpty(album.getField()) && !TextUtils.isEmpty((String) album.getCity())) {
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.location_tv), album.getCity() + "-" + album.getField());

        }
        if (TextUtils.isEmpty(album.getField()) && TextUtils.isEmpty((String) album.getCity())) {

            helper.setVisible(R.id.location_tv, false);

        }
        helper.setText(R.id.download_upload_tv, album.getDown_pic_ed() + "张下载/" + album.getUpload_pic() + "张上传");

        // The badge appears only for a positive count. For example, 3 shows a three-photo badge,
        // and 0 or less hides it.
        int selected_num = album.getSelected_pic_count();
        TextView selectedNumTv = helper.getView(R.id.select_num_btn);
        if (selected_num > 0) {
            selectedNumTv.setVisibility(View.VISIBLE);
            selectedNumTv.setText("已选" + selected_num + "张");

        } else {
            selectedNumTv.setVisibility(View.GONE);
        }


    }
}
