/*
 * Binds the views in a ProfileHeaderView to its fields and attaches click listeners for its four
 * buttons. It runs when ButterKnife.bind is called on the header, and unbind() clears the same
 * fields.
 */
package vc.k908.drabetro.ui.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.Table;

public class ProfileHeaderView$$ViewBinder<T extends ProfileHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every id used here must
    // exist in the header layout.
    view = finder.findRequiredView(source, R.id.profile_info_container, "field 'mInfoblockTable'");
    target.mInfoblockTable = finder.castView(view, R.id.profile_info_container, "field 'mInfoblockTable'");
    view = finder.findRequiredView(source, R.id.title, "field 'mName'");
    target.mName = finder.castView(view, R.id.title, "field 'mName'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.image, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.image, "field 'mAvatar'");
    // The add-friend button is both stored in a field and given a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.button_add_friend, "field 'mButtonAddFriend' and method 'addFriend'");
    target.mButtonAddFriend = finder.castView(view, R.id.button_add_friend, "field 'mButtonAddFriend'");
    view.setOnClickListener(
      new AddFriendClickListener(this, target));
    // mProgress and rewardsContainer are declared as plain View, so they are assigned without
    // castView.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.rewards_container, "field 'rewardsContainer'");
    target.rewardsContainer = view;
    view = finder.findRequiredView(source, R.id.recycler_view_rewards, "field 'rewardsRecyclerView'");
    target.rewardsRecyclerView = finder.castView(view, R.id.recycler_view_rewards, "field 'rewardsRecyclerView'");
    // These three buttons only get click listeners; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.button_opinions, "method 'opinions'");
    view.setOnClickListener(
      new OpinionsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_share_shop, "method 'shareShop'");
    view.setOnClickListener(
      new ShareShopClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_send_message, "method 'sendMessage'");
    view.setOnClickListener(
      new SendMessageClickListener(this, target));
  }

  /**
   * Only the fields are cleared. The click listeners set in bind() stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mInfoblockTable = null;
    target.mName = null;
    target.mCity = null;
    target.mAvatar = null;
    target.mButtonAddFriend = null;
    target.mProgress = null;
    target.rewardsContainer = null;
    target.rewardsRecyclerView = null;
  }
}
