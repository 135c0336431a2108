/*
 * Frame layout that shows one ItemPhoto in a RoundedImageView, optionally pinch-zoomable. setPhoto
 * stores the photo, replaces any previous zoom attacher, sets the scale type and starts the load.
 * The load callback holds the view and attacher only weakly. On success it hides the progress
 * child and refreshes the attacher. On error it shows the progress child. The layout's second
 * child is taken as the progress indicator.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoViewAttacher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ItemPhoto;
import vc.k908.drabetro.support.util.DeviceUtils;

public class SliderImageView extends FrameLayout {
    @Bind(R.id.image)
    RoundedImageView imageView;

    private ItemPhoto photo;
    private PhotoViewAttacher photoViewAttacher;

    public SliderImageView(Context context) {
        super(context);

        // The layout must be inflated before binding, since bind looks up R.id.image among the
        // children it adds.
        inflate(context, R.layout.layout_slider_image, this);

        // Sets the foreground from the project's selectable background helper.
        setForeground(DeviceUtils.getSelectableBackground(context));

        ButterKnife.bind(this);
    }

    public void setPhoto(ItemPhoto photo, boolean zoomable) {
        this.photo = photo;

        // The old attacher is cleaned up before it is dropped, so a non-zoomable photo does not
        // keep the previous zoom behaviour.
        if (photoViewAttacher != null) {
            photoViewAttacher.cleanup();
        }
        photoViewAttacher = null;

        if (zoomable) {
            // Zoomable photos use CENTER_INSIDE while the attacher manages scaling. Other photos
            // use FIT_CENTER.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            photoViewAttacher = new PhotoViewAttacher(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        loadImage();
    }

    private void loadImage() {
        // Reads photo.link, so setPhoto must have set a photo. The attacher passed on is null for
        // non-zoomable photos.
        imageView.load(new BackupImageView.ImageRequest.Builder()
                        .url(photo.link)
                        .size(Integer.MIN_VALUE)
                        .cacheStrategy(DiskCacheStrategy.SOURCE)
                        .build(), new ImageLoadCallback(this, photoViewAttacher)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Weak references stop a pending load from keeping the view or the attacher reachable. Either
     * may be gone by the time the result arrives.
     */
    private static class ImageLoadCallback implements BackupImageView.LoadListener {
        private WeakReference<SliderImageView> viewRef;
        private WeakReference<PhotoViewAttacher> attacherRef;

        public ImageLoadCallback(SliderImageView view, PhotoViewAttacher attacher) {
            viewRef = new WeakReference<SliderImageView>(view);
            attacherRef = new WeakReference<PhotoViewAttacher>(attacher);
        }

        @Override
        public void onError() {
            SliderImageView view = viewRef.get();

            if (view != null) {
                // On error the progress child is made visible again.
                view.showProgress();
            }
        }

        @Override
        public void onSuccess() {
            SliderImageView view = viewRef.get();

            if (view != null) {
                // The attacher is refreshed only after the drawable arrives, so zoom bounds match
                // the loaded image.
                view.hideProgress();

                PhotoViewAttacher attacher = attacherRef.get();
                if (attacher!=null) {
                    attacher.update();
                }
            }
        }
    }

    public RoundedImageView getImageView() {
        return imageView;
    }

    private void showProgress() {
        // Index 1 is the layout's second child. The layout must have at least two children.
        getChildAt(1).setVisibility(VISIBLE);
    }

    private void hideProgress() {
        getChildAt(1).setVisibility(GONE);
    }
}
