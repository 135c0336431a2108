/*
 * Table row listener, built only through its static create method, that calls the presenter's
 * openOpinions each time its row is clicked.
 */
package vc.k908.drabetro.ui.profile;

import vc.k908.drabetro.customs.Table;

final class PresenterRetryCallback implements Table.OnRowClickListener {
  private final ProfilePresenter presenter;

  private PresenterRetryCallback(ProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Table.OnRowClickListener create(ProfilePresenter presenter) {
    return new PresenterRetryCallback(presenter);
  }

  @Override public void onClick() {
    presenter.openOpinions();
  }
}
