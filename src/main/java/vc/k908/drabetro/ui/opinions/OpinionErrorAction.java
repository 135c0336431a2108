/*
 * Rx error callback that hands the failure to the owning OpinionsLoader along with the position it
 * was created for, so the loader knows which item failed.
 */
package vc.k908.drabetro.ui.opinions;

import rx.functions.Action1;

final class OpinionErrorAction implements Action1 {
    private final OpinionsLoader owner;
    private final int position;

    private OpinionErrorAction(OpinionsLoader owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static Action1 create(OpinionsLoader owner, int position) {
        return new OpinionErrorAction(owner, position);
    }

    @Override
    public void call(Object o) {
        // The cast assumes the stream delivers a Throwable here.
        owner.onLoadError(position, (Throwable)o);
    }
}
