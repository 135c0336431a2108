/*
 * Displays one image inside a ViewAnimator, keeping the animator's second child on screen until
 * Glide delivers the picture. The factory stores a comma-separated URL string and a gestures flag
 * as arguments. onCreate splits that string: the first entry is the main image and the second, if
 * present, is a thumbnail shown while the main image loads. onCreateView picks the scale type from
 * the flag, onActivityCreated attaches PhotoViewAttacher when gestures are on and starts the load
 * into ImageViewTarget, and onDestroy releases the attacher.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoViewAttacher;
import vc.k908.drabetro.R;

public class FragmentImage extends Fragment {

    private ViewAnimator animator;
    private ImageView imageView;

    private String[] urls;
    private String mainUrl;
    private String thumbUrl;

    public static FragmentImage newInstance(String imagesToLoad, boolean gestures) {

        FragmentImage fragment = new FragmentImage();

        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imagesToLoad);
        bundle.putBoolean("gestures", gestures);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Splitting on commas turns "a.jpg,b.jpg" into mainUrl "a.jpg" and thumbUrl "b.jpg". A
        // single URL leaves thumbUrl null, and entries after the second are ignored.
        urls = getArguments().getString("imageUrl").split(",");
        thumbUrl = urls.length>1 ? urls[1] : null;
        mainUrl = urls[0];
        // The flag is read here because onCreateView needs it, and onCreateView runs before
        // onActivityCreated reads the flag again.
        enableGestures = getArguments().getBoolean("gestures");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        animator = (ViewAnimator) inflater.inflate(R.layout.detailed_image, container,
                false /* attachToRoot */);

        imageView = (ImageView)animator.getChildAt(0);
        // CENTER_INSIDE keeps the whole image visible for zooming. Without gestures, the image
        // fills the view and its edges are cropped.
        imageView.setScaleType(enableGestures ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        // Child 1 stays visible until ImageViewTarget.setResource switches to child 0, the
        // ImageView.
        animator.setDisplayedChild(1);
        return animator;
    }

    private boolean enableGestures;
    /**
     * Created in onActivityCreated only when gestures are enabled and null otherwise, which is why
     * onDestroy checks it before calling cleanup.
     */
    private PhotoViewAttacher attacher;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (attacher!=null) {
            attacher.cleanup();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableGestures = getArguments().getBoolean("gestures");

        if (enableGestures) {
            // The attacher must exist before the load starts because ImageViewTarget captures it
            // in its constructor.
            attacher = new PhotoViewAttacher(imageView);
        }

        // Integer.MIN_VALUE sizes load the image at its original size
        Glide.with(FragmentImage.this)
                .load(mainUrl)
                .thumbnail(Glide.with(getActivity())
                        .load(thumbUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .dontAnimate())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(new ImageViewTarget(imageView, animator, attacher, enableGestures));

    }

    /**
     * Holds the animator and the attacher through weak references, so a pending load does not keep
     * them reachable. A load that finishes after the animator has been collected is dropped
     * without setting the drawable.
     */
    private static class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {

        private WeakReference<ViewAnimator> animatorRef;
        private WeakReference<PhotoViewAttacher> attacherRef;
        private boolean enableGestures;

        public ImageViewTarget(ImageView imageView, ViewAnimator animator, PhotoViewAttacher attacher, boolean enableGestures) {
            super(imageView);
            animatorRef = new WeakReference<>(animator);
            attacherRef = new WeakReference<>(attacher);
            this.enableGestures = enableGestures;
        }

        @Override
        protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {

            ViewAnimator animator = animatorRef.get();
            // Nothing is set on the ImageView when the animator has already been collected.
            if (null != animator) {
                getView().setImageDrawable(resource);

                animator.setDisplayedChild(0);
                if (enableGestures) {
                    // update re-syncs the attacher with the newly set drawable, so zooming starts
                    // from the new image's bounds.
                    attacherRef.get().update();
                }
            }
        }
    }
}
