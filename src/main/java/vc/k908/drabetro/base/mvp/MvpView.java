/*
 * Marker interface with no methods; presenter view type parameters are bounded by it.
 */
package vc.k908.drabetro.base.mvp;

public interface MvpView {
}
