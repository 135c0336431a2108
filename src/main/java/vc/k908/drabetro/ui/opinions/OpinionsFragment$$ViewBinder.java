/*
 * Wires the fragment's toolbar, list, empty text, error text, progress bar and view animator to
 * its fields by id, and unbind clears the same six fields once the view goes away.
 */
package vc.k908.drabetro.ui.opinions;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class OpinionsFragment$$ViewBinder<T extends OpinionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The list is looked up under the platform id android.R.id.list, so fragment_opinions must
    // declare that id rather than an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mOpinionsList'");
    target.mOpinionsList = finder.castView(view, android.R.id.list, "field 'mOpinionsList'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    // The animator must be found like the rest, since showProgress and showError switch between
    // the other bound views through it.
    view = finder.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.view_animator, "field 'mViewAnimator'");
  }

  /**
   * Clears every field bind sets, so these references do not outlive the destroyed view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mOpinionsList = null;
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
  }
}
