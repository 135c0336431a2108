/*
 * Image view that loads a remote image through Glide, described by an immutable ImageRequest built
 * with its Builder. load stores the request and an optional listener. startLoad then turns the
 * request into a Glide builder and delivers the result into a ListenerTarget bound to this view.
 * That target shows the image, cross-fading from the current drawable when Glide supplies an
 * animation, and reports success or failure to the listener. cancel clears any Glide load tied to
 * the view.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.NoAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;

@SuppressWarnings("PMD")
public class BackupImageView extends ImageView {
	private ImageRequest request;
	private LoadListener listener;

	public BackupImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(ImageRequest request) {
		// Calling without a listener also replaces any listener kept from an earlier load with
		// null.
		load(request, null);
	}

	public void load(ImageRequest request, LoadListener listener) {
		this.request = request;
		this.listener = listener;
		startLoad();
	}

	private void startLoad() {
		// Relies on load having stored a non-null request just before.
		final DrawableRequestBuilder<String> builder = request.createGlideRequest(getContext());
		builder.into(new ListenerTarget(BackupImageView.this, listener));
	}

	public void cancel() {
		// Glide.clear cancels the pending request for this view and releases what it holds.
		Glide.clear(this);
	}

	public static class ImageRequest {
		private String url;
		private Drawable placeholder;
		private DiskCacheStrategy cacheStrategy;
		private String thumbUrl;
		private int placeholderRes;
		private int placeholderColor;
		private int size;

		/**
		 * Options are applied only when set: a null strategy leaves Glide's default disk caching,
		 * and a size of 0 means no override.
		 */
		public DrawableRequestBuilder<String> createGlideRequest(Context context) {
			final DrawableRequestBuilder<String> builder = Glide.with(context)
					.load(url);
			if (cacheStrategy != null) {
				builder.diskCacheStrategy(cacheStrategy);
			}
			if (size != 0) {
				// The same value is used for both dimensions, so the size is square; for example,
				// size 120 loads at 120 x 120.
				builder.override(size, size);
			}
			// Placeholder choice has a fixed precedence: a Drawable wins over a resource id, which
			// wins over a colour. A colour of 0 counts as unset, so fully transparent black cannot
			// be chosen.
			if (placeholder != null) {
				builder.placeholder(placeholder);
			} else if (placeholderRes != 0) {
				builder.placeholder(placeholderRes);
			} else if (placeholderColor != 0) {
				// A 2 x 2 bitmap filled with the colour gives a flat placeholder. RGB_565 stores
				// no alpha, so any transparency in the colour is dropped.
				final Bitmap colorBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.RGB_565);
				colorBitmap.eraseColor(placeholderColor);
				builder.placeholder(DrawableUtils.fromBitmap(colorBitmap));
			}
			if (thumbUrl != null) {
				builder.thumbnail(Glide.with(context)
								.load(thumbUrl)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
								.dontAnimate()
				);
			}
			return builder;
		}

		/**
		 * Copies each field from the builder, so later builder calls do not change a request that
		 * has already been built.
		 */
		private ImageRequest(Builder builder) {
			url = builder.url;
			thumbUrl = builder.thumbUrl;
			size = builder.size;
			cacheStrategy = builder.cacheStrategy;
			placeholder = builder.placeholder;
			placeholderRes = builder.placeholderRes;
			placeholderColor = builder.placeholderColor;
		}

		/**
		 * Fluent builder where each setter returns this for chaining. Fields left unset stay null
		 * or 0, which createGlideRequest treats as absent.
		 */
		public static class Builder {
			private String url;
			private Drawable placeholder;
			private DiskCacheStrategy cacheStrategy;
			private String thumbUrl;
			private int placeholderRes;
			private int placeholderColor;
			private int size;

			public Builder() {

			}

			public ImageRequest build() {
				return new ImageRequest(this);
			}

			public BackupImageView.ImageRequest.Builder url(String url) {
				this.url = url;
				return this;
			}

			public BackupImageView.ImageRequest.Builder placeholder(Drawable placeholder) {
				this.placeholder = placeholder;
				return this;
			}

			public BackupImageView.ImageRequest.Builder size(int size) {
				this.size = size;
				return this;
			}

			public BackupImageView.ImageRequest.Builder cacheStrategy(DiskCacheStrategy cacheStrategy) {
				this.cacheStrategy = cacheStrategy;
				return this;
			}

			public BackupImageView.ImageRequest.Builder placeholderRes(int placeholderRes) {
				this.placeholderRes = placeholderRes;
				return this;
			}

			public BackupImageView.ImageRequest.Builder placeholderColor(int placeholderColor) {
				this.placeholderColor = placeholderColor;
				return this;
			}
		}
	}


	/**
	 * Glide target that draws into the given ImageView and forwards the outcome to an optional
	 * LoadListener.
	 */
	private static class ListenerTarget extends ImageViewTarget<GlideDrawable> {
		private LoadListener listener;

		public ListenerTarget(ImageView imageView, LoadListener listener) {
			super(imageView);
			this.listener = listener;
		}

		@Override
		public void onLoadStarted(Drawable placeholder) {
			super.onLoadStarted(placeholder);

		}

		@Override
		public void onLoadFailed(Exception e, Drawable errorDrawable) {
			// The base class puts the error drawable on the view first; only then does the
			// listener hear of the failure.
			super.onLoadFailed(e, errorDrawable);
			if (listener != null) {
				listener.onError();
			}
		}

		@Override
		protected void setResource(GlideDrawable resource) {
			// never called because onResourceReady is overridden
		}

		@Override
		public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
			final ImageView imageView = getView();
			if (imageView != null) {
				// With no animation, or with Glide's NoAnimation, the drawable is set at once.
				if (animation == null || animation instanceof NoAnimation) {
					imageView.setImageDrawable(resource);
				} else {
					// getCurrentDrawable is whatever the view shows now, such as the placeholder,
					// so the fade runs from it to the loaded image.
					final Drawable current = getCurrentDrawable();
					final Drawable next = DrawableUtils.fromGlideDrawable(resource);
					final CrossFadeDrawable transition = new CrossFadeDrawable(current, next);
					transition.startTransition();
					imageView.setImageDrawable(transition);
				}
				// onSuccess fires only when getView() returned a view. Otherwise nothing is shown and
				// no callback is made.
				if (listener != null) {
					listener.onSuccess();
				}
			}
		}
	}


	/**
	 * Callbacks for one load. Both run from ListenerTarget, and only when a listener was passed to
	 * load.
	 */
	public interface LoadListener {
		void onSuccess();

		void onError();
	}
}
