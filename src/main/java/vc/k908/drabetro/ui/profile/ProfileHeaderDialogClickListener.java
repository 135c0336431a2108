/*
 * Dialog listener bound to one user: on a click it passes that user, the dialog and the chosen
 * index to ProfileHeaderView.onPhoneActionSelected, so the view needs no stored record of which
 * user opened the dialog.
 */
package vc.k908.drabetro.ui.profile;

import android.content.DialogInterface;

import vc.k908.drabetro.data.api.entities.ApiUser;

final class ProfileHeaderDialogClickListener implements DialogInterface.OnClickListener {
  private final ProfileHeaderView view;

  private final ApiUser user;

  private ProfileHeaderDialogClickListener(ProfileHeaderView view, ApiUser user) {
    this.view = view;
    this.user = user;
  }

  public static DialogInterface.OnClickListener create(ProfileHeaderView view, ApiUser user) {
    return new ProfileHeaderDialogClickListener(view, user);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    view.onPhoneActionSelected(user, dialog, which);
  }
}
