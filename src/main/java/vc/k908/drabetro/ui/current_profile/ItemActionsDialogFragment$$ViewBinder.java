/*
 * Wires an item-actions dialog to its layout: it assigns eight view fields by id, attaches a click
 * listener to each of six action views, and on unbind clears the eight fields. Each listener keeps
 * both this binder and the target and calls one of the fragment's action methods.
 */
package vc.k908.drabetro.ui.current_profile;

import android.view.View;

public class ItemActionsDialogFragment$$ViewBinder<T extends ItemActionsDialogFragment> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container fields are declared as plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.item_container, "field 'itemContainer'");
    target.itemContainer = view;
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.actions_container, "field 'actionsContainer'");
    target.actionsContainer = view;
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, vc.k908.drabetro.R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, vc.k908.drabetro.R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, vc.k908.drabetro.R.id.item_image, "field 'itemImage'");
    // The description names both the field and the click method, so a missing id reports both uses
    // in the failure.
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_hide, "field 'actionHide' and method 'onHide'");
    target.actionHide = finder.castView(view, vc.k908.drabetro.R.id.action_hide, "field 'actionHide'");
    // The listener goes on the found view, which is the same object now stored in actionHide.
    view.setOnClickListener(new HideClickListener(this, target));
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_show, "field 'actionShow' and method 'onShow'");
    target.actionShow = finder.castView(view, vc.k908.drabetro.R.id.action_show, "field 'actionShow'");
    view.setOnClickListener(new ShowClickListener(this, target));
    // Renew, edit, share and copy-link have click handlers but no fields, so their views are
    // looked up only to attach listeners.
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_renew, "method 'onRenew'");
    view.setOnClickListener(new RenewClickListener(this, target));
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_edit, "method 'onEdit'");
    view.setOnClickListener(new EditClickListener(this, target));
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_share, "method 'onShare'");
    view.setOnClickListener(new ShareClickListener(this, target));
    view = finder.findRequiredView(source, vc.k908.drabetro.R.id.action_copy_link, "method 'onCopyLink'");
    view.setOnClickListener(new CopyLinkClickListener(this, target));
  }

  /**
   * Listeners attached in bind stay on their views; only the field references are dropped.
   */
  @Override
  public void unbind(final T target) {
    target.container = null;
    target.itemContainer = null;
    target.actionsContainer = null;
    target.itemTitle = null;
    target.itemPrice = null;
    target.itemImage = null;
    target.actionHide = null;
    target.actionShow = null;
  }
}
