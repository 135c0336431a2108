/*
 * Fragment shell for the current-profile screen that obtains its presenter from the resolved
 * component and inflates the profile layout.
 */
package vc.k908.drabetro.ui.current_profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class CurrentProfileFragment extends BasePresenterFragment<CurrentProfilePresenter> {

  public static CurrentProfileFragment newInstance() {
    return new CurrentProfileFragment();
  }

  @Override
  public void initPresenter() {
    ((CurrentProfileComponent) ComponentResolver.resolveComponent(getContext())).inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_current_profile, container, false);
  }
}
