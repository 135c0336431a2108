package vc.k908.drabetro.ui.main;

/**
 * Calls updateFragmentState each time the back stack changes; the activity is held strongly.
 */
final class MainActivityFragmentListener implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {
  private final MainActivity activity;

  private MainActivityFragmentListener(MainActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.FragmentManager.OnBackStackChangedListener create(MainActivity activity) {
    return new MainActivityFragmentListener(activity);
  }

  @Override
  public void onBackStackChanged() {
    activity.updateFragmentState();
  }
}
