/*
 * RxJava map step, held as one stateless shared instance, that casts the emitted user to ApiUser
 * and passes it to StatsPresenter.buildChartData.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import rx.functions.Func1;

import vc.k908.drabetro.data.api.entities.ApiUser;

final class StatsChartBuilder implements Func1 {
  private static final StatsChartBuilder INSTANCE = new StatsChartBuilder();

  private StatsChartBuilder() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object user) {
    return StatsPresenter.buildChartData((ApiUser) user);
  }
}
