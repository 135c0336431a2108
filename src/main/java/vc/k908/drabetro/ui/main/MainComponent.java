package vc.k908.drabetro.ui.main;

/**
 * The main screen graph built by DaggerMainComponent; it injects the types MainViewInjector2 lists.
 */
public interface MainComponent extends MainViewInjector2 {
}
