/*
 * Drives the main screen and its side menu. On resume it sets the side menu loading and starts the
 * count, query and user-id streams; on pause it drops them. Every subscription goes into one
 * CompositeSubscription that onPause clears, so a second onResume without an onPause in between
 * would add every stream again. Count streams set the side-menu item badges and, through
 * BadgeCountSubscriber, a combined badge on the search box. Non-empty queries and positive user
 * ids reload the user for UserSubscriber and SideMenuUserSubscriber to show, and the menu click
 * handlers route to the activity's screens.
 */
package vc.k908.drabetro.ui.main;

import android.text.TextUtils;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.Lazy;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.Analytics;
import drabetro.support.Initializer;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.prefs.LongPref;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.add_edit_used.AddEditUsedActivity;
import vc.k908.drabetro.ui.edit_profile.EditProfileActivity;
import vc.k908.drabetro.ui.items_search.ItemsSearchPresenter;
import vc.k908.drabetro.ui.items_search.ItemsSearchRepository;

public class MainPresenter extends ItemsSearchPresenter<MainView, MainActivity> implements SideMenuPresenter {

    /**
     * onPause uses clear, not unsubscribe: after clear the composite still accepts new
     * subscriptions, so the next onResume can add to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * These counters are package-private and are read by BadgeCountSubscriber to compute the
     * combined badge.
     */
    final IntPref cartCounter;
    final IntPref notificationCounter;
    IntPref favoriteCounter;

    private LongPref searchHelper;

    private Initializer sideMenuHelper;

    private final Observable<Integer> cartCountObservable;
    private final Observable<Integer> notificationCountObservable;
    private final Observable<Integer> favoriteCountObservable;

    private Observable<Long> userIdObservable;

    private final Observable<String> queryObservable;

    public MainPresenter(Lazy<UserRepository> userRepositoryProvider,
                         ItemsSearchRepository itemsSearchRepository,
                         Observable<String> queryObservable,
                         Observable<Long> userIdObservable,
                         LongPref searchHelper,
                         Observable<Integer> cartCountObservable,
                         IntPref cartCounter,
                         Observable<Integer> notificationCountObservable,
                         IntPref notificationCounter,
                         Observable<Integer> favoriteCountObservable,
                         IntPref favoriteCounter,
                         Initializer sideMenuHelper) {
        super(itemsSearchRepository, userRepositoryProvider);
        this.queryObservable = queryObservable;
        this.userIdObservable = userIdObservable;
        this.searchHelper = searchHelper;
        this.cartCountObservable = cartCountObservable;
        this.cartCounter = cartCounter;
        this.notificationCountObservable = notificationCountObservable;
        this.notificationCounter = notificationCounter;
        this.favoriteCountObservable = favoriteCountObservable;
        this.favoriteCounter = favoriteCounter;
        this.sideMenuHelper = sideMenuHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSideMenu();
        subscribeBadges();
        sideMenuHelper.attach(getContext());
    }

    @Override
    public void onPause() {
        // Clearing unsubscribes every stream added since onResume, including the merged badge
        // stream, which also ends on its own at activity DESTROY.
        super.onPause();
        subscriptions.clear();
        sideMenuHelper.initialize();
    }

    private void subscribeBadges() {
        subscriptions.add(queryObservable.subscribe(this::updateSearchToggle));
        // The cast requires the context to be an RxAppCompatActivity, or it throws
        // ClassCastException. The cart stream is not merged in, so the combined badge picks up a
        // new cart value only at the next notification or favourite emission.
        subscriptions.add(Observable.merge(notificationCountObservable, favoriteCountObservable)
            .compose(((RxAppCompatActivity) getContext()).<Integer>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new BadgeCountSubscriber(this)));

    }

    final void updateSearchToggle(String query) {
        // Example: null or an empty string hides the toggle, while any other text shows it.
        getView().persistentSearchView.searchBox.setHasToggle(!TextUtils.isEmpty(query));
    }

    private void loadSideMenu() {
        // Loading stays shown until UserSubscriber replaces it with content or an error message.
        getView().sideMenuView.stateLayout.showLoading();
        Subscription cartSubscription = cartCountObservable.subscribe(this::setCartBadge);
        Subscription notificationSubscription = notificationCountObservable.subscribe(this::setNotificationBadge);
        Subscription favoriteSubscription = favoriteCountObservable.subscribe(this::setFavoriteBadge);
        subscriptions.add(cartSubscription);
        subscriptions.add(notificationSubscription);
        subscriptions.add(favoriteSubscription);

        // Each non-empty query starts a user reload through searchItems. flatMap keeps earlier
        // reloads running, so overlapping queries can each deliver a user.
        subscriptions.add(queryObservable
                .filter(MainPresenter::isNotEmpty)
                .flatMap(this::searchItems)
                .subscribe(userSubscriber())
        );

        // requestProvider.get() is evaluated once, when this chain is built, not once per id. Ids
        // of zero or below are dropped: 0 and -1 are skipped, while 42 loads that user.
        subscriptions.add(userIdObservable
                .filter(MainPresenter::isPositiveId)
                .flatMap(requestProvider.get()::loadUserFromProvider)
                .subscribe(sideMenuUserSubscriber())
        );
    }

    /**
     * The cart count goes to the publishers-feed item; the notification and favourite counts below
     * go to the messages and notifications items.
     */
    final void setCartBadge(Integer count) {
        getView().sideMenuView.publishersFeedItem.setBadgeCount(count);
    }

    private void setNotificationBadge(Integer count) {
        getView().sideMenuView.messagesItem.setBadgeCount(count);
    }

    private void setFavoriteBadge(Integer count) {
        getView().sideMenuView.notificationsItem.setBadgeCount(count);
    }

    static Boolean isNotEmpty(String query) {
        return !TextUtils.isEmpty(query);
    }

    // The query text itself is not used: every non-empty query reloads the current user.
    final Observable searchItems(String s) {
        // A user that comes back without a balance is fetched again through resolveUser; one with
        // a balance passes straight through.
        return requestProvider.get()
                .getCurrentUser()
                .flatMap(this::resolveUser);
    }

    /**
     * A non-null balance counts as a complete user and is re-emitted as it is; otherwise
     * loadCurrentUser is called with 2.
     */
    private Observable resolveUser(ApiUser user) {
        return (user.balance != null)
                ? Observable.just(user)
                : requestProvider.get().loadCurrentUser(2);
    }

    private static Boolean isPositiveId(Long id) {
        // Unboxes the id, so a null id would throw NullPointerException inside the filter and end
        // the user-id stream with an error.
        return id > 0;
    }

    /**
     * A new subscriber is created on each call, because an Rx subscriber cannot be reused once it
     * has finished; loadSideMenu and retry each get their own.
     */
    private ErrorSubscriber<ApiUser> userSubscriber() {
        return new UserSubscriber(this);
    }

    private ErrorSubscriber<ApiUser> sideMenuUserSubscriber() {
        return new SideMenuUserSubscriber(this);
    }

    @Override
    public void inject() {
        getView().openSideMenu();
    }

    @Override
    protected void loadSearch(ItemsSearchBundle searchBundle) {
        getActivity().showItemsSearch(searchBundle);
    }

    @Override
    public void retry() {
        // A single direct user reload. UserSubscriber then swaps the loading state for content or
        // an error message.
        getView().sideMenuView.stateLayout.showLoading();
        subscriptions.add(requestProvider.get().getCurrentUser()
                .flatMap(this::resolveUserOrFallback)
                .subscribe(userSubscriber())
        );
    }

    /**
     * Same rule as resolveUser: a non-null balance passes through; otherwise the user is loaded
     * again.
     */
    private Observable resolveUserOrFallback(ApiUser user) {
        return (user.balance != null)
                ? Observable.just(user)
                : requestProvider.get().loadCurrentUser(2);
    }

    @Override
    public void onRateClick() {
        DeviceUtils.openMarket(getContext());
    }

    @Override
    public void onAddUsedClick() {
        Analytics.sendAppEvent("Переход на добавление товара", "From side menu");
        ((MainActivity) getContext()).setDrawerOpen(false);
        AddEditUsedActivity.start(getContext());
    }

    @Override
    public void onHeaderClick() {
        ((MainActivity) getContext()).setDrawerOpen(false);
        EditProfileActivity.start(getContext());
    }

    @Override
    public void onShopClick() {
        getActivity().openCurrentProfile();
    }

    @Override
    public void onMessagesClick() {
        getActivity().showThreads();
    }

    @Override
    public void onFavouritesClick() {
        getActivity().openLocalFavourites();
    }

    @Override
    public void onNotificationsClick() {
        getActivity().showEvents();
    }

    @Override
    public void onPublishersFeedClick() {
        getActivity().openPublishersFeed();
    }

    @Override
    public void onBroadcastsClick() {
        getActivity().showBroadcasts();
    }

    public void onFabClick() {
        // Same event name as the side-menu path, labelled as coming from the FAB, and no drawer is
        // closed here.
        Analytics.sendAppEvent("Переход на добавление товара", "From FAB");
        AddEditUsedActivity.start(getContext());
    }
}
