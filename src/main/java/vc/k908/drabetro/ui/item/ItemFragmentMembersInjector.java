/*
 * Injects an item fragment by handing it and the presenter provider to PresenterInjector, which
 * performs the assignment.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.MembersInjector;
import vc.k908.drabetro.base.mvp.PresenterInjector;

public final class ItemFragmentMembersInjector implements MembersInjector<ItemFragment> {
    private final Provider<ItemPresenter> presenterProvider;

    public ItemFragmentMembersInjector(Provider<ItemPresenter> presenterProvider) {
        // Assertions run only when they are enabled, so with them off a null provider is stored
        // without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ItemFragment> create(Provider<ItemPresenter> presenterProvider) {
        return new ItemFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ItemFragment instance) {
        // A null fragment fails at once with an explicit NullPointerException and never reaches
        // PresenterInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
