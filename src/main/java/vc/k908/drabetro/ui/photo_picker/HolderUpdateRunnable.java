/*
 * Wraps a static highlightItem call on one holder, fixed at creation, as a Runnable for code that
 * expects one.
 */
package vc.k908.drabetro.ui.photo_picker;

final class HolderUpdateRunnable implements Runnable {
    private final AlbumPhotosAdapter.Holder holder;

    private HolderUpdateRunnable(AlbumPhotosAdapter.Holder holder) {
        this.holder = holder;
    }

    public static Runnable create(AlbumPhotosAdapter.Holder holder) {
        return new HolderUpdateRunnable(holder);
    }

    @Override
    public void run() {
        AlbumPhotosAdapter.highlightItem(holder);
    }
}
