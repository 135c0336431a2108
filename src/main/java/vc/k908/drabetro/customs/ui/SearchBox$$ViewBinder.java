/*
 * Wires a SearchBox to the views in its inflated layout. bind looks up seven required views by id
 * in the given source and stores each in the matching SearchBox field, and unbind sets the same
 * seven fields back to null. SearchBox calls ButterKnife.bind(this) right after inflating, so
 * every id must exist in that layout; a missing one makes findRequiredView fail with the field
 * named in the message.
 */
package vc.k908.drabetro.customs.ui;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class SearchBox$$ViewBinder<T extends vc.k908.drabetro.customs.ui.SearchBox> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.icon_search, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon_search, "field 'icon'");
    view = (View) finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = (View) finder.findRequiredView(source, R.id.icon_clear, "field 'clearButton'");
    target.clearButton = finder.castView(view, R.id.icon_clear, "field 'clearButton'");
    view = (View) finder.findRequiredView(source, R.id.badge, "field 'notificationBadgeView'");
    target.notificationBadgeView = finder.castView(view, R.id.badge, "field 'notificationBadgeView'");
    view = (View) finder.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progressContainer = finder.castView(view, R.id.progress_container, "field 'progressContainer'");
    // The divider field is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.icon = null;
    target.searchInput = null;
    target.clearButton = null;
    target.notificationBadgeView = null;
    target.progressContainer = null;
    target.divider = null;
  }
}
