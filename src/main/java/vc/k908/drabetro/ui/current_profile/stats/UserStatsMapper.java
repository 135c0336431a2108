/*
 * RxJava flatMap step that casts the emitted user to ApiUser and passes it to the presenter's
 * buildStats. The result is that user, or a reloaded one when it carries no statistic.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import rx.functions.Func1;

import vc.k908.drabetro.data.api.entities.ApiUser;

/**
 * Each instance holds one presenter, so create builds a new instance for each chain.
 */
final class UserStatsMapper implements Func1 {
  private final StatsPresenter presenter;

  private UserStatsMapper(StatsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(StatsPresenter presenter) {
    return new UserStatsMapper(presenter);
  }

  @Override
  public Object call(Object user) {
    return presenter.buildStats((ApiUser) user);
  }
}
