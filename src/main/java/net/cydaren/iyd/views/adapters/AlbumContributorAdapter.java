package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AlbumContributor;

/**
 * Binds contributors to rows. fillData replaces the whole list and does not merge it.
 */
public class AlbumContributorAdapter extends RecyclerView.Adapter<AlbumContributorAdapter$AlbumContributorViewHolder> {

    private LayoutInflater inflater;
    private List<AlbumContributor> contributors;
    private Activity activity;

    public AlbumContributorAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference and redraws every row. Passing null shows an empty list.
     */
    public void fillData(List<AlbumContributor> contributors) {
        this.contributors = contributors;
        notifyDataSetChanged();
    }

    @Override
    public AlbumContributorAdapter$AlbumContributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contributor_to_album, parent, false);
        AlbumContributorAdapter$AlbumContributorViewHolder viewHolder = new AlbumContributorAdapter$AlbumContributorViewHolder(view, activity);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumContributorAdapter$AlbumContributorViewHolder holder, int position) {
        holder.bindItem(contributors.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before fillData is
        // called.
        return contributors == null ? 0 : contributors.size();
    }
}
