/*
 * Binds six views of a ProfileProgressView to its fields when ButterKnife.bind is called on it:
 * the list, toolbar, empty text, error text, progress bar and view animator. unbind() sets the
 * same six fields back to null.
 */
package vc.k908.drabetro.ui.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class ProfileProgressView$$ViewBinder<T extends ProfileProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list uses the platform id android.R.id.list, while the other fields use app ids.
    // findRequiredView fails if any of them is missing from the layout.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mGrid'");
    target.mGrid = finder.castView(view, android.R.id.list, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.view_animator, "field 'mViewAnimator'");
  }

  /**
   * Clears exactly the fields set in bind(); no listeners were attached, so none are left behind.
   */
  @Override public void unbind(T target) {
    target.mGrid = null;
    target.mToolbar = null;
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
  }
}
