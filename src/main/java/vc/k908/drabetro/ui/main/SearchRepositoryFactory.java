/*
 * Wraps a MainPresenter into a PersistentSearchPresenter through
 * MainModule.providePersistentSearchPresenter, building a new one on each get().
 */
package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vc.k908.drabetro.ui.items_search.PersistentSearchPresenter;

public final class SearchRepositoryFactory implements Factory<PersistentSearchPresenter> {
  private final MainModule module;
  private final Provider<MainPresenter> searchStateProvider;

  public SearchRepositoryFactory(MainModule module, Provider<MainPresenter> searchStateProvider) {  
    assert module != null;
    this.module = module;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
  }

  @Override public PersistentSearchPresenter get() {  
    // The MainPresenter is resolved first and then handed to the module. SideMenuPresenterFactory
    // depends on the same MainPresenter provider type, so both presenters draw from providers of
    // one type.
    return Preconditions.checkNotNull(module.providePersistentSearchPresenter(searchStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentSearchPresenter> create(MainModule module,
      Provider<MainPresenter> searchStateProvider) {  
    return new SearchRepositoryFactory(module, searchStateProvider);
  }
}
