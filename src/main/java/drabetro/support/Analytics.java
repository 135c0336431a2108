/*
 * Sends screen views and events to Google Analytics through one lazily built Tracker, and also
 * reports each screen view to Answers as a content view. Fragments are named by their runtime
 * simple class name, which screenTitles() maps to a display title; an unmapped class yields null,
 * so sendScreen sends nothing for it. Every event and screen hit is built by buildEvent or
 * buildScreenView, which set custom dimension 1 to the login state and dimension 2 to the stored
 * UTM source. describeFilters turns a FiltersBundle into one readable line, while
 * trackSearchFilters turns the same filters into one event per filter that is set.
 */
package drabetro.support;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.data.api.entities.Region;
import vc.k908.drabetro.data.prefs.PrefsStore;
import vc.k908.drabetro.data.search.Brand;
import vc.k908.drabetro.data.search.Condition;
import vc.k908.drabetro.data.search.FilterItem;
import vc.k908.drabetro.data.search.FiltersBundle;
import vc.k908.drabetro.data.search.ItemsSearchBundle;
import vc.k908.drabetro.data.search.SortOrder;
import vc.k908.drabetro.support.prefs.AppPrefs;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.add_edit_used.FragmentAddEditUsed;
import vc.k908.drabetro.ui.catalog_category.BaseCatalogCategoryFragment;
import vc.k908.drabetro.ui.catalog_extended.CatalogCategoryItemsSearchFragment;
import vc.k908.drabetro.ui.current_profile.CurrentProfileFragment;
import vc.k908.drabetro.ui.deal.FragmentDeal;
import vc.k908.drabetro.ui.edit_profile.EditProfileFragment;
import vc.k908.drabetro.ui.fragments.FragmentBroadcastChat;
import vc.k908.drabetro.ui.fragments.FragmentBroadcastDetailed;
import vc.k908.drabetro.ui.fragments.FragmentBroadcasts;
import vc.k908.drabetro.ui.fragments.FragmentCatalogExtended;
import vc.k908.drabetro.ui.fragments.FragmentChat;
import vc.k908.drabetro.ui.fragments.FragmentEvents;
import vc.k908.drabetro.ui.fragments.FragmentFavourites;
import vc.k908.drabetro.ui.fragments.FragmentFilters;
import vc.k908.drabetro.ui.fragments.FragmentThreads;
import vc.k908.drabetro.ui.fragments.FragmentUserSearch;
import vc.k908.drabetro.ui.fragments.ImagePagerFragment;
import vc.k908.drabetro.ui.item.ItemFragment;
import vc.k908.drabetro.ui.items_search.ItemsSearchFragment;
import app.drabetro.ui.local_favourites.LocalFavouritesFragment;
import vc.k908.drabetro.ui.main.MainScreenItemsSearchFragment;
import vc.k908.drabetro.ui.oauth.GoogleAuthFragment;
import vc.k908.drabetro.ui.opinions.OpinionsFragment;
import vc.k908.drabetro.ui.profile.ProfileFragment;
import vc.k908.drabetro.ui.publishers.feed.PublishersFeedFragment;

public class Analytics {
    /**
     * Created once by getTracker; volatile so that the null check made outside the lock sees the
     * reference written inside it.
     */
    private static volatile Tracker tracker;
    /**
     * Built once by screenTitles() and not modified afterwards; keys are fragment simple class
     * names.
     */
    private static volatile HashMap<String, String> screenTitles;

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from each building a tracker.
     */
    public static Tracker getTracker() {
        if(tracker == null) {
            synchronized (Analytics.class) {
                if(tracker == null) {
                    GoogleAnalytics analytics = GoogleAnalytics.getInstance(DrabetroApp.getAppContext());
                    // Dev builds run in dry-run mode, so hits are processed but not sent to
                    // Analytics servers, and queued hits are dispatched every 30 seconds.
                    if(DeviceUtils.isDevBuild()) {
                        analytics.setDryRun(true);
                        analytics.setLocalDispatchPeriod(30);
                    }
                    tracker = analytics.newTracker("UA-XXXXXXXX-X");
                    // The timeout is in seconds, so a gap of more than 30 seconds between hits
                    // starts a new session.
                    tracker.setSessionTimeout(30);
                    tracker.enableAdvertisingIdCollection(true);
                    // The tracker field is assigned on an earlier line because setUserId calls
                    // getTracker again; with the field still null, that call would re-enter this
                    // block (the lock is reentrant) and recurse without end.
                    setUserId(AppPrefs.getMyId());
                }
            }
        }
        return tracker;
    }

    /**
     * Sets the id as the "&uid" parameter on the tracker, so every later hit carries it; an id of
     * 0 is ignored, which leaves any earlier value in place.
     */
    public static void setUserId(long id) {
        if(id != 0)
            getTracker().set("&uid", String.valueOf(id));
    }

    /**
     * Only sets the current screen name on the tracker, which later hits carry; unlike
     * sendFragmentScreen it sends no hit. The title comes from the runtime class, so a subclass
     * whose own simple name is not mapped gets null.
     */
    public static void setScreenForFragment(Fragment fragment) {
        setScreenName2(getScreenTitle(fragment.getClass().getSimpleName()));
    }

    public static void setScreenName2(String screenName) {
        getTracker().setScreenName(screenName);
    }
    /**
     * Looks up the title the same way and passes it to sendScreen, so an unmapped fragment sends
     * nothing.
     */
    public static void sendFragmentScreen(Fragment fragment) {
        sendScreen(getScreenTitle(fragment.getClass().getSimpleName()));
    }


    /**
     * A null or empty name produces no hit. Otherwise the name is logged, reported to Answers, set
     * on the tracker so later events carry it, and sent as a screen view with the dimensions from
     * buildScreenView.
     */
    public static void sendScreen(String screenName) {
        if(!TextUtils.isEmpty(screenName)) {
            timber.log.Timber.e("SCREEN %s", screenName);

            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(screenName));
            getTracker().setScreenName(screenName);
            getTracker().send(buildScreenView().build());
        }
    }

    /**
     * Uses the same double-checked locking as getTracker. The map is filled in a local variable
     * and published to the volatile field only at the end, so another thread never sees a partly
     * filled map. Several fragments share one title, such as the three items-search fragments.
     */
    private static HashMap<String, String> screenTitles() {
        if(screenTitles == null) {
            synchronized (Analytics.class) {
                if(screenTitles == null) {
                    HashMap<String, String> screenTitles = new HashMap<>();
                    screenTitles.put(FragmentChat.class.getSimpleName(), "Экран чата");
                    screenTitles.put(FragmentBroadcastChat.class.getSimpleName(), "Экран чата рассылки");
                    screenTitles.put(FragmentBroadcastDetailed.class.getSimpleName(), "Экран детальной информации рассылки");
                    screenTitles.put(FragmentDeal.class.getSimpleName(), "Экран сделки");
                    screenTitles.put(FragmentFavourites.class.getSimpleName(), "Экран добавивших мой товар в избранное");
                    screenTitles.put(ProfileFragment.class.getSimpleName(), "Экран профиля пользователя");
                    screenTitles.put(CurrentProfileFragment.class.getSimpleName(), "Экран профиля пользователя");
                    screenTitles.put(ItemFragment.class.getSimpleName(), "Экран товара");
                    screenTitles.put(FragmentUserSearch.class.getSimpleName(), "Экран поиска пользователей");
                    screenTitles.put(ImagePagerFragment.class.getSimpleName(), "Экран просмотра изображений");
                    screenTitles.put(LocalFavouritesFragment.class.getSimpleName(), "Экран моих избранных");
                    screenTitles.put(FragmentBroadcasts.class.getSimpleName(), "Экран бродкастов");
                    screenTitles.put(FragmentFilters.class.getSimpleName(), "Экран фильтров");
                    screenTitles.put(GoogleAuthFragment.class.getSimpleName(), "Экран авторизации Google+");
                    screenTitles.put(FragmentAddEditUsed.class.getSimpleName(), "Экран добавления товара");
                    screenTitles.put(FragmentThreads.class.getSimpleName(), "Экран чатов");
                    screenTitles.put(FragmentEvents.class.getSimpleName(), "Экран уведомлений");
                    screenTitles.put(FragmentFavourites.class.getSimpleName(), "Экран избранных");
                    screenTitles.put(ItemsSearchFragment.class.getSimpleName(), "Экран поиска товаров");
                    screenTitles.put(MainScreenItemsSearchFragment.class.getSimpleName(), "Экран поиска товаров");
                    screenTitles.put(CatalogCategoryItemsSearchFragment.class.getSimpleName(), "Экран поиска товаров");
                    screenTitles.put(FragmentCatalogExtended.class.getSimpleName(), "Экран категорий каталога");
                    screenTitles.put(BaseCatalogCategoryFragment.class.getSimpleName(), "Экран категории каталога");
                    screenTitles.put(EditProfileFragment.class.getSimpleName(), "Экран редактирования профиля");
                    screenTitles.put(OpinionsFragment.class.getSimpleName(), "Экран отзывов");
                    screenTitles.put(PublishersFeedFragment.class.getSimpleName(), "Экран подписок");
                    Analytics.screenTitles = screenTitles;
                }
            }
        }
        return screenTitles;
    }

    /**
     * Returns null for an unmapped key; sendScreen treats that as nothing to send.
     */
    private static String getScreenTitle(String key) {
        String title = screenTitles().get(key);
        if(TextUtils.isEmpty(title)) {
        }
        return title;
    }

    /**
     * Event under the fixed "app category" with no label.
     */
    public static void sendAppAction(String action) {
        sendEvent("app category", action);
    }
    public static void sendAppEvent(String action, String label) {
        sendEventWithLabel("app category", action, label);
    }

    public static void sendEvent(String category, String action) {
        getTracker().send(buildEvent().setCategory(category)
                .setAction(action).build());
    }
    public static void sendEventWithLabel(String category, String action, String label) {
        getTracker().send(buildEvent().setCategory(category)
                .setAction(action).setLabel(label).build());
    }
    /**
     * All error events share the fixed "error category", so they can be filtered apart from app
     * and filter events.
     */
    public static void sendErrorEvent(String action, String label) {
        getTracker().send(buildEvent().setCategory("error category")
                .setAction(action).setLabel(label).build());
    }

    /**
     * Public so that callers can add fields to a screen view before building it. Dimension 1 reads
     * the stored token on every call, so the next hit after a login reports "authorized user".
     */
    public static HitBuilders.ScreenViewBuilder buildScreenView() {
        return new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, PrefsStore.getInstance().hasToken() ? "authorized user" : "new user")
                .setCustomDimension(2, AppPrefs.getUtmSource());
    }

    /**
     * Sets the same two dimensions as buildScreenView, so events and screen views can be segmented
     * the same way.
     */
    private static HitBuilders.EventBuilder buildEvent() {
        return new HitBuilders.EventBuilder()
                .setCustomDimension(1, PrefsStore.getInstance().hasToken() ? "authorized user" : "new user")
                .setCustomDimension(2, AppPrefs.getUtmSource());
    }

    /**
     * Builds a space-separated summary with Russian labels; a price of 0 counts as unset and a
     * regionId of 0 or less is left out. With minPrice 100, maxPrice 500, condition NEW, sort
     * PRICE_ASC and no size, brand or region, the result is "100 - 500ГРН НОВОЕ ОТ ДЕШЕВЫХ К
     * ДОРОГИМ".
     */
    public static String describeFilters(FiltersBundle bundle) {
        int minPrice = bundle.minPrice;
        int maxPrice  = bundle.maxPrice;
        FilterItem firstFilter = bundle.firstFilter;
        FilterItem secondFilter  = bundle.secondFilter;
        Condition condition  = bundle.condition;
        SortOrder sort = bundle.sort;
        Brand brand = bundle.brand;
        Region region = bundle.region;

        StringBuilder builder = new StringBuilder();
        if(minPrice != 0 && maxPrice != 0) {
            builder.append(minPrice).append(" - ").append(maxPrice).append("ГРН ");
        }
        else if(minPrice != 0) {
            builder.append("от ").append(minPrice).append("ГРН ");
        }
        else if(maxPrice != 0) {
            builder.append("до ").append(maxPrice).append("ГРН ");
        }
        // A size bound counts as set when its count is non-zero, and its name is what is printed:
        // both bounds give a range, and a single bound gets "от" or "до" in front.
        if(firstFilter.count != 0 && secondFilter.count != 0) {
            builder.append(firstFilter.name).append(" - ").append(secondFilter.name).append(" ");
        }
        else if(firstFilter.count != 0) {
            builder.append("от ").append(firstFilter.name).append(" ");
        }
        else if(secondFilter.count != 0) {
            builder.append("до ").append(secondFilter.name).append(" ");
        }
        // Only NEW and OLD add a label; any other condition adds nothing.
        switch (condition) {
            case NEW:
                builder.append("НОВОЕ ");
                break;
            case OLD:
                builder.append("Б/У ");
                break;
            default:
                break;
        }
        // DATE_DESC and PRICE_ASC get their own labels, NONE adds nothing, and any other sort
        // value gets the descending-price label.
        if(sort == SortOrder.DATE_DESC) {
            builder.append("ПО ДАТЕ ДОБАВЛЕНИЯ ");
        }
        else if(sort != SortOrder.NONE) {
            builder.append(sort == SortOrder.PRICE_ASC ? "ОТ ДЕШЕВЫХ К ДОРОГИМ " : "ОТ ДОРОГИХ К ДЕШЕВЫМ ");
        }

        if(brand.brandId != 0) {
            builder.append("БРЕНД - ").append(brand.brandName).append(" ");
        }
        if(region.regionId > 0) {
            builder.append(region.name);
        }

        // Every part except the region name ends with a space, which trim removes; with no filters
        // set the result is "".
        return builder.toString().trim();
    }

    /**
     * Sends one "Фильтры" event per filter that is set, using the same zero-means-unset rules as
     * describeFilters, except that region needs a non-zero id and brand a positive id. One call
     * can send up to six filter events and two search events.
     */
    public static void trackSearchFilters(ItemsSearchBundle bundle, FiltersBundle filtersBundle) {
        int minPrice = filtersBundle.minPrice;
        int maxPrice  = filtersBundle.maxPrice;
        FilterItem firstFilter = filtersBundle.firstFilter;
        FilterItem secondFilter  = filtersBundle.secondFilter;
        Condition condition  = filtersBundle.condition;
        SortOrder sort = filtersBundle.sort;
        Brand brand = filtersBundle.brand;
        Region region = filtersBundle.region;

        // Price is sent as a single event: "Price from - to" with a label such as "100 - 500" when
        // both bounds are set, otherwise "Price from" or "Price to" with the one value.
        if(minPrice != 0 && maxPrice != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Price from - to", minPrice + " - " + maxPrice);
        }
        else if(minPrice != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Price from", String.valueOf(minPrice));
        }
        else if(maxPrice != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Price to", String.valueOf(maxPrice));
        }
        if(firstFilter.count != 0 && secondFilter.count != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Size from - to", firstFilter.name + " - " + secondFilter.name);
        }
        else if(firstFilter.count != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Size from", firstFilter.name);
        }
        else if(secondFilter.count != 0) {
            Analytics.sendEventWithLabel("Фильтры", "Size to", secondFilter.name);
        }

        if(region.regionId != 0) {
            Analytics.sendEventWithLabel("Фильтры", "region", region.name);
        }

        switch (condition) {
            case NEW:
                Analytics.sendEvent("Фильтры", "Condition NEW");
                break;
            case OLD:
                Analytics.sendEvent("Фильтры", "Condition USED");
                break;
            default:
                break;
        }

        if(brand.brandId > 0) {
            Analytics.sendEventWithLabel("Фильтры", "Brand", brand.brandName);
        }

        if(sort == SortOrder.DATE_DESC) {
            Analytics.sendEvent("Фильтры", "Sort | date");
        }
        else if(sort != SortOrder.NONE) {
            Analytics.sendEvent("Фильтры", sort == SortOrder.PRICE_ASC ? "Sort | price asc" : "Sort | price desc");
        }

        // With a null bundle only filter events are sent. When count is non-zero the search is
        // also recorded under "Поиск по категориям", with the subtitle as the action and the title
        // as the label.
        if(bundle != null) {
            Analytics.sendAppEvent("Поиск по товарам", bundle.title);
            if(bundle.count != 0) {
                Analytics.sendEventWithLabel("Поиск по категориям", bundle.subtitle, bundle.title);
            }
        }
    }
}
