/*
 * Binds the seven views of a shop item row to the matching NewShopItemsViewHolder fields and
 * clears them again. bind looks up each id in source through the ButterKnife finder, which fails
 * with the quoted field description if a view is missing, then casts it to the field's type.
 * unbind sets all seven fields back to null so the holder keeps no views.
 */
package vc.k908.drabetro.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.RoundedImageView;

public class ShopItemsAdapter$NewShopItemsViewHolder$$ViewBinder<T extends ShopItemsAdapter.NewShopItemsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The price field is bound to the view with id date, matching the @Bind on the holder.
    view = (View) finder.findRequiredView(source, R.id.date, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.date, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (RoundedImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.button_favourite, "field 'btnFavourite'");
    target.btnFavourite = (ImageButton) finder.castView(view, R.id.button_favourite, "field 'btnFavourite'");
    view = (View) finder.findRequiredView(source, R.id.button_more, "field 'btnMore'");
    target.btnMore = (ImageButton) finder.castView(view, R.id.button_more, "field 'btnMore'");
    view = (View) finder.findRequiredView(source, R.id.whats_hot, "field 'whatsHot'");
    target.whatsHot = (ImageView) finder.castView(view, R.id.whats_hot, "field 'whatsHot'");
    view = (View) finder.findRequiredView(source, R.id.favourite_count, "field 'favoriteCount'");
    target.favoriteCount = (TextView) finder.castView(view, R.id.favourite_count, "field 'favoriteCount'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound above.
    target.price = null;
    target.title = null;
    target.image = null;
    target.btnFavourite = null;
    target.btnMore = null;
    target.whatsHot = null;
    target.favoriteCount = null;
  }
}
