/*
 * Table row listener, built only through its static create method, that calls the presenter's
 * openOpinions each time its row is clicked.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.customs.Table;

final class PresenterRefreshCallback implements Table.OnRowClickListener {
  private final ProfilePresenter presenter;

  private PresenterRefreshCallback(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Table.OnRowClickListener create(ProfilePresenter presenter) {
    return new PresenterRefreshCallback(presenter);
  }

  @Override public void onClick() {
    presenter.openOpinions();
  }
}
