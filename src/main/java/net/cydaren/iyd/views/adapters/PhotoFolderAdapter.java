/*
 * Feeds a photo-folder picker with a summary entry at position 0 followed by the real folders. The
 * summary is rebuilt on each getItem(0) call. Its size is the sum of photos across all folders,
 * and its cover comes from the first folder. fillData appends folders, or clears them when given
 * null or an empty list, and then refreshes. selectIndex marks one entry, and that entry shows its
 * selected mark.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoFolder;

public class PhotoFolderAdapter extends BaseAdapter {

	private List<PhotoFolder> folders = new ArrayList<>();
	/**
	 * Cached copy of folders.size(), updated only in fillData. getItem uses it to decide whether a
	 * cover is available.
	 */
	private int folderCount = 0;
	private int selectIndex = 0;
	private Context context;
	LayoutInflater inflater;

	public PhotoFolderAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Non-empty input is added after the existing folders rather than replacing them, so passing
	 * the same list twice shows each folder twice. Null or empty input clears all folders.
	 */
	public void fillData(List<PhotoFolder> photoFolders) {
		if (photoFolders != null && photoFolders.size() > 0) {
			folders.addAll(photoFolders);
		} else {
			folders.clear();
		}
		folderCount = folders.size();
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// One more than the folder count to make room for the summary entry, so even with no
		// folders the list shows one row.
		return folders.size() + 1;
	}

	@Override
	public PhotoFolder getItem(int position) {
		PhotoFolder folder;
		// Example: folders holding 3 and 5 photos give a summary of size 8 with the first folder's
		// cover.
		if (position == 0) {
			folder = new PhotoFolder();
			folder.name = context.getResources().getString(R.string.photo_content);
			folder.size = getTotalPhotoCount();
			if (folderCount > 0) {
				folder.cover = folders.get(0).cover;
			}
		} else {
			// Real folders are shifted by one, so position 1 maps to folders.get(0).
			folder = folders.get(position - 1);
		}
		return folder;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_folder, parent, false);
			holder = new FolderViewHolder(convertView);
		} else {
			// The holder was attached as the tag by its own constructor.
			holder = (FolderViewHolder) convertView.getTag();
		}
		holder.bindItem(getItem(position), context, position == selectIndex);
		return convertView;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	/**
	 * Adds the size of each folder's photos list. The summary's size is derived from this each
	 * time it is built.
	 */
	private int getTotalPhotoCount() {
		int count = 0;
		if (folders != null && folders.size() > 0) {
			for (PhotoFolder folder : folders) {
				count += folder.photos.size();
			}
		}
		return count;
	}


	public void setSelectIndex(int i) {
		// Skips the refresh when the index is unchanged.
		if (selectIndex == i) return;
		selectIndex = i;
		notifyDataSetChanged();
	}

	public static class FolderViewHolder {
		ImageView cover;
		TextView nameText;
		TextView sizeText;
		ImageView selectedMark;

		public FolderViewHolder(View view) {
			cover = (ImageView) view.findViewById(R.id.iv_folder);
			nameText = (TextView) view.findViewById(R.id.tv_name);
			sizeText = (TextView) view.findViewById(R.id.tv_size);
			selectedMark = (ImageView) view.findViewById(R.id.selected_mark);

			// Storing itself as the tag lets getView recover the holder from a recycled view.
			view.setTag(this);
		}

		public void bindItem(PhotoFolder folder, Context context, boolean isSelected) {
			nameText.setText(folder.name);
			sizeText.setText("" + folder.getSize() + context.getResources().getText(R.string.piece));
			// the "all photos" entry has no cover while there are no folders
			Glide.with(context)
					.load(folder.cover == null ? null : folder.cover.getLocal_url())
					.placeholder(R.drawable.default_photo)
					.centerCrop()
					.into(cover);

			// INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
			// between the selected and unselected states.
			if (isSelected) {
				selectedMark.setVisibility(View.VISIBLE);
			} else {
				selectedMark.setVisibility(View.INVISIBLE);
			}
		}
	}
}
