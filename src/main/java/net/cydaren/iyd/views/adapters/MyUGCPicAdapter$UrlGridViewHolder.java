package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Holds the single image view of a grid cell.
 */
class MyUGCPicAdapter$UrlGridViewHolder {

    ImageView imageView ;
    private Activity activity;

    public MyUGCPicAdapter$UrlGridViewHolder(View view  , Activity activity){
        this.activity = activity;
        this.imageView = (ImageView) ViewsUtil.find(view, R.id.my_ugc_pic_item_iv);
    }

    public void bindUrl(String url){
        // A null URL skips loading, so a recycled cell keeps showing its previous image.
        if(url != null ){
            ViewsUtil.showNetworkImg(imageView, url , 2130903145 , 2130903145);
        }
    }
}
