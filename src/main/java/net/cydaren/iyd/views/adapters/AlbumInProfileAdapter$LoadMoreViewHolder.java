package net.cydaren.iyd.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

/**
 * Row shown for the null placeholder entry while the next page loads.
 */
public class AlbumInProfileAdapter$LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.progressBar)
        public ProgressBar progressBar;

        public AlbumInProfileAdapter$LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
