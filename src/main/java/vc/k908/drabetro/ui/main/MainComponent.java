package vc.k908.drabetro.ui.main;

/**
 * The main screen graph built by DaggerMainComponent; it injects the types MainScreenInjector lists.
 */
public interface MainComponent extends MainScreenInjector {
}
