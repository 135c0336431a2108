/*
 * Fills GoogleAuthFragment's three view fields from the inflated layout by id and clears them on
 * unbind. findRequiredView fails when an id is absent from the layout, and castView converts the
 * found view to the field's Button or TextView type.
 */
package vc.k908.drabetro.ui.oauth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class GoogleAuthFragment$$ViewBinder<T extends vc.k908.drabetro.ui.oauth.GoogleAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mProgress = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mErrorButton = finder.castView(finder.findRequiredView(source, R.id.error_button, "field 'mErrorButton'"), R.id.error_button, "field 'mErrorButton'");
    target.mErrorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'"), R.id.error_text, "field 'mErrorText'");
  }

  /**
   * Dropping the references lets the destroyed view hierarchy be collected while the fragment
   * lives on.
   */
  @Override public void unbind(T target) {
    target.mProgress = null;
    target.mErrorButton = null;
    target.mErrorText = null;
  }
}
