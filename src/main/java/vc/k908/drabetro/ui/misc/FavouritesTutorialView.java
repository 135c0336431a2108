/*
 * Two-page tutorial on adding favourites, shown inside a scroll view. The constructor inflates the
 * layout into itself, binds the views, fills the first animator's two images, and builds the
 * second caption with an inline heart icon. showingSecond records the current page. Tapping the
 * image flips between pages in either direction. The next button moves to page two; pressed there,
 * it clears the tutorial preference and tells the listener the tutorial finished.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.DrabetroCirclePageMockIndicator;
import vc.k908.drabetro.support.prefs.TutorialPrefs;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.support.util.SpannableBuilder;

public class FavouritesTutorialView extends ScrollView {
	@Bind(R.id.indicator) DrabetroCirclePageMockIndicator mIndicator;
	@Bind(R.id.image_container) ViewAnimator mAnimator1;
	@Bind(R.id.animator2) ViewAnimator mAnimator2;
	@Bind(R.id.text1) TextView mText1;
	@Bind(R.id.text2) TextView mText2;
	@Bind(R.id.button_next) Button mButtonNext;

	private boolean showingSecond;
	private TutorialListener tutorialListener;
	private TutorialPrefs analytics;

	@SuppressWarnings("deprecation")
	public FavouritesTutorialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_tutorial_favourites, this);
		// Binding must come after inflate, because the views it looks up only exist afterwards.
		ButterKnife.bind(this);


		setPadding(0, 0, 0, DeviceUtils.dpToPx(16f));
		// Turning off clipping to padding lets content scroll through the 16 dp bottom gap.
		setClipToPadding(false);

		((ImageView)mAnimator1.getChildAt(0)).setImageResource(R.drawable.ill_cat_fav1);
		((ImageView)mAnimator1.getChildAt(1)).setImageResource(R.drawable.ill_cat_fav2);

		final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_white_24dp);
		// SRC_ATOP keeps the icon's shape and replaces its colour with primary_dark.
		drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
		// Both sides use the intrinsic height, which gives a square icon for the ImageSpan to
		// draw.
		drawable.setBounds(0, 0, drawable.getIntrinsicHeight(), drawable.getIntrinsicHeight());

		final SpannableBuilder builder = new SpannableBuilder();
		builder.appendText("Для добавления в Избранное просто нажмите");
		builder.appendChar(' ');
		// The span covers one space character, which the icon replaces, so the caption reads text,
		// space, icon, space, text.
		builder.openSpan(new ImageSpan(drawable));
		builder.appendChar(' ');
		builder.closeSpan();
		builder.appendChar(' ');
		builder.appendText("на карточке товара");
		mText2.setText(builder.build());


		mIndicator.setPageCount(2);
		mIndicator.setCurrentItem(0);

		// The shared TutorialPrefs instance is kept for when the tutorial ends.
		analytics = TutorialPrefs.getInstance();		
	}

	public void setOnTutorialListener(TutorialListener tutorialListener) {
		this.tutorialListener = tutorialListener;
	}

	/**
	 * The animations are reloaded each time because onImageClick may have left the reverse set on
	 * the animators.
	 */
	@OnClick(R.id.button_next)
	public void onNext() {
		if (!showingSecond) {
			mAnimator1.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in));
			mAnimator1.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out));
			mAnimator2.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in));
			mAnimator2.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out));
			mAnimator1.showNext();
			mAnimator2.showNext();
			mIndicator.setCurrentItem(1);
			showingSecond = true;
			mButtonNext.setText(R.string.begin);
		} else {
			// The stored tutorial flag is cleared before the listener, if any, is told.
			analytics.clearFavouritesTutorial();
			if (tutorialListener != null) {
				tutorialListener.onTutorialFinished();
			}
		}
	}

	/**
	 * Tapping the image toggles pages; going back uses the reverse animations and restores the
	 * next label.
	 */
	@OnClick(R.id.image_container)
	public void onImageClick() {
		if (!showingSecond) {
			mAnimator1.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in));
			mAnimator1.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out));
			mAnimator2.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in));
			mAnimator2.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out));
			mAnimator1.showNext();
			mAnimator2.showNext();
			mIndicator.setCurrentItem(1);
			mButtonNext.setText(R.string.begin);
			showingSecond = true;
		} else {
			mAnimator1.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.reverse_in));
			mAnimator1.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.reverse_out));
			mAnimator2.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.reverse_in));
			mAnimator2.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.reverse_out));
			mAnimator1.showPrevious();
			mAnimator2.showPrevious();
			mIndicator.setCurrentItem(0);
			mButtonNext.setText(R.string.next);
			showingSecond = false;
		}
	}

	/**
	 * Notified when the button is pressed on page two.
	 */
	public interface TutorialListener {
		void onTutorialFinished();
	}
}
