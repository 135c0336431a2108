/*
 * Hosts the current-profile screen: it builds the screen's Dagger component from the app component
 * and places a single CurrentProfileFragment as the whole content.
 */
package vc.k908.drabetro.ui.current_profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class CurrentProfileActivity extends BaseActivity {

  @Override
  protected Object createPresenter(AccessTokenComponent appComponent) {
    // The base class receives the component itself, not a presenter instance.
    return buildComponent(appComponent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a configuration change the fragment manager restores the existing fragment, so adding
    // only when the content slot is empty avoids stacking a second copy.
    if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
      final CurrentProfileFragment currentProfileFragment = CurrentProfileFragment.newInstance();
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, currentProfileFragment).commit();
    }
  }

  protected CurrentProfileComponent buildComponent(AccessTokenComponent appComponent) {
    return DaggerCurrentProfileComponent.builder().appComponent(appComponent).build();
  }

  /**
   * Launches the screen with a plain explicit intent and no extras.
   */
  public static void start(Context context) {
    final Intent intent = new Intent(context, CurrentProfileActivity.class);
    context.startActivity(intent);
  }
}
