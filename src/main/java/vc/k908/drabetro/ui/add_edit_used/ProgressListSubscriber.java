/*
 * Refreshes the presenter view's list adapter once the string stream completes, after the base
 * subscriber's own completion handling has run.
 */
package vc.k908.drabetro.ui.add_edit_used;

import vc.k908.drabetro.network.ErrorSubscriber;

class ProgressListSubscriber extends ErrorSubscriber<String> {

  final AddEditUsedPresenter host;

  ProgressListSubscriber(AddEditUsedPresenter host) {
    this.host = host;
  }

  @Override
  public void onCompleted() {
    super.onCompleted();
    host.getView().adapter.notifyDataSetChanged();
  }
}
