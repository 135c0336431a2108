/*
 * Drives the user profile screen: it loads a user and the reward map into a ProfileViewModel,
 * pages the user's shop items, and runs favourite, friendship, chat and link actions against that
 * model. The view model is shared state: ProfileLoadSubscriber sets it, the friendship subscribers
 * change it, and it is saved and restored under "screen_state". Each network call reports to a
 * small subscriber class in this package, and all of them except the mark-read call are bound to
 * end at the fragment's DESTROY_VIEW event. Actions that read viewModel.profile need a finished
 * load or a restored state.
 */
package vc.k908.drabetro.ui.profile;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.repository.ApiService;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.provider.event.EventCursor;
import vc.k908.drabetro.provider.event.EventQuery;
import vc.k908.drabetro.provider.event.EventValues;
import drabetro.support.ApiException;
import drabetro.support.ChatNotifier;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AuthDialogs;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;

public class ProfilePresenter extends Presenter<ProfileProgressView, ProfileFragment> {
  private UserRepository userRepository;

  private ItemsRepository shopRepository;

  private FavoriteRepository favouritesRepository;

  private ApiService sessionRepository;

  private NotificationRepository notificationRepository;

  /**
   * Null until a load succeeds or a saved state is restored; onActivityCreated uses that null to
   * choose between a fresh load and a redraw.
   */
  ProfileViewModel viewModel;

  private long userId;

  @Inject
  public ProfilePresenter(long userId, UserRepository userRepository,
                          ItemsRepository shopRepository, FavoriteRepository favouritesRepository,
                          ApiService sessionRepository, NotificationRepository notificationRepository) {
    this.userRepository = userRepository;
    this.userId = userId;
    this.shopRepository = shopRepository;
    this.favouritesRepository = favouritesRepository;
    this.sessionRepository = sessionRepository;
    this.notificationRepository = notificationRepository;
  }

  @Override protected void onSaveState(Bundle outState) {
    super.onSaveState(outState);
    // A null model is not saved, so a screen recreated before its first load finishes starts the
    // load again.
    if(viewModel!=null) {
      outState.putParcelable("screen_state", viewModel);
    }
  }

  @Override protected void onRestoreState(Bundle savedState) {
    super.onRestoreState(savedState);
    if(savedState.containsKey("screen_state")) {
      viewModel = savedState.getParcelable("screen_state");
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown and hands this presenter to the application's leak watcher.
    DrabetroApp.getInstance(getContext()).getLeakWatcher().inject(this);
  }

  @Override protected void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if(viewModel==null) {
      // Clearing notifications and showing the loading state come first; the first items page
      // (page 0) and the profile load then run side by side, each reporting to its own subscriber.
      clearSocialNotifications();
      getView().showLoading();
      loadItemsPage(0);
      // concatMap waits for the remote user, then loads the reward map and builds the model, so a
      // failure at either step ends in ProfileLoadSubscriber.
      userRepository.getUserByIdRemote(userId)
          .concatMap(this::loadUserProfile)
          .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribe(new ProfileLoadSubscriber(this));
    } else {
      // Restored state: redraw from the saved model without network calls, restore items only if
      // they were saved, and re-enable loading more.
      getView().showProfile(viewModel);
      if(viewModel.items!=null) {
        getView().setItems(viewModel.items);
      }
      getView().showContent();
      getView().getDepot().setLoadMoreEnabled(true);
    }
  }

  final Observable<ProfileViewModel> loadUserProfile(ApiUser user) {
    return sessionRepository.loadRewardMap()
        .map((rewards) -> buildViewModel(user, rewards));
  }

  /**
   * The user's rewards are resolved against the full reward map; the raw Map type is passed
   * through unchecked.
   */
  static ProfileViewModel buildViewModel(ApiUser user, Map rewards) {
    ArrayList<Reward> userRewards = user.getRewards(rewards);
    return new ProfileViewModel(user, userRewards);
  }

  public void openItem(ApiItem item) {
    ItemActivity.start(getActivity(), item.userId, item.itemId, item.itemName);
  }

  /**
   * Users without a token get only the auth dialog. With a connection, the star is flipped in the
   * view before the request, and FavouriteSubscriber puts the old value back if the request fails.
   */
  public void toggleFavourite(int position, ApiItem item) {
    if(!PrefsStore.getInstance().hasToken()) {
      AuthDialogs.showAuthDialog(getActivity(), "Профиль пользователя -> добавление в избранное");
      return;
    }
    if(AndroidUtils.checkNetworkConnection(true)) {
      boolean wasFavorite = item.isFavourite;

      getView().setItemIsFavourite(position, !wasFavorite);

      // setFavorite receives the state from before the toggle, and the action label also depends
      // on it.
      favouritesRepository.setFavorite(item, wasFavorite)
          .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new FavouriteSubscriber(this, wasFavorite?"Удаление из избранных":"Добавление в избранное",
              position, wasFavorite));
    }
  }

  public void addFriend() {
    if(!PrefsStore.getInstance().hasToken()) {
      AuthDialogs.showAuthDialog(getActivity(), "Профиль пользователя -> добавление в друзья");
      return;
    }
    // Three outcomes: an unconfirmed profile only gets a toast, a profile for which
    // isOtherUserNotFriend is false gets the unsubscribe confirmation, and otherwise a friend
    // request is sent if a connection is available.
    if(!viewModel.profile.confirmed) {
      ToastHelper.showToast(getString(R.string.lack_of_user_registration_verification));
    } else if(!viewModel.profile.isOtherUserNotFriend()) {
      showUnsubscribeDialog();
    } else if(AndroidUtils.checkNetworkConnection(true)) {

      getView().setSubscriptionLoading(true);


      boolean wasFriend = viewModel.profile.iAmUsersFriend;
      // The current user is fetched first; requireVerified throws inside doOnNext, which turns
      // into an error for FriendRequestSubscriber and stops the chain before loadUser runs.
      userRepository.getCurrentUser()
                    .doOnNext(ProfilePresenter::requireVerified)
                    .flatMap(this::loadUser)
                    .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new FriendRequestSubscriber(this,
                        wasFriend?"Подтверждение дружбы":"Запрос дружбы"));
    }
  }

  private static void requireVerified(ApiUser apiUser) {
    if(!apiUser.confirmed) {
      throw new ApiException(908);
    }
  }

  /**
   * The argument only orders the call; the user content is always loaded for this profile's
   * userId.
   */
  private Observable loadUser(ApiUser apiUser) {
    return userRepository.getUserContent(userId);
  }

  private void showUnsubscribeDialog() {
    String title = getString(R.string.unsubscribe);
    String message = getString(R.string.sure_to_unsubscribe, viewModel.profile.name);
    // The negative button has no listener and only closes the dialog; the positive button goes
    // through onUnsubscribeClicked to unsubscribe.
    new AlertDialog.Builder(getActivity())
        .setTitle(title).setMessage(message)
        .setNegativeButton(getString(R.string.no), null)
        .setPositiveButton(getString(R.string.yes), this::onUnsubscribeClicked)
        .show();
  }

  private void onUnsubscribeClicked(DialogInterface dialog, int which) {
    unsubscribe();
  }

  private void unsubscribe() {
    if(AndroidUtils.checkNetworkConnection(true)) {

      getView().setSubscriptionLoading(true);

      userRepository.subscribeToUser(userId)
          .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new UnsubscribeSubscriber(this,
              "Удалени дружбы"));
    }
  }

  // A pending social notification from this user is marked read locally and then on the server.
  private void clearSocialNotifications() {
    // Only the first matching row is read, matched on this user's id as external id and on type
    // "social".
    EventCursor cursor = new EventQuery()
        .whereExternalIdIn(String.valueOf(userId)).and()
        .whereTypeIn(new String[]{"social"})
        .query(getActivity().getContentResolver());
    boolean hasSocialNotify = false;
    String id = null;
    if(cursor.moveToFirst()) {
      hasSocialNotify = cursor.getStatus() == 1;
      id = cursor.getNotificationId();
    }
    cursor.close();

    // The chat notifier entry is removed whether or not a pending row was found.
    ChatNotifier.getInstance().removeChatItem(String.valueOf(userId),
        "social");
    // Work continues only for a row with a non-empty id and status 1.
    if(!TextUtils.isEmpty(id) && hasSocialNotify) {
      ContentResolver contentResolver = DrabetroApp.getAppContext().getContentResolver();
      EventValues values = new EventValues();
      values.setStatus(2);
      values.update(contentResolver, new EventQuery()
          .whereNotificationIdIn(new String[]{id}));
      // Example: a stored count of 0 gives 0-1 = -1, so the delta is 0 and the count is left
      // alone; a count of 3 gives a delta of 1. The same delta goes to the subscriber so that a
      // failed server call can add it back.
      int altDelta = PrefsStore.getInstance().getAltCount()-1>=0?1:0;
      PrefsStore.getInstance().decrementAltCount(altDelta);
      // This call is not bound to the fragment lifecycle, so its subscriber still runs if the view
      // is destroyed first.
      notificationRepository.markRead(id)
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new MarkNotificationReadSubscriber(this,
              "mark notification read", id, altDelta));
    }
  }

  public void openChat() {
    if(!PrefsStore.getInstance().hasToken()) {
      AuthDialogs.showAuthDialog(getActivity(), "Профиль пользователя -> написать");
      return;
    }

    ChatActivity.startChat(getActivity(), viewModel.profile);
  }

  /**
   * Called with 0 for the first page; the subscriber appends the page and decides from its size
   * whether more may follow.
   */
  public void loadItemsPage(int page) {
    getView().showAppendingProgress();
    shopRepository.getItemsPage(userId, page)
        .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ShopItemsSubscriber(this,"get user shop"));

  }

  public void goBack() {
    getActivity().onBackPressed();
  }

  public void copyShopLink() {
    AndroidUtils.copyToClipboard(viewModel.profile.link+"/shop",
        "Ссылка на магазин скопирована");
  }

  public void openOpinions() {
    OpinionsActivity.start(getActivity(), userId);
  }

  public void showReward(Reward reward) {
    // Uses the activity's fragment manager, while the subscribers use the fragment's.
    DialogFragmentReward.newInstance(reward, false, true, true)
        .show(getActivity().getSupportFragmentManager(), null);
  }
}
