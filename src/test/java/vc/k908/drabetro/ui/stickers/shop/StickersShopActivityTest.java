/*
 * Tests the sticker shop's purchase flow against the stub backend. One test calls the static
 * balance check directly. Two tests go through the confirmation dialog: one cancels it, and one
 * confirms a charge the backend refuses. `openShop` signs in, starts `MainActivity` and waits
 * until the prices and `my_id` are loaded. It then opens the shop and builds the activity from the
 * intent that `MainActivity` fired. After each purchase attempt, the tests check three things: the
 * pack's purchased state, the backend balance, and that no new dialog replaced the confirmation.
 */
package vc.k908.drabetro.ui.stickers.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubbackend.BackendRule;
import stubbackend.Funds;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.ui.main.MainActivity;
import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.billing.PricePoint;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class StickersShopActivityTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    /**
     * Equal amounts pass, so a balance of 25 meets a price of 25. A balance of 24.5 fails, and the
     * exception carries both the required amount and the current balance.
     */
    @Test public void checkBalancePassesAnExactBalanceAndStopsAShortOne() {
        PricePoint price = new PricePoint("25.00 UAH", 25f, PricePoint.TYPE_B);
        ApiUser user = new ApiUser();
        user.balance = 25f;
        StickersShopActivity.checkBalance(price, user);

        user.balance = 24.5f;
        try {
            StickersShopActivity.checkBalance(price, user);
            // The `AssertionError` is not an `InsufficientFundsException`, so the catch below does
            // not swallow it and the test fails if no exception was thrown.
            throw new AssertionError("a short balance passed");
        } catch (StickersShopActivity.InsufficientFundsException e) {
            // A delta of 0 works here because 25 and 24.5 are exact in float.
            assertEquals(25f, e.requiredAmount, 0);
            assertEquals(24.5f, e.currentBalance, 0);
        }
    }

    @Test public void cancelledPurchaseChargesNothing() throws Exception {
        // Adds 100 to Anna's backend balance first, so a later check of 100 shows that nothing was
        // charged.
        Funds.credit(backend, "anna@example.com", 100);
        StickersShopActivity shop = openShop();
        shop.onPurchase("Owls", "owls", StickersManager.getPrices().getPricePointB());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal happens asynchronously, so the test polls until the dialog closes before it
        // checks anything.
        AppLauncher.waitFor(() -> !confirm.isShowing());

        // The confirmation is still the latest dialog, which shows that cancelling opened no error
        // or success dialog.
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertFalse(StickersManager.isPackPurchased("owls"));
        assertEquals(100.0, Funds.balance(backend, "anna@example.com"), 0);
    }

    /**
     * No credit is added here, so Anna's balance stays at 0. A price of 0 still passes the balance
     * check, because an exact balance is allowed: 0 against 0.
     */
    @Test public void refusedChargeLeavesThePackUnbought() throws Exception {
        StickersShopActivity shop = openShop();
        // a price the backend sells nothing at: the balance check passes, the charge is refused
        shop.onPurchase("Foxes", "foxes", new PricePoint("0.00 UAH", 0f, "Z"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the refusal reaches the app's error handling, which keeps the failed call in its error buffer
        File errors = new File(shop.getCacheDir(), "error_buffer");
        // The backend routes `GET user/pay` to its pay handler. That handler answers with an
        // unknown-product-type error when no product matches the type, and this wait looks for the
        // failed call's path in the buffer.
        AppLauncher.waitFor(() -> mentions(errors, "/user/pay"));

        assertFalse(StickersManager.isPackPurchased("foxes"));
        assertSame(confirm, ShadowDialog.getLatestDialog());
        // The balance is still 0 because the pay handler throws before it subtracts anything.
        assertEquals(0.0, Funds.balance(backend, "anna@example.com"), 0);
    }

    /**
     * Returns false when the buffer file does not exist yet or cannot be read, so `waitFor` keeps
     * polling instead of failing on the first try.
     */
    private static boolean mentions(File file, String text) {
        try {
            return file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Waits for two things before opening the shop: price point B must be loaded, and `my_id` must
     * be stored as 1. The purchase tests use price point B and expect to act as Anna.
     */
    private StickersShopActivity openShop() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.waitFor(() -> StickersManager.getPrices().getPricePointB() != null
                && PreferenceManager.getDefaultSharedPreferences(main).getLong("my_id", 0) == 1);
        StickersManager.openShop(main);
        // `openShop` only fires an intent from `MainActivity`; the test takes that intent and
        // builds the shop activity from it by hand.
        return Robolectric.buildActivity(StickersShopActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
