/*
 * Rx action that casts each received value to Long and sets it as the presenter's promotion id. A
 * value of any other type throws ClassCastException.
 */
package vc.k908.drabetro.ui.item;


import rx.functions.Action1;

final class PriceClearClickAction implements Action1 {
  private final ItemPresenter presenter;

  private PriceClearClickAction(ItemPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ItemPresenter presenter) {
    return new PriceClearClickAction(presenter);
  }

  @Override
  
  public void call(Object promotionId) {
    presenter.setPromotionId((Long) promotionId);
  }
}
