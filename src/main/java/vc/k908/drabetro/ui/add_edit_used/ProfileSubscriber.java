/*
 * Receives a user from a subscription and fills the presenter view's profile section from it,
 * writing the user into the presenter's shared user field when the section is shown.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.ui.misc.BackupImageView;

class ProfileSubscriber extends ErrorSubscriber {

  final AddEditUsedPresenter host;

  ProfileSubscriber(AddEditUsedPresenter host) {
    this.host = host;
  }

  @Override
  public void onNext(Object p1) {
    // The cast is unchecked, so an item that is not an ApiUser throws ClassCastException.
    bindUser((ApiUser) p1);
  }

  public void bindUser(ApiUser user) {
    super.onNext(user);
    // A user without a city gets the profile block shown with name and avatar; a user with a city
    // hides the block and leaves host.user unchanged.
    if (!user.hasCity()) {
      host.user = user;
      host.getView().profileContainer.setVisibility(View.VISIBLE);
      host.getView().profileName.setText(user.name);
      host.getView().profileAvatar.load(new BackupImageView.ImageRequest.Builder()
          .url(user.bigAvatar)
          .size(Dimens.avatarSize)
          .cacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
          .placeholderColor(android.support.v4.content.ContextCompat.getColor(host.getContext(), R.color.avatar))
          .build());
    } else {
      host.getView().profileContainer.setVisibility(View.GONE);
    }
  }
}
