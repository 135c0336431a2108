/*
 * Field injector for ItemsView: it holds an ItemsPresenter provider and, on each injectMembers
 * call, writes the provider's presenter into the view's package-visible presenter field.
 */
package vc.k908.drabetro.ui.current_profile.items;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ItemsViewMembersInjector implements MembersInjector<ItemsView> {

	private final Provider<ItemsPresenter> presenterProvider;

	public ItemsViewMembersInjector(Provider<ItemsPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<ItemsView> create(Provider<ItemsPresenter> presenterProvider) {
		return new ItemsViewMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(ItemsView instance) {
		// A null target fails at once with a NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
