/*
 * Binds the progress view's toolbar, list, empty and error texts, progress view, animator and
 * tutorial stub from the layout, and clears them again on unbind.
 */
package app.drabetro.ui.local_favourites;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class LocalFavouritesProgressView$$ViewBinder<T extends LocalFavouritesProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView fails likewise when the view has the wrong type.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mUsedsGrid'");
    target.mUsedsGrid = finder.castView(view, android.R.id.list, "field 'mUsedsGrid'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
    target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    // mProgress is a plain View, so it needs no cast.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.view_animator, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.stub, "field 'mTutorialStub'");
    target.mTutorialStub = finder.castView(view, R.id.stub, "field 'mTutorialStub'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the references so the views are not held after unbinding.
    target.mUsedsGrid = null;
    target.mEmptyText = null;
    target.mErrorText = null;
    target.mProgress = null;
    target.mViewAnimator = null;
    target.mTutorialStub = null;
    target.mToolbar = null;
  }
}
