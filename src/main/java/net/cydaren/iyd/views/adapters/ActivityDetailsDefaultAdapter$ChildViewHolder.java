package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.NoScrollGridView;

/**
 * Holds the photo grid of a child row. The grid is looked up once per inflated row.
 */
class ActivityDetailsDefaultAdapter$ChildViewHolder {
    private net.cydaren.iyd.views.widget.NoScrollGridView gridView;
    private SixMaterialAdapter materialAdapter;
    private Activity activity;

    public ActivityDetailsDefaultAdapter$ChildViewHolder(View view,Activity activity){

        this.activity = activity;
        gridView = (NoScrollGridView)ViewsUtil.find(view,R.id.gridView);

    }

    /**
     * Binds only when the album has photos. A fresh SixMaterialAdapter is created on every such
     * bind.
     */
    public void bindAlbum(DefaultAlbum defaultAlbum){
        if (defaultAlbum.getUserPhotoList()!=null && defaultAlbum.getUserPhotoList().size()>0){
            materialAdapter = new SixMaterialAdapter(activity);
            materialAdapter.fillData(defaultAlbum.getUserPhotoList());
            gridView.setAdapter(materialAdapter);
        } else {
            materialAdapter = null;
            gridView.setAdapter(null);
        }

    }
}
