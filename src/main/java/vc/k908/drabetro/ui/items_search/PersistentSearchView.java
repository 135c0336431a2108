/*
 * Frame layout that holds the SearchBox card above a dimming background and forwards box events
 * and taps on the dim layer to the injected PersistentSearchPresenter. Each constructor runs init,
 * which injects, inflates, binds the views, sets the card margins and attaches a
 * SearchBoxListener. setSearchActive switches the dim layer's touch handling, the status bar color
 * and a 150 ms fade.
 */
package vc.k908.drabetro.ui.items_search;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.customs.ui.SearchBox;
import vc.k908.drabetro.ui.BaseActivity;

public abstract class PersistentSearchView extends FrameLayout implements MvpView {

	@Inject PersistentSearchPresenter presenter;
	@Bind(R.id.dim_background) View dimBackground;
	@Bind(R.id.search_box) public SearchBox searchBox;

	public PersistentSearchView(Context context) {
		super(context);
		init(context);
	}

	public PersistentSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PersistentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		inject();

		// Inflation must come before ButterKnife.bind, which looks the children up by id.
		inflate(context, R.layout.layout_persistance_search, this);
		ButterKnife.bind(this);

		dimBackground.setEnabled(false); // touch events stay disabled until the search is activated
		dimBackground.setOnClickListener(this::onDimClick);

		int margins = getResources().getDimensionPixelSize(R.dimen.search_box_margins);

		LayoutParams params = (FrameLayout.LayoutParams) searchBox.getLayoutParams();

		// Margin is a little smaller because shadows inside card view
		int sbHorizontalMargins = margins;
		int sbVeriticalMargins = margins;
		// Before Lollipop, the inset is subtracted: 16 px margins with a 3 px inset leave 13 px.
		// On newer releases the full margin is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			int sbVerticalInset = app.recyclerview.endless.DecorationUtils.getBottomInset((int) searchBox.getCardElevation(),
					(int) searchBox.getRadius(), getResources().getDisplayMetrics().density);
			sbVeriticalMargins = margins - sbVerticalInset;

			int sbHorizontalInset = app.recyclerview.endless.DecorationUtils.getInset((int) searchBox.getCardElevation(),
					(int) searchBox.getRadius(), getResources().getDisplayMetrics().density);
			sbHorizontalMargins = margins - sbHorizontalInset;
		}

		// Top and bottom share the vertical value, and left and right share the horizontal value.
		params.bottomMargin = sbVeriticalMargins;
		params.topMargin = sbVeriticalMargins;
		params.leftMargin = sbHorizontalMargins;
		params.rightMargin = sbHorizontalMargins;

		searchBox.setCallbacks(new SearchBoxListener(this));
	}

	void onDimClick(View view) {
		// Taps arrive only while the search is active; the presenter then closes the list or goes
		// back.
		presenter.onSearchOpened();
	}

	public void setSearchActive(boolean active) {
		dimBackground.setEnabled(active);
		((BaseActivity) getContext()).setStatusBarColor2(active ? R.color.primary_darker : R.color.primary_dark, true);

		// The alpha is set to the opposite end first, so each call fades the whole range, 0 to 1
		// or 1 to 0, even if the previous fade had not finished.
		ViewCompat.setAlpha(dimBackground, active ? 0.0F : 1.0F);
		ViewCompat.animate(dimBackground)
				.alpha(active ? 1.0F : 0.0F)
				.setDuration(150L)
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new DimBackgroundAnimationListener(this, active))
				.start();
	}

	protected abstract void inject();
}
