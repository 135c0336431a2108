/*
 * Declares the single injection entry point for StickersShopActivity, which
 * DaggerStickersShopComponent implements.
 */
package vc.k908.drabetro.ui.stickers.shop;

public interface StickersShopComponent {
    void inject(StickersShopActivity activity);
}
