/*
 * Holds no state, so one shared INSTANCE serves every Rx chain that uses it, and getInstance never
 * allocates.
 */
package vc.k908.drabetro.network;

import rx.functions.Action0;

/**
 * Takes no input; each call simply runs DrabetroApiService.clearFilters.
 */
final class VoidAction implements Action0 {

    private static final VoidAction INSTANCE = new VoidAction();

    public static Action0 getInstance() {
        return INSTANCE;
    }

    private VoidAction() {
    }

    @Override
    public void call() {
        DrabetroApiService.clearFilters();
    }
}
