/*
 * Rx completion action that calls the presenter's showUpdated. It takes no arguments and is built
 * only through create.
 */
package vc.k908.drabetro.ui.item;


import rx.functions.Action0;

final class PresenterCompleteAction implements Action0 {
  private final ItemPresenter presenter;

  private PresenterCompleteAction(ItemPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(ItemPresenter presenter) {
    return new PresenterCompleteAction(presenter);
  }

  @Override
  
  public void call() {
    presenter.showUpdated();
  }
}
