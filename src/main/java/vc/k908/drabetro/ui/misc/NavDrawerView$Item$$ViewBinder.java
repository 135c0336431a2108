/*
 * Fills an Item's text, icon and badge fields by finding the views with those ids under the given
 * source and casting each to its field's type. Each string names the field in the error raised
 * when a view is missing. unbind nulls the same three fields so the item no longer holds its
 * views.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class NavDrawerView$Item$$ViewBinder<T extends NavDrawerView.Item> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = (View) finder.findRequiredView(source, R.id.badge, "field 'badge'");
    target.badge = finder.castView(view, R.id.badge, "field 'badge'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
    target.icon = null;
    target.badge = null;
  }
}
