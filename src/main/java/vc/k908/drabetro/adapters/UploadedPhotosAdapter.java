/*
 * Shows a fixed number of photo slots in a RecyclerView. A slot whose photo has no content is a
 * placeholder. Filled slots use view type 0 and show the image with an overlay for their upload
 * state. Empty slots use type 1 and show a plug, with a different background at position 0.
 * Removing a slot shifts the later slots forward and appends an empty one, so the slot count stays
 * the same. replacePhotos, updatePhoto and removeAt all call the ChangeListener, so it must be set
 * before any of them runs.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.LinkedList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.models.func.UploadUsedPhoto;

public class UploadedPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LinkedList<UploadUsedPhoto> photos;
	private Context context;
	private ItemClickListener itemClickListener;
	private ChangeListener changeListener;

	public UploadedPhotosAdapter(Context context, LinkedList<UploadUsedPhoto> photos) {
		this.context = context;
		this.photos = photos;
	}

	public UploadedPhotosAdapter setItemClickListener(ItemClickListener clickListener) {
		this.itemClickListener = clickListener;
		return this;
	}

	public UploadedPhotosAdapter setChangeListener(ChangeListener changeListener) {
		this.changeListener = changeListener;
		return this;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View view;
		switch (viewType) {
			case 0: {
				view = LayoutInflater.from(context).inflate(R.layout.row_photo, parent, false);
				holder = new PhotoHolder(view);
			}
			break;
			default: {
				view = LayoutInflater.from(context).inflate(R.layout.row_plug, parent, false);
				holder = new PlugHolder(view);
			}
		}
		// Every row gets a click wrapper around the listener set at this moment, so
		// setItemClickListener must be called before rows are created.
		view.setOnClickListener(ItemClickWrapper.create(itemClickListener));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final UploadUsedPhoto photo = getPhoto(position);
		if (!photo.hasNoContent()) {
			PhotoHolder holder = (PhotoHolder) viewHolder;
			// The error text is cleared first, so a reused holder does not keep an old message.
			holder.text.setText(null);
			// State 1 shows the progress view and a dark overlay, and state 2 hides progress and
			// clears the overlay. State 3 shows a red overlay and an error message. Other states
			// leave progress and overlay as the holder had them.
			switch (photo.getState()) {
				default: {
				}
				break;
				case 1: {
					holder.progress.setVisibility(View.VISIBLE);
					holder.image.setColorFilter(Color.parseColor("#88000000"));
				}
				break;
				case 2: {
					holder.progress.setVisibility(View.GONE);
					holder.image.setColorFilter(Color.parseColor("#00000000"));
				}
				break;
				case 3: {
					holder.progress.setVisibility(View.GONE);
					holder.image.setColorFilter(Color.parseColor("#44FF4444"));
					holder.text.setText("Ошибка загрузки");
					holder.text.setTextColor(Color.parseColor("#FF4444"));
				}
			}
			// Loads getRemoteUrl, or key when getRemoteUrl is null.
			Glide.with(context)
					.load(photo.getRemoteUrl() == null ? photo.key : photo.getRemoteUrl())
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.centerCrop()
					.into(holder.image);
		} else {
			PlugHolder holder = (PlugHolder) viewHolder;
			// A placeholder at position 0 gets the main background and its own tint. Placeholders
			// at other positions share the other background and tint.
			holder.image.setBackgroundResource(position == 0 ? R.drawable.plug_bg_main : R.drawable.plug_bg);
			holder.image.setColorFilter(Color.parseColor(position == 0 ? "#339966" : "#999999"));
		}
	}

	public void replacePhotos(LinkedList<UploadUsedPhoto> photos) {
		this.photos = photos;
		notifyDataSetChanged();
		changeListener.onChanged();
	}

	public void updatePhoto(UploadUsedPhoto photo) {
		// The photo's itemId is its slot index. An id past the end of the list is ignored.
		if (photos.size() <= photo.itemId) {
			return;
		}
		// The stored photo is replaced only when it differs, but the slot is redrawn and the
		// listener is called either way.
		if (!photos.get(photo.itemId).equals(photo)) {
			photos.set(photo.itemId, photo);
		}
		notifyItemChanged(photo.itemId);
		changeListener.onChanged();
	}

	public void removeAt(int index) {
		photos.remove(index);
		// Example: with slots A, B and C, removing index 1 leaves A and C, followed by a new empty
		// slot at index 2.
		photos.add(new UploadUsedPhoto());
		notifyItemRemoved(index);
		notifyItemInserted(photos.size() - 1);
		// When slot 0 is removed, the item that moves into position 0 is redrawn. This way a
		// placeholder there gets the position-0 background.
		if (index == 0) {
			notifyItemChanged(0);
		}
		changeListener.onChanged();
	}

	public void swapWithFirst(int index) {
		// Swaps slot 0 with the given slot and redraws both. Unlike the other changes, it does not
		// call the ChangeListener.
		final UploadUsedPhoto photo1 = photos.get(0);
		final UploadUsedPhoto photo2 = photos.get(index);
		photos.set(0, photo2);
		photos.set(index, photo1);
		notifyItemChanged(0);
		notifyItemChanged(index);
	}

	public int findPlugIndex() {
		// Returns the first empty slot, or -1 when every slot holds a photo.
		for (int i = 0, len = photos.size(); i < len; ++i) {
			if (photos.get(i).hasNoContent()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemViewType(int position) {
		return photos.get(position).hasNoContent() ? 1 : 0;
	}

	public UploadUsedPhoto getPhoto(int position) {
		return photos.get(position);
	}

	public int countPhotos() {
		// Counts only filled slots, whereas getItemCount also counts placeholders.
		int count = 0;
		for (UploadUsedPhoto photo : photos) {
			if (!photo.hasNoContent()) {
				++count;
			}
		}
		return count;
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	public interface ItemClickListener {
		void onItemClicked(View view);
	}

	public interface ChangeListener {
		void onChanged();
	}

	private class PhotoHolder extends RecyclerView.ViewHolder {

		public TextView text;
		public ImageView image;
		public View progress;

		public PhotoHolder(View view) {
			super(view);
			text = (TextView) view.findViewById(R.id.text);
			image = (ImageView) view.findViewById(R.id.image);
			progress = view.findViewById(R.id.progress);
		}
	}

	private class PlugHolder extends RecyclerView.ViewHolder {

		public ImageView image;

		public PlugHolder(View view) {
			super(view);
			image = (ImageView) view;
		}
	}
}
