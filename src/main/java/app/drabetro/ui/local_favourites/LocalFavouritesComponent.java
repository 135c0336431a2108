/*
 * Injection entry points for the favourites fragment and its progress view.
 */
package app.drabetro.ui.local_favourites;

public interface LocalFavouritesComponent {

  void inject(LocalFavouritesFragment fragment);

  void inject(LocalFavouritesProgressView view);

}
