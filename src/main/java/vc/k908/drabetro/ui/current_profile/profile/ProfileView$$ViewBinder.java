/*
 * Connects a ProfileView to its inflated children. bind looks up each required child by id, casts
 * it to the field's type and stores it, then wires four buttons to the view's click methods
 * through debouncing listeners. unbind clears only the view fields; the click listeners stay
 * attached to the buttons.
 */
package vc.k908.drabetro.ui.current_profile.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.Table;
import vc.k908.drabetro.ui.misc.StateLayout;

public class ProfileView$$ViewBinder<T extends ProfileView> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every listed
    // id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.profile_info_container, "field 'infoblockTable'");
    target.infoblockTable = finder.castView(view, R.id.profile_info_container, "field 'infoblockTable'");
    view = finder.findRequiredView(source, R.id.title, "field 'textViewName'");
    target.textViewName = finder.castView(view, R.id.title, "field 'textViewName'");
    view = finder.findRequiredView(source, R.id.city, "field 'textViewCity'");
    target.textViewCity = finder.castView(view, R.id.city, "field 'textViewCity'");
    view = finder.findRequiredView(source, R.id.image, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.image, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.rewards_container, "field 'rewardsContainer'");
    // rewardsContainer is declared as a plain View, so it is stored without a cast.
    target.rewardsContainer = view;
    view = finder.findRequiredView(source, R.id.recycler_view_rewards, "field 'rewardsRecyclerView'");
    target.rewardsRecyclerView = finder.castView(view, R.id.recycler_view_rewards, "field 'rewardsRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_view_balance, "field 'textViewBalance'");
    target.textViewBalance = finder.castView(view, R.id.text_view_balance, "field 'textViewBalance'");
    view = finder.findRequiredView(source, R.id.button_share_shop, "method 'shareShop'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // processed on the main thread, so a quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareShop();
      }
    });
    view = finder.findRequiredView(source, R.id.button_edit_profile, "method 'editProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.button_opinions, "method 'opinionsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opinionsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_balance, "method 'balanceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.infoblockTable = null;
    target.textViewName = null;
    target.textViewCity = null;
    target.avatar = null;
    target.rewardsContainer = null;
    target.rewardsRecyclerView = null;
    target.textViewBalance = null;
  }
}
