/*
 * Runs the intro screen: a tutorial pager of four slides with a circle indicator, a caption, and
 * login and sign-in buttons. onFinishInflate wires these in order: it binds the views, attaches
 * the button listeners, adds a one-shot pre-draw listener that pads the centered container, then
 * sets up the adapter and the indicator. The page-change listener recolors this layout and swaps
 * the caption during swipes, reading mTutorialPager and mIntroText directly. Button clicks call
 * back into trackLoginClick or trackSignInClick, which open authentication on the hosting
 * activity.
 */
package vc.k908.drabetro.ui.landing;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.DrabetroCirclePageIndicator;
import vc.k908.drabetro.ui.BaseActivity;

public class IntroLayout extends RelativeLayout {
  @Bind(R.id.pager) ViewPager mTutorialPager;
  @Bind(R.id.pager_indicator) DrabetroCirclePageIndicator pagerIndicator;
  @Bind(R.id.intro_text) TextView mIntroText;

  @Bind(R.id.centered_container) ViewGroup centeredContainer;

  public IntroLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    findViewById(R.id.button_login).setOnClickListener(IntroLoginClickListener.create(this));
    findViewById(R.id.button_sign_in).setOnClickListener(IntroSignInClickListener.create(this));
    getViewTreeObserver().addOnPreDrawListener(new IntroPreDrawListener(this));
    IntroPagerAdapter adapter = new IntroPagerAdapter(getContext());
    mTutorialPager.setAdapter(adapter);
    pagerIndicator.setViewPager(mTutorialPager);
    // The page-change listener is given to the indicator, after the indicator has been tied to the
    // pager.
    pagerIndicator.setOnPageChangeListener(new IntroPageChangeListener(this));
  }

  /**
   * The label ends with the 1-based slide number, so clicking on the first slide appends 1. The
   * context must be a BaseActivity, or the cast throws.
   */
  final void trackLoginClick(View view) {
    ((BaseActivity) getContext()).showAuth("Интро -> "+(mTutorialPager.getCurrentItem()+1));
  }

  /**
   * Builds the same slide-numbered label as trackLoginClick but opens the activity's other
   * authentication method.
   */
  final void trackSignInClick(View view) {
    ((BaseActivity) getContext()).showGoogleAuth("Интро -> "+(mTutorialPager.getCurrentItem()+1));
  }

  /**
   * Creates one IntroSlideLayout per page, showing the drawable at that index. The page count is
   * the number of drawables, which is four.
   */
  private static class IntroPagerAdapter extends PagerAdapter {
    private final int[] imageResources =
        { R.drawable.ill_main1, R.drawable.ill_main2, R.drawable.ill_main3, R.drawable.ill_main4 };
    private Context context;

    public IntroPagerAdapter(Context context) {
      this.context = context;
    }

    /**
     * The view is inflated unattached so it can be added explicitly and returned as the page key;
     * isViewFromObject then matches pages by identity.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      IntroSlideLayout view;
      view = (IntroSlideLayout) LayoutInflater.from(context)
          .inflate(R.layout.fragment_intro_main, container, false);

      view.setImageRes(imageResources[position]);
      container.addView(view);
      return view;
    }

    // Removes the slide view of a page the pager no longer keeps
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public int getCount() {
      return imageResources.length;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
