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
  public void a_(Object p1) {
    bindUser((ApiUser) p1);
  }

  /**
   * Runs the inherited handling first. The profile block is shown only for users without a city.
   * host.user is set only then; otherwise it keeps its earlier value.
   */
  public void bindUser(ApiUser user) {
    super.a_(user);
    if (!user.hasCity()) {
      host.user = user;
      host.getView3().profileContainer.setVisibility(View.VISIBLE);
      host.getView3().profileName.setText(user.name);
      host.getView3().profileAvatar.load(new BackupImageView.ImageRequest.Builder()
          .url(user.bigAvatar)
          .size(Dimens.avatarSize)
          .cacheStrategy(com.bumptech.glide.d.b.b_2.RESULT)
          .placeholderColor(android.support.v4.content.d_2.c(host.getContext3(), R.color.avatar))
          .build());
    } else {
      host.getView3().profileContainer.setVisibility(View.GONE);
    }
  }
}
