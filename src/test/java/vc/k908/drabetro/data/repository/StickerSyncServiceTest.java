/*
 * Checks which product offers StickerSyncService.applyPrices turns into sticker price points, read
 * back through StickersManager's static prices.
 */
package vc.k908.drabetro.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ItemOffer;
import vc.k908.drabetro.data.api.response.ProductsResponse;
import vc908.stickerfactory.StickersManager;

public class StickerSyncServiceTest {

    @Test public void onlyStickerpipeStickerOffersOfTypesBAndCSetPrices() {
        ProductsResponse response = new ProductsResponse();
        response.products = new ArrayList<>();
        // Only this second offer meets every condition. The others each fail one: type A, provider
        // "other", and name HOT_ITEM. So only its 25 should reach the prices.
        response.products.add(offer("STICKERS", "stickerpipe", "A", 10f));
        response.products.add(offer("STICKERS", "stickerpipe", "B", 25f));
        response.products.add(offer("STICKERS", "other", "C", 40f));
        response.products.add(offer("HOT_ITEM", "stickerpipe", "C", 50f));

        StickerSyncService.applyPrices(response);

        // Point B must hold exactly 25, the price of the one qualifying offer.
        assertEquals(25f, StickersManager.getPrices().getPricePointB().getValue(), 0);
        // Point C stays null although two offers have type C: one comes from another provider, and
        // the other is not named STICKERS. This assumes nothing else in the run has set point C,
        // since the prices are static.
        assertNull(StickersManager.getPrices().getPricePointC());
    }

    private static ItemOffer offer(String name, String provider, String type, float price) {
        ItemOffer offer = new ItemOffer();
        offer.name = name;
        offer.provider = provider;
        offer.type = type;
        offer.price = price;
        return offer;
    }
}
