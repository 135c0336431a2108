/*
 * RxJava map step, held as one stateless shared instance, that casts the emitted list and passes
 * it to StatsPresenter.buildStatsPairs.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import java.util.List;

import rx.functions.Func1;

final class ChartPairBuilder implements Func1 {
  private static final ChartPairBuilder INSTANCE = new ChartPairBuilder();

  private ChartPairBuilder() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object chartSets) {
    return StatsPresenter.buildStatsPairs((List) chartSets);
  }
}
