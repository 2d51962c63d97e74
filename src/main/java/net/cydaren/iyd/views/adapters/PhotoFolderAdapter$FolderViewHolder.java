package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoFolder;

public class PhotoFolderAdapter$FolderViewHolder {
    ImageView cover;
    TextView nameText;
    TextView sizeText;
    ImageView selectedMark;

    public PhotoFolderAdapter$FolderViewHolder(View view) {
        cover = (ImageView) view.findViewById(R.id.iv_folder);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        sizeText = (TextView) view.findViewById(R.id.tv_size);
        selectedMark = (ImageView) view.findViewById(R.id.selected_mark);

        // The adapter depends on this tag to get the holder back from a recycled row.
        view.setTag(this);
    }

    public void bindItem(PhotoFolder folder, Context context, boolean isSelected) {
        nameText.setText(folder.name);
        // The count is followed by the piece string, for example 12 and then that string.
        sizeText.setText("" + folder.getSize() + context.getResources().getText(R.string.piece));
        // the "all photos" entry has no cover while there are no folders
        Glide.with(context)
                .load(folder.cover == null ? null : folder.cover.getLocal_url())
                .placeholder(R.drawable.default_photo)
                .centerCrop()
                .into(cover);

        // INVISIBLE keeps the mark's space, so the row layout does not shift when the selection
        // changes.
        if (isSelected) {
            selectedMark.setVisibility(View.VISIBLE);
        } else {
            selectedMark.setVisibility(View.INVISIBLE);
        }
    }
}
