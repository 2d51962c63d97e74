package net.cydaren.iyd.views.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.WorkTag;

class SubAdapter$SubViewHolder {
        @InjectView(R.id.tv_item_title)
        TextView tvItemTitle;

        SubAdapter$SubViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }

        /**
         * A null or empty module title only logs a warning. The text view keeps whatever it showed
         * before.
         */
        public void bind(WorkTag info) {
            String title = info.getModuleTitle();
            if (!TextUtils.isEmpty(title)) {
                tvItemTitle.setText(title);
            } else {
                Log.w("SubViewHolder", "info isEmpty");
            }
        }
    }
