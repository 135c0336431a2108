/*
 * Builds a SideMenuPresenter from a MainPresenter through MainModule.provideSideMenuPresenter.
 * Each get() resolves the MainPresenter and calls the module again.
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SideMenuPresenterFactory implements Factory<SideMenuPresenter> {
  private final MainModule module;
  private final Provider<MainPresenter> searchStateProvider;

  public SideMenuPresenterFactory(MainModule module, Provider<MainPresenter> searchStateProvider) {  
    assert module != null;
    this.module = module;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
  }

  @Override public SideMenuPresenter get() {  
    // Uses the same MainPresenter provider type as SearchRepositoryFactory. A null presenter from
    // the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideSideMenuPresenter(searchStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SideMenuPresenter> create(MainModule module,
      Provider<MainPresenter> searchStateProvider) {  
    return new SideMenuPresenterFactory(module, searchStateProvider);
  }
}
