package vc.k908.drabetro.ui.fragments;

/**
 * Stateless shared instance. Each error is cast to Throwable for FragmentCities.logError.
 */
final class CitiesErrorAction implements rx.c.b_2 {
    private static final CitiesErrorAction instance = new CitiesErrorAction();

    private CitiesErrorAction() {
    }

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FragmentCities.logError((Throwable) obj);
    }
}
