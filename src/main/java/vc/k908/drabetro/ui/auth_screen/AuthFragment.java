/*
 * Fragment shell of the auth screen: it keeps the caller's origin from its arguments, inflates the
 * auth layout, gets its presenter through the auth component, and hands state restore and back
 * presses to that presenter.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class AuthFragment extends BasePresenterFragment<AuthPresenter> {

  /**
   * Create an {@code AuthFragment} with proper argument: who starts this fragment.
   *
   * @param args bundle to hold data for new fragment.
   * @return {@code AuthFragment}.
   */
  public static AuthFragment newInstance(Bundle args) {
    AuthFragment fragment = new AuthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public String from;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Throws NullPointerException if the fragment was created with null arguments; a bundle
    // without "from" leaves the field null.
    from = getArguments().getString("from");
  }

  @Override
  public void initPresenter() {
    ((AuthComponent) ComponentResolver
        .resolveComponent(getContext()))
        .injectAuthFragment(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_auth, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // State is restored only once the activity exists, after the view hierarchy has been inflated.
    getPresenter().restoreState();
  }

  @Override
  public boolean isBackHandledByPresenter() {
    // Whether a back press is consumed is decided entirely by the presenter's handleBack result.
    return getPresenter().handleBack();
  }

  @Override
  protected boolean isAnalyticsEnabled() {
    return false;
  }
}
