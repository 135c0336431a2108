/*
 * Drives the current profile's paged item list. It loads pages from ItemsRepository into ItemsView
 * and runs the item actions chosen in ItemActionsDialogFragment: mark sold or unsold, renew, edit,
 * share and copy link, plus favourite toggling. Each network reply goes to a small subscriber
 * class that calls back through getView or getFragment, so the presenter must still hold a view
 * and a fragment when results arrive. Page loads and favourite calls are bound to the fragment's
 * DESTROY_VIEW event and delivered on the main thread.
 */
package vc.k908.drabetro.ui.current_profile.items;

import android.os.Bundle;

import com.trello.rxlifecycle.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

import vc.k908.drabetro.base.mvp.NestedPresenter;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.response.BaseResponse;
import vc.k908.drabetro.data.api.response.RewardResponse;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.session.Session;
import vc.k908.drabetro.network.ActionSubscriber;
import vc.k908.drabetro.network.ErrorSubscriber;
import drabetro.support.Analytics;
import vc.k908.drabetro.support.prefs.IntPref;
import vc.k908.drabetro.support.util.AndroidUtils;
import vc.k908.drabetro.support.util.AuthDialogs;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.BaseFragment;
import vc.k908.drabetro.ui.add_edit_used.AddEditUsedActivity;
import vc.k908.drabetro.ui.current_profile.ItemActionsDialogFragment;
import vc.k908.drabetro.ui.item.ItemRenewHelper;

public class ItemsPresenter extends NestedPresenter<ItemsView, ItemsFragment> {
	/**
	 * Source of the list pages and of the mark sold, mark unsold and renew requests.
	 */
	private ItemsRepository userShopRepository;
	/**
	 * Used here only for isExpired and showRenewTime in renewItem.
	 */
	private ItemRenewHelper itemsRepository;
	private FavoriteRepository favouriteRepository;
	/**
	 * Package-visible so that FavouriteSubscriber can write the reward id into it.
	 */
	IntPref sessionStore;

	private boolean activeOnly;
	/**
	 * Starts empty so that the first unsubscribe in loadItems has something to cancel.
	 */
	private Subscription loadSubscription = rx.subscriptions.Subscriptions.empty();
	private ArrayList<ApiItem> items;

	@Inject
	public ItemsPresenter(ItemsRepository userShopRepository,
						  ItemRenewHelper itemsRepository,
						  FavoriteRepository favouriteRepository,
						  IntPref sessionStore) {
		this.userShopRepository = userShopRepository;
		this.itemsRepository = itemsRepository;
		this.favouriteRepository = favouriteRepository;
		this.sessionStore = sessionStore;
	}

	@Override
	public void onRestoreState(Bundle outState) {
		super.onRestoreState(outState);
		// Reads back the list that onSaveState stored under the same key.
		items = outState.getParcelableArrayList("items");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each activity creation fetches from offset 0, which clears the adapter, so the first
		// page is always requested again.
		loadItems(0);
	}

	/**
	 * offset is the inner adapter's item count, so after two full pages of 20 the next call asks
	 * from 40. Offset 0 clears the list and marks the scroller as loading. An earlier page request
	 * still running is cancelled first, so only the latest subscriber adds items.
	 */
	public void loadItems(int offset) {
		// The filter of the tab that holds the presenter now; both items tabs share it.
		activeOnly = getFragment().getArguments().getBoolean("active_only");
		getView().showContent();

		if (offset == 0) {
			getView().adapter.clear();
			getView().endlessScroll.setLoading(true);
		}

		loadSubscription.unsubscribe();
		loadSubscription = userShopRepository.getPendingItems(activeOnly, offset)
											 .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
											 .subscribeOn(rx.schedulers.Schedulers.io())
											 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
											 .subscribe(new ShopItemsSubscriber(this, "get user shop", offset));
	}

	@Override
	public void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		// Saves what the adapter currently shows, not the items field.
		outState.putParcelableArrayList("items", getView().adapter.getItems());
	}

	/**
	 * Without a session token it only shows the auth dialog. If the network check fails, nothing
	 * changes. Otherwise the star flips on the view at once and the request is sent; isRemoving is
	 * the state before the tap, which FavouriteSubscriber restores on error.
	 */
	public void toggleFavourite(int position, ApiItem item) {
		if (!Session.getInstance().hasToken()) {
			AuthDialogs.showAuthDialog((BaseActivity) getFragment().getActivity(), "Профиль пользователя -> добавление в избранное");
		}
		else if (AndroidUtils.checkNetworkConnection(true)) {
			boolean isRemoving = item.isFavourite;
			getView().setFavourite(position, !isRemoving);
			favouriteRepository.setFavorite(item, isRemoving)
							   .compose(getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
							   .subscribeOn(rx.schedulers.Schedulers.io())
							   .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							   .subscribe(favouriteCallback(position, isRemoving));
		}
	}

	public void openAddItem() {
		Analytics.sendAppEvent("Переход на добавление товара", "From user shop");
		AddEditUsedActivity.start(getContext());
	}

	public void showItemActions(int position, ApiItem item) {
		ItemActionsDialogFragment.newInstance(item).show(getActivity().getSupportFragmentManager(), null);
	}

	/**
	 * Closes the dialog even if state is already saved, then shows progress and marks the item
	 * sold. ItemHideSubscriber, with hidden true, then removes the item from the list.
	 */
	public void hideItem(ItemActionsDialogFragment targetFragment, ApiItem item) {
		targetFragment.dismissAllowingStateLoss();
		getFragment().showProgress("Обновление товара...");
		userShopRepository.markSold(item.itemId).subscribe(itemHideCallback(item.itemId, true));
	}

	/**
	 * Mirrors hideItem but marks the item unsold and passes hidden false, which picks the other
	 * success message.
	 */
	public void showItem(ItemActionsDialogFragment targetFragment, ApiItem item) {
		targetFragment.dismissAllowingStateLoss();
		getFragment().showProgress("Обновление товара...");
		userShopRepository.markUnsold(item.itemId).subscribe(itemHideCallback(item.itemId, false));
	}

	public void renewItem(ItemActionsDialogFragment targetFragment, ApiItem item) {
		targetFragment.dismissAllowingStateLoss();

		// Only an expired item is renewed on the server, with progress shown; otherwise the
		// helper's showRenewTime runs and no request is made.
		if (itemsRepository.isExpired(item)) {
			getFragment().showProgress("Обновление товара...");
			userShopRepository.renewItem(item.itemId).subscribe(itemUpdateCallback(item.itemId));
		}
		else itemsRepository.showRenewTime(getContext(), item);
	}

	public void editItem(ItemActionsDialogFragment targetFragment, ApiItem item) {
		targetFragment.dismissAllowingStateLoss();
		// The edit screen opens 300 ms later through the view's message queue rather than at once.
		getView().postDelayed(editItemLater(item), 300L);
	}

	public void shareItem(ItemActionsDialogFragment targetFragment, ApiItem item) {
		targetFragment.dismissAllowingStateLoss();
		getView().postDelayed(shareItemLater(item), 300L);
	}

	public void copyItemLink(ApiItem item) {
		AndroidUtils.copyToClipboard(item.link, "Ссылка на товар скопирована");
	}

	private Runnable editItemLater(ApiItem item) {
		// The view is held weakly so the pending runnable does not keep it alive;
		// startEditActivity checks it before starting.
		WeakReference<ItemsView> viewWeakRef = new WeakReference<>(getView());
		return () -> startEditActivity(viewWeakRef, item);
	}

	private void startEditActivity(WeakReference viewWeakRef, ApiItem item) {
		// The referent is only tested for null; the activity is started from the presenter's
		// context with the item id.
		if (viewWeakRef.get() != null) {
			AddEditUsedActivity.start(getContext(), item.itemId);
		}
	}

	private ActionSubscriber<RewardResponse> favouriteCallback(int position, boolean isRemoving) {
		// The title names the action for ActionSubscriber. position and isRemoving become
		// FavouriteSubscriber's page and isFavourite.
		String title = isRemoving ? "Удаление из избранных" : "Добавление в избранное";
		return new FavouriteSubscriber(this, title, position, isRemoving);
	}

	private ErrorSubscriber<Long> itemUpdateCallback(long id) {
		return new ItemUpdateSubscriber(this, id);
	}

	private ErrorSubscriber<BaseResponse> itemHideCallback(Long id, boolean isHidden) {
		return new ItemHideSubscriber(this, isHidden, id);
	}

	private Runnable shareItemLater(ApiItem item) {
		// The fragment is held weakly, so startShare skips sharing if it is gone when the 300 ms
		// delay ends.
		WeakReference<ItemsFragment> fragmentWeakRef = new WeakReference<>(getFragment());
		return () -> startShare(fragmentWeakRef, item);
	}

	private void startShare(WeakReference fragmentWeakRef, ApiItem item) {
		ItemsFragment fragment = (ItemsFragment) fragmentWeakRef.get();
		if (fragment != null) {
			fragment.shareItem(item, true, "Current Profile");
		}
	}
}
