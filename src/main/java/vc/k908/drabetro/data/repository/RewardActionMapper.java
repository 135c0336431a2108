package vc.k908.drabetro.data.repository;

import rx.functions.Func1;

import vc.k908.drabetro.models.list.ItemsResponse;

/**
 * Shared stateless Func1 that maps each ItemsResponse through ItemsRepository.extractItems; one
 * static instance is reused since the mapper keeps no state between calls.
 */
final class RewardActionMapper implements Func1<ItemsResponse, Object> {

    private static final RewardActionMapper instance = new RewardActionMapper();

    private RewardActionMapper() {
    }

    public static Func1<ItemsResponse, Object> getInstance() {
        return instance;
    }

    @Override
    public Object call(ItemsResponse r) {
        return ItemsRepository.extractItems(r);
    }

}
