/*
 * Subscriber for loading a listing. On success it installs the loaded container in the presenter
 * and fills the view. On failure it shows the mapped error message and logs the throwable.
 */
package vc.k908.drabetro.ui.add_edit_used;

import vc.k908.drabetro.network.ErrorMessages;
import vc.k908.drabetro.network.ErrorSubscriber;

class UsedLoadCallback extends ErrorSubscriber {
    final vc.k908.drabetro.ui.add_edit_used.AddEditUsedPresenter presenter;

    UsedLoadCallback(final vc.k908.drabetro.ui.add_edit_used.AddEditUsedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        onLoaded((UsedContainer) o);
    }

    /**
     * The container is stored before refreshView and setPhotos run, so the presenter already holds
     * the loaded data when the view is redrawn.
     */
    public void onLoaded(UsedContainer container) {
        super.onNext(container);
        presenter.container = container;
        presenter.getView().showContent();
        presenter.refreshView();
        presenter.getView().setPhotos(container.photos);
    }

    @Override
    public void onError(final Throwable e) {
        // The base handler runs first. Then the view shows a readable message from ErrorMessages,
        // and Timber logs the full throwable with an empty message.
        super.onError(e);
        presenter.getView().showError(ErrorMessages.getErrorMessage(e));
        timber.log.Timber.e(e, "");
    }
}
