/*
 * Table row listener bound to one user. A click asks the header view to show phone actions for
 * that user, so the row carries the user and the view does not have to look it up.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.customs.Table;
import vc.k908.drabetro.data.api.entities.ApiUser;

final class ProfileHeaderUserCallback implements Table.OnRowClickListener {
  private final ProfileHeaderView view;

  private final ApiUser user;

  private ProfileHeaderUserCallback(ProfileHeaderView view, ApiUser user) {
    this.view = view;
    this.user = user;
  }

  public static Table.OnRowClickListener create(ProfileHeaderView view, ApiUser user) {
    return new ProfileHeaderUserCallback(view, user);
  }

  @Override public void onClick() {
    view.showPhoneActions(user);
  }
}
