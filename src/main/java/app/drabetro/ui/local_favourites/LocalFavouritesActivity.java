/*
 * Hosts the local favourites screen. It builds the LocalFavouritesComponent from the parent
 * AccessTokenComponent and places a LocalFavouritesFragment in the content container.
 */
package app.drabetro.ui.local_favourites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class LocalFavouritesActivity extends BaseActivity {

  @Override protected LocalFavouritesComponent createPresenter(AccessTokenComponent component) {
    return DaggerLocalFavouritesComponent
            .builder()
            .appComponent(component)
            .build();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The fragment is added only when the container is empty, so after recreation the restored
    // fragment is kept instead of a second one being stacked on it.
    if (getSupportFragmentManager().findFragmentById(android.R.id.content)==null) {
      getSupportFragmentManager().beginTransaction()
              .add(android.R.id.content, LocalFavouritesFragment.newInstance())
              .commit();
    }
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, LocalFavouritesActivity.class));
  }

}
