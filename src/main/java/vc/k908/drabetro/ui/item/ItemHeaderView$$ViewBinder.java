/*
 * Connects ItemHeaderView to its layout. bind looks up each view by id in the source, stores it in
 * the matching field of the header, and attaches click listeners for the header's tap handlers;
 * unbind clears the fields again. bind needs the header's children to exist, which is why
 * ItemHeaderView calls ButterKnife.bind from onFinishInflate.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class ItemHeaderView$$ViewBinder<T extends ItemHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail, and the quoted text names
   * the field or method involved so the error points to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_title, "field 'mProfileTitle'");
    // castView converts the found View to the field's declared type and fails if the layout holds
    // a different kind of widget.
    target.mProfileTitle = finder.castView(view, R.id.profile_title, "field 'mProfileTitle'");
    view = finder.findRequiredView(source, R.id.profile_subtitle, "field 'mProfileSubtitle'");
    target.mProfileSubtitle = finder.castView(view, R.id.profile_subtitle, "field 'mProfileSubtitle'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mProfileAvatar'");
    target.mProfileAvatar = finder.castView(view, R.id.profile_image, "field 'mProfileAvatar'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    // This view is both a stored field and a click target, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription' and method 'descriptionClicked'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    // Each listener is given both this binder and the target header.
    view.setOnClickListener(
      new DescriptionClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_favourite, "field 'mFavButton' and method 'favouriteClick'");
    target.mFavButton = finder.castView(view, R.id.button_favourite, "field 'mFavButton'");
    view.setOnClickListener(
      new FavouriteClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_message_seller, "field 'mButtonMessageSeller' and method 'messageSellerClick'");
    target.mButtonMessageSeller = finder.castView(view, R.id.button_message_seller, "field 'mButtonMessageSeller'");
    view.setOnClickListener(
      new MessageSellerClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_seller_shop, "field 'mButtonSellerShop' and method 'sellerShopClick'");
    target.mButtonSellerShop = finder.castView(view, R.id.button_seller_shop, "field 'mButtonSellerShop'");
    view.setOnClickListener(
      new SellerShopClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_mark_sold, "field 'mMarkSoldButton' and method 'markSoldClick'");
    target.mMarkSoldButton = finder.castView(view, R.id.button_mark_sold, "field 'mMarkSoldButton'");
    view.setOnClickListener(
      new MarkSoldClickListener(this, target)
    );
    // Stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.container_extra_buttons, "field 'mExtraControllsContainer'");
    target.mExtraControllsContainer = view;
    view = finder.findRequiredView(source, R.id.profile_info_container, "field 'mProfileInfoContainer'");
    target.mProfileInfoContainer = finder.castView(view, R.id.profile_info_container, "field 'mProfileInfoContainer'");
    view = finder.findRequiredView(source, R.id.used_stats, "field 'mShopItemDetailsContainer'");
    target.mShopItemDetailsContainer = finder.castView(view, R.id.used_stats, "field 'mShopItemDetailsContainer'");
    // bindItem hides the order button for the user's own items and disables it when the item is
    // sold.
    view = finder.findRequiredView(source, R.id.button_order, "field 'mButtonOrder' and method 'orderClick'");
    target.mButtonOrder = finder.castView(view, R.id.button_order, "field 'mButtonOrder'");
    view.setOnClickListener(
      new OrderClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.divider_my_shop, "field 'mDivider'");
    target.mDivider = view;
    // The used_photos_pager id maps to the RecyclerView field that holds the horizontal photo
    // strip.
    view = finder.findRequiredView(source, R.id.used_photos_pager, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.used_photos_pager, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider1 = view;
    // containerStats and divider1 are the views that bindItem shows or hides depending on whether
    // the item has statistics.
    view = finder.findRequiredView(source, R.id.stats_container, "field 'containerStats'");
    target.containerStats = finder.castView(view, R.id.stats_container, "field 'containerStats'");
    view = finder.findRequiredView(source, R.id.text_view_today_stats, "field 'todayStats'");
    target.todayStats = finder.castView(view, R.id.text_view_today_stats, "field 'todayStats'");
    view = finder.findRequiredView(source, R.id.text_view_yesterday_stats, "field 'yesterdayStats'");
    target.yesterdayStats = finder.castView(view, R.id.text_view_yesterday_stats, "field 'yesterdayStats'");
    view = finder.findRequiredView(source, R.id.text_view_last_week_stats, "field 'lastWeekStats'");
    target.lastWeekStats = finder.castView(view, R.id.text_view_last_week_stats, "field 'lastWeekStats'");
    // Views bound only for clicks have no field, so they are looked up and given a listener but
    // never stored.
    view = finder.findRequiredView(source, R.id.button_share, "method 'shareClick'");
    view.setOnClickListener(
      new ShareClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_copy_link, "method 'copyLinkClick'");
    view.setOnClickListener(
      new CopyLinkClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_edit_used, "method 'editUsedClick'");
    view.setOnClickListener(
      new EditUsedClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_renew_used, "method 'renewUsedClick'");
    view.setOnClickListener(
      new RenewUsedClickListener(this, target)
    );
  }

  /**
   * Only stored fields are reset; listeners set in bind stay on their views, and the four
   * click-only views are not touched.
   */
  @Override public void unbind(T target) {
    target.mProfileTitle = null;
    target.mProfileSubtitle = null;
    target.mProfileAvatar = null;
    target.mPrice = null;
    target.mDescription = null;
    target.mFavButton = null;
    target.mButtonMessageSeller = null;
    target.mButtonSellerShop = null;
    target.mMarkSoldButton = null;
    target.mExtraControllsContainer = null;
    target.mProfileInfoContainer = null;
    target.mShopItemDetailsContainer = null;
    target.mButtonOrder = null;
    target.mDivider = null;
    target.recyclerView = null;
    target.divider1 = null;
    target.containerStats = null;
    target.todayStats = null;
    target.yesterdayStats = null;
    target.lastWeekStats = null;
  }
}
