/*
 * Wraps the module's provideHelper as a Dagger Factory and rejects a null helper with a
 * NullPointerException. It has no dependencies, so each get makes a new ItemRenewHelper unless the
 * caller caches it, as the component does with DoubleCheck.
 */
package vc.k908.drabetro.ui.current_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.k908.drabetro.ui.item.ItemRenewHelper;

public final class CurrentProfileModule_ProvideHelperFactory implements Factory<ItemRenewHelper> {

  private final CurrentProfileModule module;

  public CurrentProfileModule_ProvideHelperFactory(CurrentProfileModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemRenewHelper get() {  
    return Preconditions.checkNotNull(
        module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemRenewHelper> create(CurrentProfileModule module) {  
    return new CurrentProfileModule_ProvideHelperFactory(module);
  }
}
