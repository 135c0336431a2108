/*
 * Binds FragmentLanding's two ViewStub fields to the views with ids catalog_view_stub and
 * intro_stub in the given source, and clears both fields on unbind.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class FragmentLanding$$ViewBinder<T extends FragmentLanding> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the description string names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.catalog_view_stub, "field 'catalogViewStub'");
    target.catalogViewStub = finder.castView(view, R.id.catalog_view_stub, "field 'catalogViewStub'");
    view = finder.findRequiredView(source, R.id.intro_stub, "field 'introViewStub'");
    target.introViewStub = finder.castView(view, R.id.intro_stub, "field 'introViewStub'");
  }

  @Override
  public void unbind(T target) {
    target.catalogViewStub = null;
    target.introViewStub = null;
  }
}
