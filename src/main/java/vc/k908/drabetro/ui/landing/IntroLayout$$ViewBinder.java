/*
 * Binds IntroLayout's caption, tutorial pager, page indicator and centered container by id,
 * casting each to its field's type; unbind nulls them again. IntroLayout.onFinishInflate depends
 * on this running first, because right after binding it gives the pager its adapter and hooks up
 * the indicator. Every view is required, so a missing id fails the bind and the message names the
 * field.
 */
package vc.k908.drabetro.ui.landing;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class IntroLayout$$ViewBinder<T extends vc.k908.drabetro.ui.landing.IntroLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_text, "field 'mIntroText'");
    target.mIntroText = finder.castView(view, R.id.intro_text, "field 'mIntroText'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mTutorialPager'");
    target.mTutorialPager = finder.castView(view, R.id.pager, "field 'mTutorialPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.centered_container, "field 'centeredContainer'");
    target.centeredContainer = finder.castView(view, R.id.centered_container, "field 'centeredContainer'");
  }

  @Override public void unbind(T target) {
    target.mIntroText = null;
    target.mTutorialPager = null;
    target.pagerIndicator = null;
    target.centeredContainer = null;
  }
}
