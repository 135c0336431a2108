/*
 * Rx success callback that passes the loaded response to OpinionsLoader.onOpinionsLoaded along
 * with the position captured at creation, so each result reaches the right item.
 */
package vc.k908.drabetro.ui.opinions;

import rx.functions.Action1;

final class OpinionSuccessAction implements Action1 {
    private final OpinionsLoader owner;
    private final int position;

    private OpinionSuccessAction(OpinionsLoader owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static Action1 create(OpinionsLoader owner, int position) {
        return new OpinionSuccessAction(owner, position);
    }

    @Override
    public void call(Object o) {
        // The cast assumes the stream emits OpinionsResponse items.
        owner.onOpinionsLoaded(position, (OpinionsResponse)o);
    }
}
