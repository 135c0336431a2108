package vc.k908.drabetro.ui.main;

import javax.inject.Provider;

import a.a.b_2;
import a.a.d_2;

/**
 * Builds the SideMenuPresenter from a MainPresenter. Each get() resolves searchStateProvider again
 * and calls provideSideMenuPresenter.
 */
public final class SideMenuPresenterFactory implements b_2<SideMenuPresenter> {
  private final MainModule module;
  private final Provider<MainPresenter> searchStateProvider;

  public SideMenuPresenterFactory(MainModule module, Provider<MainPresenter> searchStateProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
  }

  @Override public SideMenuPresenter get() {  
    return d_2.a(module.provideSideMenuPresenter(searchStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SideMenuPresenter> create(MainModule module,
      Provider<MainPresenter> searchStateProvider) {  
    return new SideMenuPresenterFactory(module, searchStateProvider);
  }
}
