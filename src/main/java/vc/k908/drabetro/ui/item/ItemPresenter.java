/*
 * Drives the item detail screen. onActivityCreated either fetches the seller and the item together
 * and turns them into an ItemViewModel, or rebinds a model restored from the Bundle. The
 * favourite, renewal, sold, share and navigation methods then act on that shared model, so they
 * assume the load or the restore has filled it. Network calls are bound to the fragment's
 * DESTROY_VIEW event, and only the first load is also kept in subscriptions, which onDestroy
 * unsubscribes.
 */
package vc.k908.drabetro.ui.item;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.Presenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.api.entities.ItemPhoto;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.network.ErrorMessages;
import drabetro.support.Analytics;
import drabetro.support.ToastHelper;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AuthDialogs;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.activities.OpenImageActivity;
import vc.k908.drabetro.ui.add_edit_used.AddEditUsedActivity;
import vc.k908.drabetro.ui.fragments.FragmentOrder;
import vc.k908.drabetro.ui.profile.ProfileActivity;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;

public class ItemPresenter extends Presenter<ItemView, ItemFragment> {
    /**
     * Null until a load or onRestoreState fills it; onActivityCreated uses null to decide whether
     * to go to the network.
     */
    ItemViewModel viewModel;
    private UserRepository itemRepository;
    private ItemsRepository userItemsRepository;
    private FavoriteRepository favoritesRepository;
    /**
     * Holds only the initial load subscription; the other requests end through bindUntilEvent
     * instead.
     */
    private CompositeSubscription subscriptions;
    private long userId;
    private long itemId;
    private ItemRenewHelper itemEditChecker;

    public ItemPresenter(long userId, long itemId, UserRepository itemRepository,
                         ItemsRepository userItemsRepository,
                         FavoriteRepository favoritesRepository,
                         ItemRenewHelper itemEditChecker) {
        this.userId = userId;
        this.itemId = itemId;
        this.itemRepository = itemRepository;
        this.userItemsRepository = userItemsRepository;
        this.favoritesRepository = favoritesRepository;
        this.itemEditChecker = itemEditChecker;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null model means a fresh screen, so progress is shown and data fetched; otherwise the
        // restored model is shown without any request.
        if (viewModel == null) {
            getView().showProgress();
            final Observable<ApiUser> userNetworkSource = itemRepository.getUserById(userId);
            final Observable<ApiItem> itemNetworkSource = userItemsRepository.getItem(itemId);
            // zipWith waits for both sources and pairs the first user with the first item through
            // ItemViewModelCombiner, whose argument order (user, then item) must match this call.
            Observable<ItemViewModel> dataObservable = userNetworkSource.zipWith(itemNetworkSource,
                    ItemViewModelCombiner.getInstance());
            // The subscription stops at DESTROY_VIEW, and results and errors reach
            // ItemLoadSubscriber on the main thread.
            final Subscription viewModelSubscription = dataObservable
                    .compose(getFragment().<ItemViewModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ItemLoadSubscriber(this));
            subscriptions.add(viewModelSubscription);
        } else {
            getView().bindViewModel(viewModel);
            getView().adapter.setItems(viewModel.items);
            // Load-more stays on only when the restored list is a whole number of 20-item pages.
            // With 40 items, 40 % 20 = 0 and paging stays on; with 37, the remainder is 17 and it
            // turns off. An empty list also gives 0 and stays on.
            getView().gridAdapter.setLoadMoreEnabled(viewModel.items.size() % 20 == 0);
            getView().showContent();
        }
    }

    /**
     * The model starts with an empty item list.
     */
    static ItemViewModel createViewModel(ApiUser user, ApiItem item) {
        return new ItemViewModel(item, user, new ArrayList<ApiItem>());
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // These keys must match the ones read in onRestoreState; the model itself is written
        // through ItemViewModel's Parcelable methods.
        outState.putParcelable("screen_state", viewModel);
        outState.putLong("user_id", userId);
        outState.putLong("item_id", itemId);
    }

    @Override
    protected void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        viewModel = savedState.getParcelable("screen_state");
        userId = savedState.getLong("user_id");
        itemId = savedState.getLong("item_id");
    }

    final void showRewardIfAny() {
        // The reward comes from the fragment arguments under "reward". If there is none, nothing
        // is shown; otherwise the dialog is deferred through the fragment's onNextPreDraw for this
        // view.
        final Reward reward = getFragment().getArguments().getParcelable("reward");
        if (reward != null) {
            getFragment().onNextPreDraw(getView(), new Runnable() {
                @Override
                public void run() {
                    showReward(reward);
                }
            });
        }
    }

    private void showReward(Reward reward) {
        DialogFragmentReward.newInstance(reward, true, true, false)
            .show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    /**
     * ItemView passes its adapter's current item count as nextPage. The 20 here is the page size
     * that showItems and onActivityCreated also use to decide whether more pages exist.
     */
    public void loadPage(int nextPage) {
        getView().showAppendProgress();
        userItemsRepository.getItemsRange(itemId, nextPage, 20)
                .compose(getFragment().<ArrayList<ApiItem>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<ArrayList<ApiItem>>() {
                    @Override
                    public void call(ArrayList<ApiItem> apiItems) {
                        showItems(apiItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showItemsError(throwable);
                    }
                });
    }

    private void showItems(ArrayList<ApiItem> items) {
        getView().adapter.addAll((Collection) items);
        // A full batch of 20 or more keeps load-more on; a short batch, say 12, marks the end and
        // turns it off.
        getView().gridAdapter.setLoadMoreEnabled(items.size() >= 20);
    }

    private void showItemsError(Throwable e) {
        timber.log.Timber.e(e, "Used listItemSuggestions append error");
        // The message goes to the appending progress row, so the items already loaded stay on
        // screen.
        getView().showAppendError(ErrorMessages.getErrorMessage(e));
    }

    public void toggleFavorite() {
        // Guests get the sign-in dialog and nothing changes. When checkNetworkConnection(true)
        // returns false, the call also ends before any state changes.
        if (!PrefsStore.getInstance().hasToken()) {
            AuthDialogs.showAuthDialog(getActivity(), "Товар -> добавление в избранное");
            return;
        }
        if (!AndroidUtils.checkNetworkConnection(true)) return;
        final ApiItem item = viewModel.item;
        // The flag is flipped and the header redrawn before the request, while fave keeps the old
        // value. That old value goes to setFavorite and, together with the item and a label chosen
        // by it, to PaymentDialogSubscriber.
        final boolean fave = viewModel.item.isFavourite;
        viewModel.item.isFavourite = !fave;
        getView().itemHeader.bindItem(item, viewModel.user);
        favoritesRepository.setFavorite(item, fave)
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new PaymentDialogSubscriber(this,
                    fave ? "Удаление из избранных" : "Добавление в избранное", fave, item));
    }

    public void toggleFavoriteAt(final int i, ApiItem item) {
        if (!PrefsStore.getInstance().hasToken()) {
            AuthDialogs.showAuthDialog(getActivity(), "Товар -> добавление в избранное рекомундуемого");
            return;
        }
        if (!AndroidUtils.checkNetworkConnection(true)) return;
        // Same pattern for a list row: the row at i is flipped at once through setItemFav, and the
        // old value plus the position go to FavouriteSubscriber.
        final boolean fave = item.isFavourite;
        getView().setItemFav(i, !fave);
        favoritesRepository.setFavorite(item, fave)
                .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new FavouriteSubscriber(this,
                        fave ? "Удаление из избранных" : "Добавление в избранное", i, fave));
    }

    public void openCategory() {
        ((ItemActivity) getActivity()).showDescription(viewModel.item.text);
    }

    public void share() {
        // The second argument is true when the seller shown is the signed-in user, compared by id
        // with AppPrefs.getMyId.
        getFragment().shareItem(
                viewModel.item,
                viewModel.user.userId == AppPrefs.getMyId(),
                "Share from used screen");
    }

    public void askSeller() {
        if (!PrefsStore.getInstance().hasToken()) {
            AuthDialogs.showAuthDialog(getActivity(), "Товар -> написать продавцу");
            return;
        }
        Analytics.sendAppAction("Ask seller");
        ChatActivity.startChatWithItem(getContext(), viewModel.user, viewModel.item);
    }

    public void openSellerProfile() {
        ProfileActivity.start(getContext(), viewModel.user.userId);
    }

    public void order() {
        if (!PrefsStore.getInstance().hasToken()) {
            AuthDialogs.showAuthDialog(getActivity(), "Товар -> заказать");
            return;
        }
        FragmentOrder.newInstance(viewModel.user, viewModel.item).show(getFragment().getFragmentManager(), "");
    }

    public void copyLink() {
        Analytics.sendEvent("app category", "Копирование ссылки на товар | чужой товар");
        // The copied text is the item name, a CRLF, then the link with fixed utm query parameters
        // and the current user's id as utm_term.
        AndroidUtils.copyToClipboard(viewModel.item.itemName + "\r\n" + viewModel.item.link
                + "?utm_source=CopyURL&utm_medium=Android&utm_term=" + AppPrefs.getMyId(),
                getResources().getString(R.string.used_link_is_copied));
    }

    public void openEditScreen() {
        Analytics.sendAppEvent("Переход на редактирование товара", "Экран товара");
        AddEditUsedActivity.start(getContext(), viewModel.item.itemId);
    }

    public void updateItem() {
        // isExpired decides the path: only then is a renew request sent; otherwise the helper just
        // shows the renewal time.
        if (itemEditChecker.isExpired(viewModel.item)) {
            getFragment().showProgress("Обновление товара...");
            Analytics.sendAppAction("Обновить объявление");
            // onNext stores the returned value as nextRenewDate, and onCompleted redraws the
            // header with it. onError hides progress without a message and shows a toast.
            userItemsRepository.renewItem(viewModel.item.itemId)
                .compose(getFragment().<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long renewDate) {
                                setPromotionId(renewDate);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showUpdateError(throwable);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                showUpdated();
                            }
                        });
        } else {
            itemEditChecker.showRenewTime(getContext(), viewModel.item);
        }
    }

    void setPromotionId(Long promotionId) {
        // Stores the renew request's result as the item's nextRenewDate, which showUpdated then
        // draws in the header.
        viewModel.item.nextRenewDate = promotionId;
    }

    void showUpdateError(Throwable throwable) {
        getFragment().hideProgress(null);
        ToastHelper.showToast(ErrorMessages.getErrorMessage(throwable));
    }

    final void showUpdated() {
        getView().itemHeader.bindItem(viewModel.item, viewModel.user);
        getFragment().hideProgress("Объявление обновлено!");
    }

    public void toggleSold() {
        // sold is the state before the request. A sold item calls markUnsold, any other item
        // calls markSold, and the subscriber receives the old state.
        final boolean sold = viewModel.item.sold;
        getFragment().showProgress("Обновление товара...");
        Analytics.sendAppAction(sold ? "Пометить активным" : "Пометить проданным");
        Observable<BaseResponse> action = sold ?
                userItemsRepository.markUnsold(viewModel.item.itemId) :
                userItemsRepository.markSold(viewModel.item.itemId);
        action.compose(getFragment().<BaseResponse>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ItemVisibilitySubscriber(this, sold));
    }

    public void openImage(int index) {
        // The large photo links are joined with commas into one string and passed, together with
        // index, to OpenImageActivity.
        OpenImageActivity.start(getContext(),
                TextUtils.join(",", ItemPhoto.getLargeLinks(viewModel.item.photos)), index);
    }

    @Override
    public void handleBackPress() {
        getActivity().finish();
    }

    /**
     * Holds the screen's state across recreation: the item, its seller and the item list, saved in
     * onSaveState and read back in onRestoreState.
     */
    public static class ItemViewModel implements Parcelable {
        public ApiItem item;
        public ApiUser user;
        public ArrayList<ApiItem> items;
    
        public ItemViewModel(ApiItem item, ApiUser user, ArrayList<ApiItem> items) {
            this.item = item;
            this.user = user;
            this.items = items;
        }
    
        public static final Creator<ItemViewModel> CREATOR = new ItemViewModelCreator();
    
        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (item, user, list) must match the read order in the Parcel
            // constructor; swapping two lines would read values into the wrong types.
            dest.writeParcelable(this.item, 0);
            dest.writeParcelable(this.user, 0);
            dest.writeTypedList(items);
        }
    
        protected ItemViewModel(Parcel in) {
            this.item = in.readParcelable(ApiItem.class.getClassLoader());
            this.user = in.readParcelable(ApiUser.class.getClassLoader());
            this.items = in.createTypedArrayList(ApiItem.CREATOR);
        }
    }
}
