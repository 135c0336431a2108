/*
 * Two-argument RxJava function that casts both inputs to Void and merges them through
 * FragmentCatalogExtended.combineVoids.
 */
package vc.k908.drabetro.ui.fragments;

final class CatalogPairFunction implements rx.functions.Func2 {
    /**
     * One shared instance suffices because the class keeps no state.
     */
    private static final CatalogPairFunction instance = new CatalogPairFunction();

    private CatalogPairFunction() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return FragmentCatalogExtended.combineVoids((Void) obj, (Void) obj2);
    }
}
