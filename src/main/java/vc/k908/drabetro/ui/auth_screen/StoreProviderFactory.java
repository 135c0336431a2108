package vc.k908.drabetro.ui.auth_screen;

import vc.k908.drabetro.support.validation.SimpleValidator;

public final class StoreProviderFactory implements dagger.internal.Factory {  
private final AuthModule module;  

  public StoreProviderFactory(AuthModule module) {  
      assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Calls module.provideStore each time, so every call yields a new SimpleValidator.
   */
  public SimpleValidator provide() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SimpleValidator> create(AuthModule module) {  
    return new StoreProviderFactory(module);
  }
}
