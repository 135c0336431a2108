/*
 * Hosts the all-rewards layout and its presenter. initPresenter resolves the RewardsComponent from
 * the context and injects this fragment, which hands over the presenter through PresenterInjector
 * and fills analytics. onActivityCreated then logs the screen view.
 */
package vc.k908.drabetro.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class RewardsFragment extends BasePresenterFragment<RewardsPresenter> {

  @Inject RewardsAnalytics analytics;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_rewards, container, false);
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // analytics stays null until initPresenter has injected this fragment, so that call must come
    // before this point.
    analytics.trackAllRewardsScreen();
  }


  @Override
  public void initPresenter() {
    // The context must resolve to a RewardsComponent, or this cast throws.
    RewardsComponent component = (RewardsComponent) ComponentResolver.resolveComponent(getContext());
    component.inject(this);
  }


  /**
   * Создаёт фрагмент с переданными аргументами.
   */
  public static RewardsFragment newInstance(Bundle args) {
    RewardsFragment fragment = new RewardsFragment();
    fragment.setArguments(args);
    return fragment;
  }

}
