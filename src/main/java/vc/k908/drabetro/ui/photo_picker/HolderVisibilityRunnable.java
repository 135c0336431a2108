/*
 * Runnable that calls setHighlight on one adapter holder with a visibility flag. Both values are
 * fixed at creation, so running it again repeats the same change.
 */
package vc.k908.drabetro.ui.photo_picker;

final class HolderVisibilityRunnable implements Runnable {
    private final AlbumPhotosAdapter.Holder holder;
    private final boolean visible;

    private HolderVisibilityRunnable(AlbumPhotosAdapter.Holder holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }

    public static Runnable create(AlbumPhotosAdapter.Holder holder, boolean visible) {
        return new HolderVisibilityRunnable(holder, visible);
    }

    @Override
    public void run() {
        AlbumPhotosAdapter.setHighlight(holder, visible);
    }
}
