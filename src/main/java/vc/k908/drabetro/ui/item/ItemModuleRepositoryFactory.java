/*
 * Produces an ItemsRepository on each get() by taking a UsedItemsApi from its provider and passing
 * it to the module's provideItemRepository.
 */
package vc.k908.drabetro.ui.item;

import javax.inject.Provider;

import dagger.internal.Factory;
import vc.k908.drabetro.data.api.service.UsedItemsApi;
import vc.k908.drabetro.data.repository.ItemsRepository;

import static dagger.internal.Preconditions.checkNotNull;

public final class ItemModuleRepositoryFactory implements Factory {
    private final ItemModule itemModule;
    private final Provider<UsedItemsApi> provider;

    public ItemModuleRepositoryFactory(ItemModule itemModule, Provider<UsedItemsApi> provider) {
        assert itemModule != null;
        this.itemModule = itemModule;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ItemsRepository> create(ItemModule itemModule, Provider<UsedItemsApi> provider) {
        return new ItemModuleRepositoryFactory(itemModule, provider);
    }

    @Override
    public Object get() {
        return provideItemRepository();
    }

    public ItemsRepository provideItemRepository() {
        // The module wraps the api in a new ItemsRepository each time, so two get() calls give two
        // separate repositories. A null result throws NullPointerException with this message.
        return checkNotNull(itemModule.provideItemRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
