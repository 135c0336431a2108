/*
 * Shows a dialog with a user's avatar, name and city, switching between three overlapping scenes:
 * initial, request sent and accepted. The user's fields are copied into the arguments by the
 * factory methods, and createContentView reads them back to fill the views. Sending a friend
 * request first checks connectivity, then shows the sent scene and calls clearThread with the user
 * id on the io scheduler. The result is observed on the main thread by a FriendshipTask built with
 * this fragment. The message button dismisses the dialog and, if the target fragment is a
 * FragmentDeal, calls its requestPackageName.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.network.DrabetroApiService;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.ui.deal.FragmentDeal;

public class FragmentFriendship extends DrabetroDialog implements View.OnClickListener {

  private View sceneInitial;
  private View sceneSent;
  private View sceneAccepted;

  private TextView acceptTitle;
  private TextView acceptSubtitle;

  /**
   * Opens the dialog without sending a request automatically.
   */
  public static FragmentFriendship newInstance(ApiUser user) {
    return newInstanceAddOnStart(user, false);
  }

  /**
   * Everything the dialog needs is stored in the arguments, so the views can be filled again when
   * the fragment is recreated.
   */
  public static FragmentFriendship newInstanceAddOnStart(ApiUser user, boolean addOnStart) {
    FragmentFriendship fragment = new FragmentFriendship();
    Bundle args = new Bundle();
    args.putString("avatar", user.bigAvatar);
    args.putString("username", user.name);
    args.putString("city", user.city);
    args.putLong("user_id", user.userId);
    args.putBoolean("add_on_start", addOnStart);
    args.putBoolean("is_his_friend", user.userIsMyFriend);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View createContentView() {
    View view = View.inflate(getActivity(), R.layout.dialog_friendship, null);
    sceneInitial = view.findViewById(R.id.scene1);
    sceneSent = view.findViewById(R.id.scene2);
    sceneAccepted = view.findViewById(R.id.scene3);
    // The title and subtitle are looked up inside the accepted scene, not the root view.
    acceptTitle = (TextView) sceneAccepted.findViewById(R.id.accept_title);
    acceptSubtitle = (TextView) sceneAccepted.findViewById(R.id.accept_subtitle);
    view.findViewById(R.id.button_send_message).setOnClickListener(this);
    view.findViewById(R.id.button_add_friend).setOnClickListener(this);
    ImageView avatarView = (ImageView) view.findViewById(R.id.image);
    ImageView successAvatarView = (ImageView) view.findViewById(R.id.success_image);
    String avatarUrl = getArguments().getString("avatar");
    ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("username"));
    ((TextView) view.findViewById(R.id.date)).setText(getArguments().getString("city"));
    Glide.with(getActivity())
        .load(avatarUrl)
        .placeholder(R.drawable.plug_avatar)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .into(avatarView);
    Glide.with(getActivity())
        .load(avatarUrl)
        .placeholder(R.drawable.plug_avatar)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .into(successAvatarView);
    // With add_on_start set, the request is sent as soon as the views exist, without a button
    // press.
    if (getArguments().getBoolean("add_on_start")) {
      sendFriendRequest();
    }
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.button_send_message: {
        // The dialog is dismissed before the target fragment is called.
        dismiss();
        if (getTargetFragment() instanceof FragmentDeal) {
          ((FragmentDeal) getTargetFragment()).requestPackageName();
        }
        break;
      }
      case R.id.button_add_friend: {
        sendFriendRequest();
        break;
      }
    }
  }

  private void sendFriendRequest() {
    // When offline, a toast is shown and the current scene stays as it is.
    if (AndroidUtils.isOnline()) {
      // The sent scene is shown before the request is even subscribed, so it appears while the
      // call is still in flight.
      showSentScene();
      long userId = getArguments().getLong("user_id");
      DrabetroApiService.getInstance().clearThread(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new FriendshipTask(this, "Запрос дружбы", userId));
    } else {
      ToastHelper.showToast(getString(R.string.error_network_connection));
    }
  }

  void showInitialScene() {
    // Scenes are hidden with INVISIBLE rather than GONE, so each one keeps its layout space while
    // hidden.
    sceneInitial.setVisibility(View.VISIBLE);
    sceneSent.setVisibility(View.INVISIBLE);
    sceneAccepted.setVisibility(View.INVISIBLE);
  }

  private void showSentScene() {
    sceneInitial.setVisibility(View.INVISIBLE);
    sceneSent.setVisibility(View.VISIBLE);
    sceneAccepted.setVisibility(View.INVISIBLE);
  }

  void showAcceptedScene() {
    sceneInitial.setVisibility(View.INVISIBLE);
    sceneSent.setVisibility(View.INVISIBLE);
    sceneAccepted.setVisibility(View.VISIBLE);
    // The accepted texts are set every time this scene is shown.
    acceptTitle.setText(R.string.congarts);
    acceptSubtitle.setText(R.string.have_a_nice_drabetro_experience);
  }
}
