/*
 * RxJava action that casts the emitted list and hands it to the presenter's applyStats. The chain
 * uses it in doOnNext to pass the built chart pairs to the presenter and view.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import java.util.List;

import rx.functions.Action1;

/**
 * Unlike the map helpers, each instance holds one presenter, so create builds a new instance for
 * each chain.
 */
final class StatsSelectionAction implements Action1 {
  private final StatsPresenter presenter;

  private StatsSelectionAction(StatsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(StatsPresenter presenter) {
    return new StatsSelectionAction(presenter);
  }

  @Override
  public void call(Object stats) {
    presenter.applyStats((List) stats);
  }
}
