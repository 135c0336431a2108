/*
 * Fragment shell for the favourites screen that inflates the layout and receives its presenter
 * from the component found through its context.
 */
package app.drabetro.ui.local_favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class LocalFavouritesFragment extends BasePresenterFragment<LocalFavouritesPresenter> {

  private LocalFavouritesComponent component;

  public static LocalFavouritesFragment newInstance() {
    return new LocalFavouritesFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void initPresenter() {
    // Resolves the component from the hosting context and injects through
    // PresenterMembersInjector, which passes the presenter provider on to PresenterInjector.
    component = (LocalFavouritesComponent) ComponentResolver.resolveComponent(getContext());
    component.inject(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    component = null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_user_favourites, container, false);
  }

}
