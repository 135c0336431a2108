package vc.k908.drabetro.network;

import rx.c.a_2;

/**
 * Takes no input; each call simply runs DrabetroApiService.clearFilters.
 */
final class VoidAction implements a_2 {

    private static final VoidAction INSTANCE = new VoidAction();

    public static a_2 getInstance() {
        return INSTANCE;
    }

    private VoidAction() {
    }

    @Override
    public void call() {
        DrabetroApiService.clearFilters();
    }
}
