/*
 * Shows item photos in a RecyclerView, one SliderImageView per row, and reports taps back to
 * OnPhotoClickListener by adapter position. setPhotos replaces the whole list and redraws every
 * row. Until setPhotos is called the list is null and the adapter reports no rows. Binding sizes
 * each view to its photo's width-to-height ratio and then hands the photo to the view.
 */
package vc.k908.drabetro.ui.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ItemPhoto;
import vc.k908.drabetro.ui.misc.SliderImageView;

public class ItemPhotosAdapter extends RecyclerView.Adapter {

	ArrayList<ItemPhoto> photos;
	private OnPhotoClickListener listener;

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {
		public PhotoViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnPhotoClickListener {
		void onPhotoSelected(int position);
	}

	public ItemPhotosAdapter(OnPhotoClickListener listener) {
		this.listener = listener;
	}

	public void setPhotos(ArrayList<ItemPhoto> photos) {
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PhotoViewHolder view = createPhotoHolder(parent, viewType);
		return view;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so bindPhoto cannot run before setPhotos has supplied data.
		if (photos != null) return photos.size();
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindPhoto((PhotoViewHolder) holder, position);
	}

	public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
		SliderImageView photo = new SliderImageView(parent.getContext());

		return new PhotoViewHolder(photo);
	}

	void notifyPhotoClick(int position, View view) {
		listener.onPhotoSelected(position);
	}

	public void bindPhoto(PhotoViewHolder holder, final int position) {
		// The position is captured when the row is bound, so a tap reports the position the row
		// held at that bind.
		holder.itemView.setOnClickListener(view -> notifyPhotoClick(position, view));

		ItemPhoto photo = photos.get(position);
		SliderImageView itemView = (SliderImageView) holder.itemView;
		// photo.size is dereferenced, so every photo in the list must carry its size.
		itemView.getImageView().setWidthHeightRatio(photo.size.width, photo.size.height);
		itemView.setPhoto(photo, false);
	}
}
