/*
 * Adapts a ProgressItemView's error handling to a plain click listener. On each click, the item
 * view is given both the wrapped listener and the clicked view, so it decides whether and how the
 * inner listener runs.
 */
package vc.k908.drabetro.ui.misc;

final class ProgressItemClickListener implements android.view.View.OnClickListener {
    private final vc.k908.drabetro.ui.misc.ProgressItemView itemView;
    private final android.view.View.OnClickListener listener;

    private ProgressItemClickListener(vc.k908.drabetro.ui.misc.ProgressItemView itemView, android.view.View.OnClickListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    public static android.view.View.OnClickListener create(vc.k908.drabetro.ui.misc.ProgressItemView itemView, android.view.View.OnClickListener listener) {
        return new vc.k908.drabetro.ui.misc.ProgressItemClickListener(itemView, listener);
    }

    @Override
    public void onClick(android.view.View view) {
        // The inner listener is not called here directly. ProgressItemView.handleErrorClick
        // receives it.
        itemView.handleErrorClick(listener, view);
    }
}
