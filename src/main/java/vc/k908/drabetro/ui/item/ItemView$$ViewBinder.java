/*
 * Connects ItemView's seven view fields to their children by id. bind looks each id up with
 * findRequiredView, which fails if the id is absent, then casts the view to the field's type.
 * unbind clears the same fields so the views are not held after unbinding.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;

import butterknife.ButterKnife;

public class ItemView$$ViewBinder<T extends vc.k908.drabetro.ui.item.ItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * The string in each call names the field and appears in the error raised when a view is missing
   * or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, vc.k908.drabetro.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, vc.k908.drabetro.R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, vc.k908.drabetro.R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, vc.k908.drabetro.R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.view_animator, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, vc.k908.drabetro.R.id.view_animator, "field 'mViewAnimator'");
    // The grid is found under the platform id android.R.id.list, not an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mGrid'");
    target.mGrid = finder.castView(view, android.R.id.list, "field 'mGrid'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, vc.k908.drabetro.R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
    target.mGrid = null;
    target.toolbarTitle = null;
  }
}
