package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ViewsUtil;

class ActivityDetailsDateAlbumAdapter$ViewHolder {
    @InjectView(R.id.category_image_iv)
    ImageView categoryImageIv;
    @InjectView(R.id.category_name_tv)
    TextView categoryNameTv;
    @InjectView(R.id.show_all_pic_ib)
    ImageView showAllPicIb;
    @InjectView(R.id.photo_count_tv)
    TextView photoCountTv;
    @InjectView(R.id.relativeLayout_id)
    RelativeLayout relativeLayoutId;
    @InjectView(R.id.material_one_iv)
    ImageView materialOneIv;
    @InjectView(R.id.play_button_one_iv)
    ImageView playButtonOneIv;
    @InjectView(R.id.material_two_iv)
    ImageView materialTwoIv;
    @InjectView(R.id.play_button_two_iv)
    ImageView playButtonTwoIv;
    @InjectView(R.id.material_three_iv)
    ImageView materialThreeIv;
    @InjectView(R.id.play_button_three_iv)
    ImageView playButtonThreeIv;

    ActivityDetailsDateAlbumAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * Shows the show-all arrow and the photo count only when the album holds at least three items.
     * Then it fills one preview slot per item, up to three.
     */
    public void bindAlbum(DateAlbum dateAlbum,int position,int column,Activity activity) {

        // Fewer than three items hide both the arrow and the count.
        if (dateAlbum.getDateAlbum().size()<3) {
            showAllPicIb.setVisibility(View.GONE);
            photoCountTv.setVisibility(View.GONE);
        } else {
            showAllPicIb.setVisibility(View.VISIBLE);
            photoCountTv.setVisibility(View.VISIBLE);
        }
        categoryImageIv.setBackgroundResource(R.drawable.community);
        // The date is formatted once, so the header and the click handler carry the same text.
        final String dateText = DateUtil.formatDateLong(dateAlbum.getDate(), DateUtil.FORMAT_SPRIT);
        categoryNameTv.setText(dateText);
        // A new listener on every bind replaces the previous one, so a recycled row opens the
        // album it now shows.
        relativeLayoutId.setOnClickListener(new ActivityDetailsDateAlbumAdapter$ViewHolder$1(this, activity, position, column, dateAlbum, dateText));
        photoCountTv.setText(String.valueOf(dateAlbum.getPhotoCount()));
        // Sizes 1 to 3 fill that many slots, starting from the first.
        if (dateAlbum.getDateAlbum().size() == 3) {
            loadMaterial(dateAlbum,materialOneIv, playButtonOneIv, 0);
            loadMaterial(dateAlbum, materialTwoIv, playButtonTwoIv, 1);
            loadMaterial(dateAlbum, materialThreeIv, playButtonThreeIv, 2);
        }
        if (dateAlbum.getDateAlbum().size() == 2) {
            loadMaterial(dateAlbum,materialOneIv, playButtonOneIv, 0);
            loadMaterial(dateAlbum, materialTwoIv, playButtonTwoIv, 1);
            materialThreeIv.setVisibility(View.INVISIBLE);
            playButtonThreeIv.setVisibility(View.GONE);
        }
        if (dateAlbum.getDateAlbum().size() == 1) {
            loadMaterial(dateAlbum, materialOneIv, playButtonOneIv, 0);
            materialTwoIv.setVisibility(View.INVISIBLE);
            playButtonTwoIv.setVisibility(View.GONE);
            materialThreeIv.setVisibility(View.INVISIBLE);
            playButtonThreeIv.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the slot visible and shows the play overlay only for media_type 2. Here position is
     * the index into getDateAlbum(), not the list position. The same placeholder is used while
     * loading and on failure.
     */
    private void loadMaterial(DateAlbum dateAlbum, ImageView material, ImageView playButton, int position) {
        material.setVisibility(View.VISIBLE);
        if (dateAlbum.getDateAlbum().get(position).getMedia_type() == 2) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        ViewsUtil.showNetworkImg(material, dateAlbum.getDateAlbum().get(position).getUrl(), R.mipmap.bg_load_360x240, R.mipmap.bg_load_360x240);
    }
}
