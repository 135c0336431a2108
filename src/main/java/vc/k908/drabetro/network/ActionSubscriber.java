/*
 * Subscriber that sends an analytics event when an observable completes, unless its action name is
 * on a fixed untracked list. The action and label given to the constructor become the event's
 * action and label. Errors go through ErrorSubscriber.onError unchanged.
 */
package vc.k908.drabetro.network;

import android.text.TextUtils;

import drabetro.support.Analytics;

public class ActionSubscriber<T> extends ErrorSubscriber<T> {

    private String action;
    private String label;

    public ActionSubscriber(String action) {
        // With no label, the event is sent with an empty one.
        this(action, "");
    }

    private boolean trackable;

    public ActionSubscriber(String action, String label) {
        this.action = action;
        this.label = label;
        // A null or empty action skips the switch, which would throw on null, and leaves trackable
        // false, so no event is sent.
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "load thread action":
                case "startup action":
                case "get notification":
                case "get favourites":
                case "get notifications feed":
                case "get profile":
                case "last visit":
                case "get user shop":
                case "get user shop items":
                case "get broadcasts":
                case "get broadcast messages":
                case "Получения списка подписчиков на рассылку":
                case "Получение товара":
                case "Получение похожих товаров":
                case "update events action":
                case "drop notification counter":
                case "prefetch message in chat":
                case "mark thread read action":
                case "mark notification read":
                case "Получение саджестов по поиску товара":
                    trackable = false;
                    break;
                // Any action not listed above, including a new action string, is tracked by
                // default.
                default:
                    trackable = true;
                    break;
            }
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (trackable) {
            Analytics.sendEventWithLabel("app category", action, label);
        }
    }

}
