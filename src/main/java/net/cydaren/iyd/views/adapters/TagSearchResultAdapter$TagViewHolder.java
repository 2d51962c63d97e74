package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;

class TagSearchResultAdapter$TagViewHolder {
        @InjectView(R.id.iv_item_title_page)
        ImageView iv;
        TagSearchResultAdapter$TagViewHolder(View itemView){
            ButterKnife.inject(this, itemView);
        }
        /**
         * Logs the item, then loads its title page image into iv. The same default mipmap is
         * passed for both extra arguments.
         */
        public void bind(CreateStoryInfo info) {
            LogCus.d("bindItem  adapter");
            LogCus.obj(info);
            ImageUtils.showImgViaNet(iv, info.getTitle_page(), R.mipmap.worktitlepage_default, R.mipmap.worktitlepage_default);
        }
    }
