/*
 * Click listener that remembers one ad's id, owner id and title at bind time. On click it hands
 * them, with the clicked view, back to the ChatAdapter.AdHolder that created it.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class AdClickHandler implements View.OnClickListener {

    private final ChatAdapter.AdHolder holder;
    private final Long firstId;
    private final Long secondId;
    private final String title;

    private AdClickHandler(ChatAdapter.AdHolder holder,
                           Long adId,
                           Long userId,
                           String adName) {
        this.holder = holder;

        firstId = adId;
        secondId = userId;
        title = adName;
    }

    /**
     * AdHolder.bind calls this on every bind, so each bind gets a new listener and a recycled row
     * reports the ad it currently shows.
     */
    public static View.OnClickListener create(ChatAdapter.AdHolder adHolder,
                                              Long adId,
                                              Long userId,
                                              String adName) {
        return new AdClickHandler(adHolder, adId, userId, adName);
    }

    @Override public void onClick(View v) {
        holder.onAdClick(firstId, secondId, title, v);
    }
}
