/*
 * Creates an ItemPresenter on each get() call. It fetches a user repository, an items repository
 * and a FavoriteRepository from their providers and passes them, in that order, to the module's
 * providePresenter. The module adds its stored user id and item id, so every presenter from one
 * factory shares those ids. The create method only wraps the constructor.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.internal.Factory;
import vc.k908.drabetro.data.repository.FavoriteRepository;
import vc.k908.drabetro.data.repository.ItemsRepository;
import vc.k908.drabetro.data.repository.UserRepository;

import static dagger.internal.Preconditions.checkNotNull;

public final class ItemModulePresenterFactory implements Factory {
    private final ItemModule itemModule;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ItemsRepository> itemRepositoryProvider;
    /**
     * Provides the FavoriteRepository that becomes the third repository argument of
     * providePresenter.
     */
    private final Provider<FavoriteRepository> sellerRepositoryProvider;

    public ItemModulePresenterFactory(ItemModule itemModule,
                                      Provider<UserRepository> userRepositoryProvider,
                                      Provider<ItemsRepository> itemRepositoryProvider,
                                      Provider<FavoriteRepository> sellerRepositoryProvider) {
        // The asserts guard against null providers only when assertions are enabled. With them
        // off, a null provider throws NullPointerException at providePresenter.
        assert itemModule != null;
        this.itemModule = itemModule;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert itemRepositoryProvider != null;
        this.itemRepositoryProvider = itemRepositoryProvider;
        assert sellerRepositoryProvider != null;
        this.sellerRepositoryProvider = sellerRepositoryProvider;
    }

    public static Factory<ItemPresenter> create(ItemModule itemModule,
                                                Provider<UserRepository> userRepositoryProvider,
                                                Provider<ItemsRepository> itemRepositoryProvider,
                                                Provider<FavoriteRepository> sellerRepositoryProvider) {
        return new ItemModulePresenterFactory(itemModule, userRepositoryProvider, itemRepositoryProvider, sellerRepositoryProvider);
    }

    @Override
    public Object get() {
        return providePresenter();
    }

    public ItemPresenter providePresenter() {
        // Each provider is asked once per call, in argument order. A null presenter from the
        // module is turned into a NullPointerException carrying the message below.
        return checkNotNull(itemModule.providePresenter(userRepositoryProvider.get(),
                itemRepositoryProvider.get(),
                sellerRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
