/*
 * Hosts the photo picker's pages in one frame and switches between them with a short
 * slide-and-fade. Pages sit detached after inflation, and showAlbums attaches the first one. push
 * slides a new page in over the current one, and popView slides the current page out to reveal the
 * one saved on the stack. Once a transition ends, the current page is child 0. The pushed flag and
 * a window-wide no-touch flag block input and further transitions while the 150 ms animations run,
 * and the bottom sheet slides on its own.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayDeque;
import java.util.HashMap;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.edit_photo.PhotoPickerPhotoProgressView;

public class PhotoPickerProgressView extends FrameLayout implements BaseView {
    @Bind(R.id.albums)
    PhotoPickerAlbumsView albumsView;
    @Bind(R.id.album)
    PhotoPickerAlbumView albumPhotosView;
    @Bind(R.id.photo)
    PhotoPickerPhotoProgressView photoView;
    @Bind(R.id.photo_picker_bottom_sheet)
    PhotoPickerBottomSheet bottomSheet;

    /**
     * Pages covered by the current one, most recent first; popView restores from the top.
     */
    private ArrayDeque<View> viewStack = new ArrayDeque();
    /**
     * The last page animator, kept so popView can cancel it before starting its own.
     */
    private ViewPropertyAnimatorCompat animator;
    /**
     * Set by push and popView, and cleared only in hideAfterPush or removeAfterPop. While it is set, push does
     * nothing and popView reports the back action as handled.
     */
    private boolean pushed;
    /**
     * Shared by all transitions; a factor of 1.5 slows the end of each animation more than the
     * default.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);


    public PhotoPickerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // pages stay detached until they are shown
        detachViewFromParent(albumsView);
        detachViewFromParent(albumPhotosView);
        detachViewFromParent(photoView);
    }

    public void showAlbums() {
        // Index 0 makes the albums page the current page that push and popView read through
        // getChildAt(0).
        addView(albumsView, 0);
    }

    public void showAlbumPhotos(MediaController.MediaAlbum album, HashMap<Integer, MediaController.PhotoEntry> selectedPhotos) {
        push(albumPhotosView);
        albumPhotosView.showAlbum(album, selectedPhotos);
    }

    public PhotoPickerAlbumsView getPhotoPickerAlbumsView() {
        return albumsView;
    }

    public void showPhoto(MediaController.PhotoEntry photoEntry, boolean photoSelected) {
        push(photoView);
        photoView.setPhotoEntry(photoEntry, photoSelected);
    }

    public void push(final View view) {
        // A second push during a transition is dropped, not queued.
        if (pushed) {
            return;
        }
        final View fromView = this.getChildAt(0);
        // The current page is saved on the stack before the new one is attached.
        this.viewStack.push(fromView);
        // The new page starts 48 dp to the right and fully transparent, then animates to its rest
        // position and full opacity.
        ViewCompat.setTranslationX(view, (float) DeviceUtils.dpToPx(48.0f));
        ViewCompat.setAlpha(view, 0.0f);
        // Index 1 places the new page above the current page at index 0. When hideAfterPush
        // removes the old page, the new one drops to index 0.
        addView(view, 1);
        // ignore touches while the transition runs
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pushed = true;
        animator = ViewCompat.animate(view);
        // The old page is removed only at the end of the 150 ms animation, so it stays visible
        // behind the incoming page.
        animator.translationX(0.0f).alpha(1.0f).setDuration(150).setInterpolator(interpolator).withEndAction(new Runnable() {
            public void run() {
                hideAfterPush(fromView);
            }
        }).start();

    }

    public boolean popView() {
        // Returns true while a transition runs, so the back action is consumed without starting
        // another animation.
        if (pushed) {
            return true;
        }
        // Returns false on an empty stack, telling the caller there is no earlier page. For
        // example, after showAlbums then showAlbumPhotos the stack holds the albums page; one
        // popView restores it and empties the stack, and the next call returns false.
        if (viewStack.size() == 0) {
            return false;
        }
        final View viewToRemove = viewStack.pop();
        // v is the page shown now, which slides out.
        final View v = getChildAt(0);
        if (animator != null) {
            animator.cancel();
        }
        // ignore touches while the transition runs
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pushed = true;
        // The previous page goes back at index 0, beneath the current one. The current page shifts
        // to index 1 and slides out over it.
        addView(viewToRemove, 0);
        if (viewToRemove == albumPhotosView) {
            // Rebinds the album photos rows with current data on return, such as a filePath set by
            // a save callback while the photo page was shown.
            albumPhotosView.adapter.notifyDataSetChanged();
        }
        animator = ViewCompat.animate(v);
        animator.translationX((float) DeviceUtils.dpToPx(48.0f)).alpha(0.0f).setDuration(150).setInterpolator(interpolator).withEndAction(new Runnable() {
            public void run() {
                removeAfterPop(v);
            }
        }).start();

        return true;
    }

    /**
     * Runs as the push end action, so touches resume, the covered page is detached and the next
     * transition may start. Here and in push and popView, getContext must be an Activity or the
     * cast throws ClassCastException.
     */
    private void hideAfterPush(View view) {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        removeView(view);
        pushed = false;
    }

    /**
     * Runs as the pop end action: touches resume, the outgoing page is detached and the page
     * beneath it is left at index 0.
     */
    private void removeAfterPop(View view) {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        removeView(view);
        pushed = false;
    }



    public PhotoPickerAlbumView getPhotoPickerAlbumView() {
        return albumPhotosView;
    }

    public void animateBottomSheet(final boolean show) {
        // Slides the sheet to 0 to show it, or down by its own height to hide it. The start action
        // makes it visible so the slide-in can be seen, and the end action sets it GONE only when
        // hiding.
        ViewCompat.animate(bottomSheet).translationY(show ? 0.0f : bottomSheet.getHeight()).setDuration(150).setInterpolator(interpolator).withLayer().withStartAction(new Runnable() {
            @Override
            public void run() {
                showBottomSheet();
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                setBottomSheetVisible(show);
            }
        }).start();
    }

    final void showBottomSheet() {
        bottomSheet.setVisibility(VISIBLE);
    }

    private void setBottomSheetVisible(boolean show) {
        bottomSheet.setVisibility(show ? VISIBLE : GONE);
    }

    public void showPhotoFromUri(Uri uri) {
        // Attaches the photo page directly at index 0, without animating and without touching the
        // stack.
        addView(photoView,0);
        photoView.hideCheckBox(uri);
    }



}
