/*
 * Rx mapping function that passes its Void input, with the observable captured at creation, to the
 * presenter's static continueWith and returns whatever that produces.
 */
package vc.k908.drabetro.ui.add_edit_used;


import rx.Observable;
import rx.functions.Func1;

final class SourceCallFunc implements Func1 {

  private final Observable source;

  private SourceCallFunc(Observable source) {
    this.source = source;
  }

  public static Func1 create(Observable source) {
    return new SourceCallFunc(source);
  }

  @Override
  public Object call(Object p1) {
    return AddEditUsedPresenter.continueWith(source, (Void) p1);
  }
}
