/*
 * Binds a UserStaticDataCell's input and subtitle text-view fields to the views with ids input and
 * subtitle in the given source, failing if either is missing; unbind nulls both fields again.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class UserStaticDataCell$$ViewBinder<T extends vc.k908.drabetro.customs.ui.UserStaticDataCell> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = (View) finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  @Override public void unbind(T target) {
    target.input = null;
    target.subtitle = null;
  }
}
