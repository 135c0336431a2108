/*
 * Wraps MiscApi calls for push-token registration, product prices and market config, each as an Rx
 * stream that subscribes on the io scheduler and delivers on the Android main thread. registerGcm
 * first obtains an InstanceID token, then sendToken hands it to StickersManager and saves it with
 * the device ANDROID_ID through the API. loadPrices and fetchPrices run side-effect actions on
 * each result before passing it on, while applyPrices and applyMarketInfo push response data into
 * StickersManager and the store flag.
 */
package vc.k908.drabetro.data.repository;

import android.app.Application;
import android.provider.Settings;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.Locale;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.ApiTransformers;
import vc.k908.drabetro.data.api.entities.ItemMarketInfo;
import vc.k908.drabetro.data.api.entities.ItemOffer;
import vc.k908.drabetro.data.api.response.ProductsResponse;
import vc.k908.drabetro.data.api.service.MiscApi;
import vc.k908.drabetro.support.prefs.BooleanPref;
import vc.k908.drabetro.support.prefs.LongPref;

import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.billing.Prices;

public class StickerSyncService {

    private final MiscApi api;
    private final Application application;
    private final LongPref prefs;
    private final BooleanPref store;

    public StickerSyncService(Application application, MiscApi api, LongPref prefs, BooleanPref store) {
        this.application = application;
        this.api = api;
        this.prefs = prefs;
        this.store = store;
    }

    public Observable<Void> registerGcm(final String gcmId) {
        // Token lookup happens inside create, so it runs on the io scheduler set below rather than
        // on the subscribing thread.
        return Observable.<String>create(subscriber -> fetchGcmToken(subscriber))
                .flatMap(token -> sendToken(gcmId, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void fetchGcmToken(Subscriber<? super String> subscriber) {
        try {
            InstanceID instanceID = InstanceID.getInstance(application);
            // An IOException from getToken becomes onError; on success exactly one token is
            // emitted before completion.
            subscriber.onNext(instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM"));
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    final Observable sendToken(String gcmId, String token) {
        // StickersManager receives the token before the API call, so it gets it even if saving to
        // the server later fails.
        StickersManager.sendGcmToken(token);
        String androidId = Settings.Secure.getString(DrabetroApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return api
                .saveToken(gcmId, token, androidId, "vc.k908.drabetro")
                .compose(ApiTransformers.responseTransformer());
    }

    public Observable<ProductsResponse> loadPrices() {
        return api
                .getProducts(1)
                .doOnNext(createProductsAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ItemMarketInfo> fetchPrices() {
        return api.getConfig(4)
                .doOnSuccess(SaveUserAction.forUser(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads one showUp flag from marketInfo and writes it to the store BooleanPref; no other field
     * changes.
     */
    void applyMarketInfo(ItemMarketInfo marketInfo) {
        // The application id picks which market flag this build stores
        switch ("vc.k908.drabetro") {
            case "vc.k908.drabetro":

                store.setValue(marketInfo.origin.showUp);
                break;
            case "vc.k908.drabetro.next":
                store.setValue(marketInfo.marketIssue.showUp);
                break;
        }
    }

    private Action1<ProductsResponse> createProductsAction() {
        return LoadItemAction
                .getInstance();
    }

    static void applyPrices(ProductsResponse response) {
        // A fresh Prices object is built per response, and StickersManager.setPrices is called
        // once even when no offer matched.
        Prices prices = new Prices();
        for (ItemOffer offer : response.products) {
            switch (offer.name) {
                case "STICKERS":
                    // Only STICKERS offers from the stickerpipe provider set prices; type A and
                    // HOT_ITEM offers are matched but change nothing.
                    if (offer.provider.equals("stickerpipe"))
                        switch (offer.type) {
                            case "A":
                                break;
                            case "B":
                                // With a price of 12.5 the label is "12.50 UAH" in a locale using
                                // a dot decimal separator; the raw price is passed alongside the
                                // label.
                                prices.setPricePointB(String.format(Locale.getDefault(), "%.2f UAH", offer.price), offer.price);
                                break;
                            case "C":
                                prices.setPricePointC(String.format(Locale.getDefault(), "%.2f UAH", offer.price), offer.price);
                                break;
                        }
                    break;
                case "HOT_ITEM":
                    break;
            }
        }
        StickersManager.setPrices(prices);
    }

}
