/*
 * Rx error action that casts the received value to Throwable and passes it to the presenter's
 * showUpdateError. A value of any other type fails the cast.
 */
package vc.k908.drabetro.ui.item;


import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private final ItemPresenter presenter;

  private PresenterErrorAction(ItemPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ItemPresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  
  public void call(Object t1) {
    presenter.showUpdateError((Throwable)t1);
  }
}
