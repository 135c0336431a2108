/*
 * A single photo cell that shows a progress view while Glide loads and switches to the image when
 * it arrives. setImageUrl sends a prepared Glide request into a PhotoTarget, which moves the cell
 * between its two states through showProgress and showImage.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.lang.ref.WeakReference;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.RoundedImageView;

public class ItemPhotoView extends RelativeLayout {
    @Bind(R.id.image) RoundedImageView mImageView;
    @Bind(R.id.progress) View mProgress;

    public ItemPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are bound after inflation; showImage and showProgress need both fields to be
        // set.
        ButterKnife.bind(this);
    }

    public void showImage() {
        mProgress.setVisibility(GONE);
        mImageView.setVisibility(VISIBLE);
    }

    public void showProgress() {
        mProgress.setVisibility(VISIBLE);
        mImageView.setVisibility(GONE);
    }

    public void setImageUrl(DrawableTypeRequest<String> request) {
        // A new target is made for each call, and it holds the cell only weakly so a pending load
        // does not keep the cell alive.
        PhotoTarget target = new PhotoTarget(this, mImageView);
        request.into(target);
    }

    private static class PhotoTarget extends ImageViewTarget<GlideDrawable> {
        private WeakReference<ItemPhotoView> photoViewRef;

        public PhotoTarget(ItemPhotoView photoView, ImageView view) {
            super(view);
            photoViewRef = new WeakReference<>(photoView);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            // Progress is shown as soon as a load begins, after the base class has applied the
            // placeholder.
            ItemPhotoView photoView = photoViewRef.get();
            if (photoView != null) {
                photoView.showProgress();
            }
        }

        @Override
        protected void setResource(GlideDrawable resource) {
            ItemPhotoView photoView = photoViewRef.get();
            // If the cell has been collected, the result is dropped and the image view is left
            // unchanged.
            if (photoView != null) {
                getView().setImageDrawable(resource);
                photoView.showImage();
            }
        }
    }
}
