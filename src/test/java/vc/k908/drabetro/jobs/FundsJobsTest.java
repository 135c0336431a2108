/*
 * Robolectric tests for the app's funds screens, run against a stub backend that a JUnit rule
 * supplies for each test. Each test signs a seeded account in and then moves from screen to
 * screen: it reads the intent the current activity started last and builds the next activity from
 * it. At the end it checks the screen that opened, the auth cookie as the app stored it, and the
 * balance the backend holds. openShop and buy share a path from the main screen through a chat's
 * sticker panel to the shop's purchase confirmation. clickable finds the row that holds a given
 * label.
 */
package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubbackend.BackendRule;
import stubbackend.Funds;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.activities.ChatActivity;
import vc.k908.drabetro.ui.balance.BalanceActivity;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.payments.AddFundsActivity;
import vc.k908.drabetro.ui.stickers.shop.StickersShopActivity;
import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.billing.PricePoint;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class FundsJobsTest {
    /**
     * The rule gives each test its own stub backend, and setUp copies it into the field so that
     * tests and helpers use the same instance.
     */
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /** Side menu "My shop", the profile tab's add-funds button, then the payment page with the account's cookie. */
    @Test public void j29_addFundsLoadsPaymentPageWithAuthCookie() throws Exception {
        // signIn gets a token for the account from the stub backend, and start passes it to the
        // app, so the main screen opens already signed in.
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(main).contains(main.getString(R.string.drawer_shop)));
        // The label itself may not take clicks, so clickable goes up from it to the nearest
        // clickable ancestor before clicking.
        clickable(main.getWindow().getDecorView(), main.getString(R.string.drawer_shop)).performClick();
        // Robolectric does not launch activities on its own, so the intent recorded by the shadow
        // is built into a real activity, and setup takes it through create, start and resume.
        CurrentProfileActivity profile = Robolectric.buildActivity(CurrentProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The balance text shows up only after the profile has loaded from the backend, so the
        // test waits for it before pressing the balance button.
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(profile).contains("Доступно: 0.00 грн"));

        profile.findViewById(R.id.button_balance).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddFundsActivity.class.getName(), next.getComponent().getClassName());
        AddFundsActivity addFunds = Robolectric.buildActivity(AddFundsActivity.class, next).setup().get();
        WebView web = addFunds.findViewById(R.id.web_view);
        // The WebView records its URL asynchronously, so the test waits until some URL has been
        // loaded before it compares.
        AppLauncher.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);

        // The same backend cookie must show up twice: in the WebView cookie store for the payment
        // host as klumbiko_auth, and in the default preferences under auth_cookie.
        String cookie = Funds.cookie(backend, "anna@example.com");
        assertEquals("https://www.shop.example/payment-page?mobile=androidApp", shadowOf(web).getLastLoadedUrl());
        assertEquals("klumbiko_auth=" + cookie, CookieManager.getInstance().getCookie("https://www.shop.example/payment-page"));
        assertEquals(cookie, PreferenceManager.getDefaultSharedPreferences(addFunds).getString("auth_cookie", null));
        // Opening the payment page must not move money; the account starts at zero.
        assertEquals(0.0, Funds.balance(backend, "anna@example.com"), 0);
    }

    @Test public void j30_balanceScreenOpensAddFunds() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // The balance screen is opened directly with an explicit intent, not through the menus.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        // The first visible text must be a balance with exactly two decimals followed by UAH, for
        // example "0.00 UAH".
        assertTrue(AppLauncher.visibleTexts(balance).get(0).matches("\\d+\\.\\d\\d UAH"));

        balance.findViewById(R.id.button_add_funds).performClick();
        assertEquals(AddFundsActivity.class.getName(),
                shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * No credit is added, so the account cannot pay for the pack, and the dialog that follows the
     * confirmation is the top-up prompt.
     */
    @Test public void j31_shortOfFundsTopUpDialogOpensAddFunds() throws Exception {
        StickersShopActivity shop = openShop();
        buy(shop, "Cats", "cats");

        AlertDialog topUp = (AlertDialog) ShadowDialog.getLatestDialog();
        topUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it in the assertion below.
        AppLauncher.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(AddFundsActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StickersManager.isPackPurchased("cats"));
        assertEquals(0.0, Funds.balance(backend, "anna@example.com"), 0);
    }

    @Test public void j31_buyStickerPackChargesBalance() throws Exception {
        // The balance goes from a credit of 100 to an expected 75, so the test expects the B price
        // point to charge 25.
        Funds.credit(backend, "anna@example.com", 100);
        StickersShopActivity shop = openShop();
        buy(shop, "Dogs", "dogs");

        AppLauncher.waitFor(() -> StickersManager.isPackPurchased("dogs"));
        assertEquals(75.0, Funds.balance(backend, "anna@example.com"), 0);
    }

    /** Signs anna in, opens a chat from the side menu's messages and the shop from its stickers panel. */
    private StickersShopActivity openShop() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        // Waits until the sticker SDK has its prices (buy uses price point B) and the app has
        // stored the signed-in user's id, 1, under my_id.
        AppLauncher.waitFor(() -> StickersManager.getPrices().getPricePointB() != null
                && PreferenceManager.getDefaultSharedPreferences(main).getLong("my_id", 0) == 1);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(main).contains(main.getString(R.string.drawer_messages)));
        clickable(main.getWindow().getDecorView(), main.getString(R.string.drawer_messages)).performClick();
        AppLauncher.waitFor(() -> AppLauncher.visibleTexts(main).contains("Олена Шевчук"));
        ListView threads = main.findViewById(android.R.id.list);
        // Clicks the first thread row at position 0, with id 0.
        threads.performItemClick(threads.getChildAt(0), 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        chat.findViewById(R.id.stickers_button).performClick();
        // The stickers panel fills in asynchronously, so the test polls until a clickable view
        // with "Shop" exists.
        AppLauncher.waitFor(() -> clickable(chat.getWindow().getDecorView(), "Shop") != null);
        clickable(chat.getWindow().getDecorView(), "Shop").performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(StickersShopActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StickersShopActivity.class, next).setup().get();
    }

    /** The shop page's buy button (the SDK calls onPurchase), then "buy" in the app's confirm dialog. */
    private static void buy(StickersShopActivity shop, String packName, String packId) throws Exception {
        PricePoint price = StickersManager.getPrices().getPricePointB();
        // onPurchase is not public, so it is looked up on the activity class and made accessible
        // before being invoked with the pack name, id and price.
        Method onPurchase = StickersShopActivity.class.getDeclaredMethod("onPurchase", String.class, String.class, PricePoint.class);
        onPurchase.setAccessible(true);
        onPurchase.invoke(shop, packName, packId, price);
        // The latest dialog must be the confirmation that onPurchase opened; a missing one fails
        // here instead of throwing a cast or null error later.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns on either outcome: a different dialog replaced the confirmation (short of
        // funds), or the pack is now purchased.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != confirm || StickersManager.isPackPurchased(packId));
    }

    /** The clickable view holding the given text (e.g. a side-menu row). */
    static View clickable(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled (spanned) label
        // text matches the plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (target != null && !target.isClickable()) {
                target = (View) target.getParent();
            }
            return target;
        }
        // Depth first in child order: the first matching descendant wins, and null comes back when
        // nothing in the subtree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
