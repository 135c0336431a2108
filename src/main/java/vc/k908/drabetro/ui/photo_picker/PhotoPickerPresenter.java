/*
 * Drives the photo picker screen: it chooses between browsing albums and taking a photo, asks for
 * storage access, tracks the selected photos, loads a chosen photo into the rotate view and moves
 * it through rotate and crop modes. Album loads and temp-file saves are Rx streams bound to the
 * fragment's DESTROY_VIEW event, so their results stop arriving once the view is destroyed. The
 * selection lives in selectedPhotos and is handed to PhotoPickerActivity on confirm. Back presses
 * go through isBackHandled, which leaves crop mode before popping any view.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.trello.rxlifecycle.FragmentEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.Presenter;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.BitmapTransforms;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.customs.ui.PhotoCropView;
import vc.k908.drabetro.customs.ui.PhotoRotateView;
import vc.k908.drabetro.ui.edit_photo.EditPhotoModel;

public class PhotoPickerPresenter extends Presenter<PhotoPickerProgressView, PhotoPickerFragment> {

	/**
	 * A value of 1 opens the album browser and any other value starts the camera. A value of 0
	 * also makes back from the rotate view finish the activity.
	 */
	public int mode;
	/**
	 * Upper limit on selectedPhotos, checked only when adding in setPhotoSelected.
	 */
	public int maxCount;
	/**
	 * Pixel size used both as the square Glide target size and by the resize transformation.
	 */
	public int thumbSize;
	/**
	 * Passed inverted as the second argument to the crop view in applyCrop.
	 */
	public boolean lockCrop;
	/**
	 * Photo last opened by loadPhoto or loadPhotoFromUri; it stays null until one of them runs.
	 */
	MediaController.PhotoEntry currentPhoto;
	/**
	 * Keyed by imageId, so picking the same photo twice keeps one entry. A photo opened from a Uri
	 * is stored under key 0.
	 */
	HashMap<Integer, MediaController.PhotoEntry> selectedPhotos = new HashMap<>();
	private AlbumsLoader interactor;
	private EditPhotoModel editor;
	private Snackbar snackbar;

	public PhotoPickerPresenter(AlbumsLoader interactor, EditPhotoModel editor, int mode, int maxCount, int thumbSize, boolean lockCrop) {
		this.interactor = interactor;
		this.editor = editor;
		this.mode = mode;
		this.maxCount = maxCount;
		this.thumbSize = thumbSize;
		this.lockCrop = lockCrop;
	}

	@Override
	protected void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Mode 1 shows the albums with the bottom sheet hidden, its count at zero and accept
		// disabled. Every other mode goes straight to the camera.
		switch (mode) {
			case 1:
				getView().showAlbums();
				getView().bottomSheet.setCount(0);
				getView().bottomSheet.acceptButton.setEnabled(false);
				getView().animateBottomSheet(false);

				// From Jelly Bean on, album loading waits for the storage permission flow under
				// request code 10. Older versions load the albums at once.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					getFragment().requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 10);
				} else {
					interactor.loadAlbums()
							.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
							.subscribe(AlbumListSubscriber.create(this));
				}
				break;
			default:
				getFragment().takePhoto();
				break;
		}
	}

	@Override
	public void onEventReceived(int targetRequestCode, String permissions, int result) {
		super.onEventReceived(targetRequestCode, permissions, result);
		// Only request code 10, the storage request made in onActivityCreated, reveals the bottom
		// sheet and loads the albums.
		if (targetRequestCode == 10) {
			getView().animateBottomSheet(true);
			interactor.loadAlbums()
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.subscribe(PhotoListSubscriber.create(this));
		}
	}

	void showAlbums(ArrayList<MediaController.MediaAlbum> albums) {
		getView().getPhotoPickerAlbumsView().adapter.setAlbums(albums);
	}

	void updateAlbums(ArrayList<MediaController.MediaAlbum> albums) {
		getView().getPhotoPickerAlbumsView().adapter.setAlbums(albums);
	}

	@Override
	public void onEventSent(int targetRequestCode, String permissions, int result) {
		super.onEventSent(targetRequestCode, permissions, result);

		// Result 3 gets a snackbar whose action goes through PickerDoneClickListener. Any other
		// result for request 10 gets one whose action goes through PickerCancelClickListener. Both
		// snackbars stay until dismissed.
		if (targetRequestCode == 10) {
			switch (result) {
				case 3:
					snackbar = Snackbar.make(getView(), "Предоставьте доступ к фото. Разрешения > Память", Snackbar.LENGTH_INDEFINITE);
					snackbar.setAction("Настройки", PickerDoneClickListener.create(this));
					snackbar.show();
					break;
				default:
					snackbar = Snackbar.make(getView(), "Предоставьте доступ для выбора фото ", Snackbar.LENGTH_INDEFINITE);
					snackbar.setAction("Предоставить", PickerCancelClickListener.create(this));
					snackbar.show();
					break;
			}
		}
	}

	/**
	 * Opens the permission settings for storage under request code 10, the same code checked in
	 * onEventSent and onEventReceived.
	 */
	void showPermissionRationale(View view) {
		getFragment().openPermissionSettings(Manifest.permission.READ_EXTERNAL_STORAGE, 10);
	}

	void requestStoragePermission(View view) {
		getFragment().requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 10);
	}

	public void onAlbumSelected(int position) {
		// Position indexes the albums adapter. The shared selectedPhotos map is passed to
		// showAlbumPhotos along with the chosen album.
		MediaController.MediaAlbum selectedAlbum = (MediaController.MediaAlbum) getView().getPhotoPickerAlbumsView().adapter.getItem(position);
		getView().showAlbumPhotos(selectedAlbum, selectedPhotos);
	}

	public void onPhotoClicked(int position) {
		MediaController.PhotoEntry clicked = getView().getPhotoPickerAlbumView().adapter.getItem(position);
		// The second argument tells showPhoto whether the clicked photo is already selected,
		// matched by imageId.
		getView().showPhoto(clicked, selectedPhotos.containsKey(clicked.imageId));
	}

	@Override
	public boolean isBackHandled() {
		boolean isHandled = true;
		// In crop mode, back only returns to rotate mode and brings the sheet back. Nothing is
		// popped, and the method returns true.
		if (getView().photoView.getPhotoCropView().getVisibility() == View.VISIBLE) {
			// The checkbox is restored only for photos with a nonzero imageId.
			if (currentPhoto.imageId != 0) {
				getView().photoView.checkBox.setVisibility(View.VISIBLE);
			}
			getView().photoView.showRotateMode();
			getView().animateBottomSheet(true);
		} else {
			if (getView().photoView.getPhotoRotateView().getVisibility() == View.VISIBLE) {
				getActivity().setStatusBarColor2(R.color.bokara_gray, true);
				// In mode 0, leaving the rotate view ends the activity outright.
				if (mode == 0) {
					getActivity().finish();
					return true;
				}
				// Otherwise accept is enabled only if something is selected, which overrides the
				// unconditional enable in loadPhoto.
				getView().bottomSheet.acceptButton.setEnabled(selectedPhotos.size() > 0);
			}
			// A nonzero rotation is saved to a temp file asynchronously before the view is popped,
			// and the result goes to RotatedPhotoSaveCallback.
			if (getView().photoView.getPhotoRotateView().getImageRotation() != 0) {
				Bitmap rotatedView = getView().photoView.getPhotoRotateView().getBitmap();
				editor.saveToTempFile(rotatedView)
						.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(new RotatedPhotoSaveCallback(this));
			}

			// Falls back to the base presenter when the view has nothing to pop.
			isHandled = getView().popView() || super.isBackHandled();
		}
		return isHandled;
	}

	public boolean setCurrentSelected(boolean selected) {
		return setPhotoSelected(currentPhoto, selected);
	}

	public boolean setPhotoSelected(MediaController.PhotoEntry media, boolean selected) {
		boolean takeSnapshot;
		// The limit check uses equality and applies only to adding; removing always proceeds. With
		// maxCount 3 and three photos selected, selecting a fourth shows a toast and returns
		// false, while deselecting one drops the count to two and returns true.
		if (selectedPhotos.size() == maxCount && selected) {
			String message = String.format("Вы можете довавить не более %d фотографий", maxCount);
			ToastHelper.showToast(message);
			takeSnapshot = false;
		} else {
			if (selected) {
				// Re-adding an already selected photo replaces its entry, so the count stays the
				// same.
				selectedPhotos.put(media.imageId, media);
			} else {
				selectedPhotos.remove(media.imageId);
			}
			getView().bottomSheet.setCount(selectedPhotos.size());
			// Accept stays enabled while the photo view is attached, even with an empty selection,
			// because confirmSelection then selects the current photo.
			getView().bottomSheet.acceptButton.setEnabled(selectedPhotos.size() > 0 || getView().photoView.getParent() != null);
			takeSnapshot = true;
		}
		return takeSnapshot;
	}

	public void reloadPhoto() {
		handleBackPress();
	}

	/**
	 * Copies the cropped bitmap back into the rotate view and saves it to a temp file for
	 * CroppedPhotoSaveCallback. It then leaves crop mode through handleBackPress.
	 */
	public void applyRotation() {
		if (currentPhoto.imageId != 0) {
			getView().photoView.checkBox.setVisibility(View.VISIBLE);
		}
		getView().photoView.getPhotoRotateView().setBitmap(getView().photoView.getPhotoCropView().getBitmap());
		editor.saveToTempFile(getView().photoView.getPhotoRotateView().getBitmap())
				.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new CroppedPhotoSaveCallback(this));
		handleBackPress();
	}

	public void loadPhoto(MediaController.PhotoEntry photoEntry) {

		getActivity().setStatusBarColor2(android.R.color.black, true);
		getView().bottomSheet.acceptButton.setEnabled(true);
		currentPhoto = photoEntry;
		String thumbPath;
		// Uses filePath when present and falls back to originalPath when it is null.
		if (photoEntry.filePath == null) {
			thumbPath = photoEntry.originalPath;
		} else {
			thumbPath = photoEntry.filePath;
		}
		// A 120 dp thumbnail, which may come from Glide's disk cache, shows first. The full image
		// is decoded as ARGB_8888, resized by thumbSize and kept out of both caches, then
		// delivered to PhotoLoadTarget.
		Glide.with(getFragment())
				.load((thumbPath))
				.asBitmap()
				.thumbnail(Glide
						.with(getFragment())
						.load((thumbPath))
						.asBitmap()
						.override(DeviceUtils.dpToPx(120.0F), DeviceUtils.dpToPx(120.0F))
						.diskCacheStrategy(DiskCacheStrategy.RESULT))
				.format(DecodeFormat.PREFER_ARGB_8888)
				.dontAnimate()
				.transform(new BitmapTransforms.ResizeTransformation(getActivity(), thumbSize))
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(new PhotoLoadTarget(thumbSize, this, getView().photoView.getPhotoRotateView(), getView().photoView.getProgressView()));
	}

	public void applyCrop() {
		// Without a loaded bitmap nothing changes, so crop mode never opens empty.
		if (getView().photoView.getPhotoRotateView().hasBitmap()) {
			getView().animateBottomSheet(false);
			getView().photoView.showCropMode();
			getView().photoView.checkBox.setVisibility(View.GONE);
			PhotoRotateView imageToCrop = getView().photoView.getPhotoRotateView();
			PhotoCropView cropView = getView().photoView.getPhotoCropView();
			Bitmap bitmap = imageToCrop.getBitmap();
			imageToCrop.setBitmap(bitmap);
			cropView.reset();
			// The second argument is the inverse of lockCrop.
			cropView.setImageToCrop(bitmap, !lockCrop);
		}
	}

	public void launchPhotoPicker() {
		PhotoPickerActivity.cancel((PhotoPickerActivity) getActivity());
	}

	public void confirmSelection() {
		// With nothing selected, the open photo becomes the selection, so confirming from the
		// photo view still returns that photo.
		if (selectedPhotos.size() == 0 && currentPhoto != null) {
			selectedPhotos.put(currentPhoto.imageId, currentPhoto);
		}
		// A rotated image is first saved to a temp file, and RotatedImageSaveCallback receives the
		// result. Only unrotated selections finish here directly.
		if (getView().photoView.getPhotoRotateView().getImageRotation() != 0) {
			editor.saveToTempFile(getView().photoView.getPhotoRotateView().getBitmap())
					.compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.subscribe(new RotatedImageSaveCallback(this));
		} else {
			PhotoPickerActivity.finishWithSelections((PhotoPickerActivity) getActivity(), selectedPhotos);
		}
	}

	public void loadPhotoFromUri(Uri photoUri) {
		getActivity().setStatusBarColor2(android.R.color.black, false);
		getView().showPhotoFromUri(photoUri);
		File photoFile = new File(photoUri.getPath());
		getView().bottomSheet.acceptButton.setEnabled(true);
		currentPhoto = new MediaController.PhotoEntry(photoFile);
		// The photo from a Uri always goes under key 0, so a later one replaces it.
		selectedPhotos.put(0, currentPhoto);
		Glide.with(getFragment())
				.load(photoFile)
				.asBitmap()
				.thumbnail(Glide
						.with(getFragment())
						.load(photoFile)
						.asBitmap()
						.override(DeviceUtils.dpToPx(120.0F), DeviceUtils.dpToPx(120.0F))
						.diskCacheStrategy(DiskCacheStrategy.RESULT))
				.format(DecodeFormat.PREFER_ARGB_8888)
				.dontAnimate()
				.transform(new BitmapTransforms.ResizeTransformation(getActivity(), thumbSize))
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(new PhotoLoadTarget(thumbSize, this, getView().photoView.getPhotoRotateView(), getView().photoView.getProgressView()));
	}

	public void finishActivity() {
		getActivity().finish();
	}

	/**
	 * Glide target that holds the presenter and both views weakly, so a load that finishes after
	 * they have been collected changes nothing.
	 */
	private static class PhotoLoadTarget extends SimpleTarget<Bitmap> {

		private WeakReference<PhotoRotateView> rotateView;
		private WeakReference<View> progressView;
		private WeakReference<PhotoPickerPresenter> presenter;

		public PhotoLoadTarget(int size, PhotoPickerPresenter presenter, PhotoRotateView rotateView, View progressView) {
			super(size, size);
			this.rotateView = new WeakReference<>(rotateView);
			this.progressView = new WeakReference<>(progressView);
			this.presenter = new WeakReference<>(presenter);
		}

		@Override
		public void onResourceReady(Bitmap photo, GlideAnimation<? super Bitmap> animation) {
			View progress = progressView.get();
			PhotoRotateView rotate = rotateView.get();
			// Both views must still be reachable. Then the progress view is hidden and the bitmap
			// is shown in the rotate view.
			if (rotate != null && progress != null) {
				progress.setVisibility(View.GONE);
				rotate.setVisibility(View.VISIBLE);
				rotate.setBitmap(photo);
			}
		}

		@Override
		public void onLoadFailed(Exception error, Drawable drawable) {
			super.onLoadFailed(error, drawable);
			timber.log.Timber.e(error, "Failed to load image");
			// After logging, the toast and back navigation run only if the presenter is still
			// reachable.
			PhotoPickerPresenter presenter = this.presenter.get();
			if (presenter != null) {
				ToastHelper.showToast("Не удалось загрузить фото");
				presenter.handleBackPress();
			}
		}
	}
}
