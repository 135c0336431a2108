/*
 * Marker interface that extends MvpView and declares nothing of its own.
 */
package vc.k908.drabetro.base.mvp;

public interface BaseView extends MvpView{
}
