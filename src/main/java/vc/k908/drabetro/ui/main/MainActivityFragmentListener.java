package vc.k908.drabetro.ui.main;

/**
 * Calls updateFragmentState each time the a_2 callback a() fires; the activity is held strongly.
 */
final class MainActivityFragmentListener implements android.support.v4.app.w.a_2 {
  private final MainActivity activity;

  private MainActivityFragmentListener(MainActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.w.a_2 create(MainActivity activity) {
    return new MainActivityFragmentListener(activity);
  }

  @Override
  public void a() {
    activity.updateFragmentState();
  }
}
