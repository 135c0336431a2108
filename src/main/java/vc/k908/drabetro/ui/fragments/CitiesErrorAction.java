/*
 * Shared RxJava error action that casts each error to Throwable and passes it to
 * FragmentCities.logError.
 */
package vc.k908.drabetro.ui.fragments;

final class CitiesErrorAction implements rx.functions.Action1 {
    private static final CitiesErrorAction instance = new CitiesErrorAction();

    private CitiesErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentCities.logError((Throwable) obj);
    }
}
