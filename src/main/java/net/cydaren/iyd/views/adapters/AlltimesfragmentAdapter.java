/*
 * Binds one album entry per row of a BaseQuickAdapter list: the owner avatar, title, photo count,
 * a compact visit count and the owner's name. When the entry has photos, a horizontal RecyclerView
 * inside the row gets a fresh CrosswiseAdapter over those photos. When it has none, a no-photo
 * text shows in its place. Both the photo strip and the no-photo text open the album detail screen
 * for the entry's activity id.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.response.model.YdUserAlbumVOsBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class AlltimesfragmentAdapter extends BaseQuickAdapter<YdUserAlbumVOsBean, BaseViewHolder> {
    private Activity activity;


    public AlltimesfragmentAdapter(@LayoutRes int layoutResId, @Nullable List<YdUserAlbumVOsBean> data, Activity context) {
        super(layoutResId, data);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final YdUserAlbumVOsBean item) {

        ImageView imageButton = helper.getView(R.id.user_head_image);
        ImageUtils.showCircleImgViaNet(imageButton, item.getUser_img(), R.mipmap.iyd_default_profile_photo);

        helper.setText(R.id.itme_all_time_name_tv, item.getTitle())
                .setText(R.id.itme_all_time_tv, item.getPic_count() + "张");


        long visited_count = item.getVisited_count();

        // Counts under 10000 show as plain digits. Larger counts show in units of ten thousand
        // with one decimal and a W suffix: for example, 12345 gives 1.2345, which formats to 1.2
        // and shows as 1.2W.
        if (visited_count < 10000) {
            helper.setText(R.id.itme_all_time_hot_tv, "" + visited_count);
        } else {
            double real = visited_count;
            // Locale.US fixes the decimal separator as a dot, so Double.valueOf below can parse
            // the formatted text whatever the device locale is.
            DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            String data = decimalFormat.format(real / 10000);
            // Parsing back to a double and appending it prints the value through Double's own
            // toString. For example, 99999 rounds to "10.0" and shows as 10.0W.
            double future = Double.valueOf(data);
            helper.setText(R.id.itme_all_time_hot_tv, future + "W");
        }

        helper.setText(R.id.itme_all_time_name_photo_tv, item.getUser_name());
        final List<PhotoListBean> photoList = item.getPhotoList();

        // Both branches set the visibility of the photo strip and of the no-photo text, because a
        // recycled row may still be showing the other state.
        if (photoList.size() == 0) {
            helper.setVisible(R.id.time_layout_recye, false);
            helper.setVisible(R.id.tv_no_photo, true);
            helper.setOnClickListener(R.id.tv_no_photo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, item.getActivity_id());
                }
            });
        } else {
            helper.setVisible(R.id.time_layout_recye, true);
            helper.setVisible(R.id.tv_no_photo, false);
            // A new CrosswiseAdapter and a new LinearLayoutManager are created on every bind of
            // the row.
            CrosswiseAdapter crosswiseAdapte = new CrosswiseAdapter(activity, photoList);
            RecyclerView recyclerView = helper.getView(R.id.time_layout_recye);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setAdapter(crosswiseAdapte);
            recyclerView.setLayoutManager(linearLayoutManager);
            crosswiseAdapte.setOnItemClickListener(new CrosswiseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, item.getActivity_id());

                }
            });
        }
    }

}
