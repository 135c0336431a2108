/*
 * Binds the broadcasts fragment's view fields to views found by id in the given source, and clears
 * those fields again on unbind.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class FragmentBroadcasts$$ViewBinder<T extends vc.k908.drabetro.ui.fragments.FragmentBroadcasts>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure; castView then converts the view to the declared field type.
    target.mEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'"), R.id.empty_text, "field 'mEmptyText'");
    target.mErrorText = finder.castView((View) finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'"), R.id.error_text, "field 'mErrorText'");
    // mProgress is declared as a plain View, so it is assigned without castView.
    target.mProgress = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mViewAnimator = finder.castView((View) finder.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'"), R.id.view_animator, "field 'mViewAnimator'");
    target.mTutorialStub = finder.castView((View) finder.findRequiredView(source, R.id.stub, "field 'mTutorialStub'"), R.id.stub, "field 'mTutorialStub'");
    // The grid is found under the platform list id rather than an app id, matching the @Bind on
    // mGridView.
    target.mGridView = finder.castView((View) finder.findRequiredView(source, android.R.id.list, "field 'mGridView'"), android.R.id.list, "field 'mGridView'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is nulled here, so the fragment keeps no reference to views after
    // unbinding.
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
    target.mTutorialStub = null;
    target.mGridView = null;
    target.mToolbar = null;
  }
}
