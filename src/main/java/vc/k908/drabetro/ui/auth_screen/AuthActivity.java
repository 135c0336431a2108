/*
 * Hosts the authorization screen: start launches it for a result with the caller's origin,
 * onCreate attaches the auth fragment, and the component built from the app-level component is
 * handed back as the presenter object.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class AuthActivity extends BaseActivity {

  public static void start(Activity activity, String from) {
    Intent intent = new Intent(activity, AuthActivity.class);
    intent.putExtra("from", from);
    // Request code 910 is what the caller receives in onActivityResult; the "from" extra later
    // reaches AuthFragment as part of its arguments.
    activity.startActivityForResult(intent, 910);
  }

  @Override
  protected Object createPresenter(AccessTokenComponent applicationComponent) {
    // Returns the auth component itself as the presenter object, and a new one is built on each
    // call.
    AuthComponent authComponent =
        createComponent(applicationComponent);
    return authComponent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showAuthFragment();
  }

  protected AuthComponent createComponent(AccessTokenComponent component) {
    return AuthComponentImpl
        .builder()
        .component(component)
        .authModule(new AuthModule())
        .build();
  }

  /**
   * Find {@link AuthFragment} by id android.R.id.content.
   * If not yet added, instantiate and add the fragment.
   */
  protected void showAuthFragment() {
    // The null check keeps a recreated activity from adding a second fragment, because the
    // restored one already sits in the content container.
    if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(android.R.id.content, AuthFragment.newInstance(getIntent().getExtras()),
              AuthFragment.class.getSimpleName())
          .commit();
    }
  }
}
