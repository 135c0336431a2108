/*
 * Connects the view fields of FragmentThreads to its layout: bind looks up each required view by
 * id in the source and casts it into the matching field, and unbind clears the same six fields.
 */
package vc.k908.drabetro.ui.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class FragmentThreads$$ViewBinder<T extends FragmentThreads> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout, so
    // each of these six views must exist.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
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

  @Override public void unbind(final T target) {
    // Nulling the references lets the destroyed view hierarchy be released while the fragment
    // object itself lives on.
    target.mListView = null;
    target.mToolbar = null;
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
  }
}
