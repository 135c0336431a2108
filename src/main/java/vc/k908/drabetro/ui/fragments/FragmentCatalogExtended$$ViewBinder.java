/*
 * Binds the extended catalog fragment's tab layout, pager, progress view and retry button from the
 * source, and attaches the retry click listener. Unbinding nulls the four fields.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class FragmentCatalogExtended$$ViewBinder<T extends vc.k908.drabetro.ui.fragments.FragmentCatalogExtended>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mPager'"), R.id.view_pager, "field 'mPager'");
    target.mProgress = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    View view;
    // One lookup serves both the field and the click listener, so the failure text names both of
    // them.
    view = (View) finder.findRequiredView(source, R.id.button_retry, "field 'mButtonRetry' and method 'onRetry'");
    target.mButtonRetry = finder.castView(view, R.id.button_retry, "field 'mButtonRetry'");
    // Retry button clicks go through CatalogRetryClickListener, which is given this binder and the
    // target.
    view.setOnClickListener(new CatalogRetryClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // The fields are cleared, but the listener set on the retry button is not removed here.
    target.mTabLayout = null;
    target.mPager = null;
    target.mProgress = null;
    target.mButtonRetry = null;
  }
}
