/*
 * RxJava map step, held as one stateless shared instance, that casts the emitted chart list and
 * passes it to StatsPresenter.formatLabels.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import java.util.List;

import rx.functions.Func1;

final class DateLabelFormatter implements Func1 {
  private static final DateLabelFormatter INSTANCE = new DateLabelFormatter();

  private DateLabelFormatter() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object data) {
    return StatsPresenter.formatLabels((List) data);
  }
}
