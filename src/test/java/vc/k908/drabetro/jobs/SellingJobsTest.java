package vc.k908.drabetro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;
import static vc.k908.drabetro.AppLauncher.settle;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.db.chart.view.LineChartView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.imageio.ImageIO;

import stubbackend.BackendRule;
import stubbackend.Catalog;
import stubbackend.Funds;
import stubbackend.StubBackend;
import vc.k908.drabetro.AppLauncher;
import vc.k908.drabetro.R;
import vc.k908.drabetro.customs.ui.PhotoRotateView;
import vc.k908.drabetro.customs.ui.UsedDataCell;
import vc.k908.drabetro.customs.ui.UserDataCell;
import vc.k908.drabetro.provider.user.UserCursor;
import vc.k908.drabetro.provider.user.UserSelection;
import vc.k908.drabetro.ui.activities.BrandsActivity;
import vc.k908.drabetro.ui.activities.CategoriesActivity;
import vc.k908.drabetro.ui.activities.CitiesActivity;
import vc.k908.drabetro.ui.activities.SizesActivity;
import vc.k908.drabetro.ui.add_edit_used.AddEditUsedActivity;
import vc.k908.drabetro.ui.current_profile.CurrentProfileActivity;
import vc.k908.drabetro.ui.current_profile.ItemActionsDialogFragment;
import vc.k908.drabetro.ui.edit_profile.EditProfileActivity;
import vc.k908.drabetro.ui.item.ItemActivity;
import vc.k908.drabetro.ui.main.MainActivity;
import vc.k908.drabetro.ui.opinions.OpinionsActivity;
import vc.k908.drabetro.ui.payments.AddFundsActivity;
import vc.k908.drabetro.ui.photo_picker.PhotoPickerActivity;
import vc.k908.drabetro.ui.rewards.DialogFragmentReward;
import vc.k908.drabetro.ui.rewards.RewardsActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class SellingJobsTest {
    @Rule public final BackendRule backendRule = new BackendRule();
    private StubBackend backend;

    @Before public void setUp() { backend = backendRule.backend(); }

    @Test public void j14_sellItem() throws Exception {
        // a new Google account has no city yet: the form asks for one
        AppLauncher.start(backend, googleSignIn("mykola@example.com"));
        // Must run before the form opens, so the picker's gallery query finds the photo.
        putPhotoInGallery();
        MainActivity main = AppLauncher.launch().get();
        main.findViewById(R.id.fab).performClick();
        AddEditUsedActivity a = follow(main, AddEditUsedActivity.class);
        // The form shows the new account's name in its profile cell; clicking that cell opens the
        // city screen for a result.
        AppLauncher.waitFor(() -> find(a, "mykola") != null);
        a.findViewById(R.id.profile_container).performClick();
        CitiesActivity cities = open(a, CitiesActivity.class);
        ((EditText) cities.findViewById(R.id.city_input)).setText("Льв");
        AppLauncher.waitFor(() -> find(cities, "Львов - Львовская область") != null);
        clickText(cities, "Львов - Львовская область");
        // The city screen's result has to go back to the form before the next field is filled.
        returnResult(a, cities);

        chooseDresses(a);
        // Waits until the form shows the chosen category, which the later fields depend on.
        AppLauncher.waitFor(() -> find(a, "Платья") != null);

        // type clicks each cell before setting its text, as a user focusing it would.
        type(a, R.id.data_cell_title, "Синее платье");
        type(a, R.id.data_cell_description, "Почти новое");
        type(a, R.id.data_cell_price, "450");
        a.findViewById(R.id.data_cell_sizes).performClick();
        SizesActivity sizes = open(a, SizesActivity.class);
        AppLauncher.waitFor(() -> find(sizes, "M") != null);
        clickText(sizes, "M");
        sizes.findViewById(R.id.button_apply).performClick();
        returnResult(a, sizes);
        a.findViewById(R.id.data_cell_gender).performClick();
        // Gender is chosen in a list dialog, not on its own screen.
        clickDialogItem("Девочке");
        a.findViewById(R.id.data_cell_brand).performClick();
        BrandsActivity brands = open(a, BrandsActivity.class);
        ((EditText) first(brands.getWindow().getDecorView(), EditText.class)).setText("Za");
        AppLauncher.waitFor(() -> find(brands, "Zara") != null);
        clickText(brands, "Zara");
        returnResult(a, brands);

        // a photo from the gallery, cropped and rotated in the picker
        ((RecyclerView) a.findViewById(R.id.list)).getChildAt(0).performClick();
        clickDialogItem("Gallery");
        // true turns the photo a quarter in the picker before it is accepted.
        pickGalleryPhoto(a, true);
        // uploaded: the photo's progress is gone
        AppLauncher.waitFor(() -> find(a, "1/15") != null
                && ((RecyclerView) a.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);

        a.findViewById(R.id.btn_send).performClick();
        // Sending is asynchronous: the item screen opens only after the backend has saved, and its
        // intent carries the new item's id.
        AppLauncher.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        // Reads the saved item back from the backend instead of trusting what the form showed.
        JsonObject used = get("1/used/" + item.getLongExtra("shop_item_id", 0)).getAsJsonObject("item");
        assertEquals("Синее платье", used.get("item_name").getAsString());
        assertEquals("Почти новое", used.get("text").getAsString());
        assertEquals(450, used.get("price").getAsInt());
        // Category and size are checked as the ids and keys the backend stores, not as the labels
        // on screen.
        assertEquals(11, used.get("category_id").getAsInt());
        assertEquals("Zara", used.get("brand").getAsString());
        assertEquals("M", used.getAsJsonObject("sizes").get("43").getAsString());
        // one photo, turned a quarter: 64x48 became 48x64
        assertEquals(1, used.getAsJsonArray("photos").size());
        assertEquals(48, used.getAsJsonObject("preview").getAsJsonObject("size").get("width").getAsInt());
        assertEquals(64, used.getAsJsonObject("preview").getAsJsonObject("size").get("height").getAsInt());
        // the city chosen on the form was saved to the profile first
        assertEquals("Львов", get("1/user/" + used.get("user_id").getAsLong()).getAsJsonObject("user").get("city").getAsString());
    }

    @Test public void j14_editOwnItem() throws Exception {
        // item 101 has no condition, as an item of a category without that field
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        CurrentProfileActivity shop = openShop();
        AppLauncher.waitFor(() -> find(shop, "Платье Zara летнее") != null);
        // Opens the item's more menu in the shop and taps Edit.
        itemAction(shop, "Платье Zara летнее", R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it opens once the dialog is gone
        AddEditUsedActivity a = follow(shop, AddEditUsedActivity.class);
        AppLauncher.waitFor(() -> find(a, "Платье Zara летнее") != null);
        // The edit form shows its edit title, the stored price and brand, and 2 of 15 photo slots
        // filled.
        assertTrue(AppLauncher.visibleTexts(a).containsAll(Arrays.asList("Редактирование", "450", "Zara", "2/15")));
        type(a, R.id.data_cell_price, "390");
        a.findViewById(R.id.btn_send).performClick();
        AppLauncher.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertStarted(a, ItemActivity.class);
        JsonObject used = item(101);
        assertEquals(390, used.get("price").getAsInt());
        assertEquals("Платье Zara летнее", used.get("item_name").getAsString());
        // The two stored photos survive the save untouched.
        assertEquals(2, used.getAsJsonArray("photos").size());
        // condition stays JSON null after the save, as it was before the edit.
        assertTrue(used.get("condition").isJsonNull());
    }

    @Test public void j14_overlongPrice() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        MainActivity main = AppLauncher.launch().get();
        main.findViewById(R.id.fab).performClick();
        AddEditUsedActivity a = follow(main, AddEditUsedActivity.class);
        // Eleven digits; after the main looper has run, the form's title is still on screen, so
        // the form is still up.
        type(a, R.id.data_cell_price, "99999999999");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(a, "Добавление товара") != null);
    }

    @Test public void j14_failedEditLoadKeepsTheStoredSizes() throws Exception {
        AtomicBoolean failing = new AtomicBoolean(false);
        // The switch starts off so the shop's own filters load succeeds; failWhile returns the
        // request paths it sees.
        List<String> requests = Catalog.failWhile(backend, "filters", failing);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        CurrentProfileActivity shop = openShop();
        // Waits for one good filters load, so the sizes are stored before failure is switched on.
        AppLauncher.waitFor(() -> find(shop, "Платье Zara летнее") != null && requests.stream().anyMatch(r -> r.startsWith("filters?")));
        // the edit form reloads the filters along with its categories, and that reload fails
        failing.set(true);
        itemAction(shop, "Платье Zara летнее", R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AddEditUsedActivity edit = follow(shop, AddEditUsedActivity.class);
        // The failed reload shows the no-connection message on the edit form.
        AppLauncher.waitFor(() -> find(edit, "No internet connection") != null);
        failing.set(false);

        // A new form opened after the failure must still offer size M, from what the earlier good
        // load stored.
        MainActivity main = AppLauncher.launch().get();
        main.findViewById(R.id.fab).performClick();
        AddEditUsedActivity a = follow(main, AddEditUsedActivity.class);
        chooseDresses(a);
        a.findViewById(R.id.data_cell_sizes).performClick();
        SizesActivity sizes = open(a, SizesActivity.class);
        AppLauncher.waitFor(() -> find(sizes, "M") != null);
    }

    @Test public void j14_sendWaitsForEveryPhoto() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        putPhotoInGallery();
        AtomicBoolean failing = new AtomicBoolean(false);
        // Uploads can be made to fail from a chosen point on; the returned list records each
        // request.
        List<String> requests = Catalog.failWhile(backend, "upload-used-photo", failing);
        MainActivity main = AppLauncher.launch().get();
        main.findViewById(R.id.fab).performClick();
        AddEditUsedActivity a = follow(main, AddEditUsedActivity.class);
        chooseDresses(a);
        type(a, R.id.data_cell_title, "Синее платье");
        type(a, R.id.data_cell_description, "Почти новое");
        type(a, R.id.data_cell_price, "450");
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.list);
        photos.getChildAt(0).performClick();
        clickDialogItem("Gallery");
        pickGalleryPhoto(a, false);
        // The first photo uploads while the switch is still off.
        AppLauncher.waitFor(() -> photos.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);
        // the second photo cannot finish uploading
        failing.set(true);
        photos.getChildAt(1).performClick();
        clickDialogItem("Gallery");
        pickGalleryPhoto(a, false);
        // 2/15: the second photo is in the list even though its upload cannot finish.
        AppLauncher.waitFor(() -> find(a, "2/15") != null);
        a.findViewById(R.id.btn_send).performClick();
        // Send is refused with a toast while any photo is not uploaded, and no add-edit-used
        // request reaches the backend.
        assertEquals("Необходимо дозагрузить все фото", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.toString().contains("add-edit-used"));
        // after its last try the upload gives up, and the photo offers to be sent again
        AppLauncher.waitFor(() -> photos.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);
        failing.set(false);
        photos.getChildAt(1).performClick();
        // Retries from the photo's own dialog, now that uploads succeed again.
        clickDialogItem("Отправить снова");
        AppLauncher.waitFor(() -> photos.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);
        a.findViewById(R.id.btn_send).performClick();
        // This time the send reaches the backend.
        AppLauncher.waitFor(() -> requests.toString().contains("add-edit-used"));
    }

    @Test public void j15_myListings() throws Exception {
        // bohdan sells 104 and 106, and 105 whose time ran out ten days ago
        AppLauncher.start(backend, AppLauncher.signIn(backend, "bohdan@example.com", "bohdan123"));
        // Lets the share action's chooser list an app with a known label.
        installShareApp();
        CurrentProfileActivity shop = openShop();
        AppLauncher.waitFor(() -> find(shop, "Ботинки Timberland") != null);

        itemAction(shop, "Ботинки Timberland", R.id.action_renew);
        // Renewal is checked by next_renew_date moving past now, both in epoch seconds.
        AppLauncher.waitFor(() -> item(105).get("next_renew_date").getAsLong() > System.currentTimeMillis() / 1000);

        itemAction(shop, "Часы Casio G-Shock", R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it opens once the dialog is gone
        AppLauncher.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent edit = shadowOf(shop).getNextStartedActivity();
        assertEquals(AddEditUsedActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the item's id in used_id; 0 would mean the extra is missing.
        assertEquals(106L, edit.getLongExtra("used_id", 0));

        itemAction(shop, "Часы Casio G-Shock", R.id.action_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The share choice comes up as an AlertDialog of apps, where the fake app is listed by its
        // label.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        clickDialogItem("Messenger");
        Intent shared = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The send intent is addressed to the chosen app's package and carries the item's public
        // link as its text.
        assertEquals("org.example.messenger", shared.getPackage());
        assertEquals("https://www.shop.example/used/106", shared.getStringExtra(Intent.EXTRA_TEXT));

        itemAction(shop, "Кроссовки Adidas Ultraboost", R.id.action_hide);
        // Hiding marks the item sold at the backend and drops it from the items tab.
        AppLauncher.waitFor(() -> item(104).get("sold").getAsBoolean());
        AppLauncher.waitFor(() -> find(shop, "Кроссовки Adidas Ultraboost") == null);
        // The second tab lists sold and hidden items; a second of looper time lets the tab switch
        // and load.
        clickText(shop, "проданные и скрытые");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.waitFor(() -> find(shop, "Кроссовки Adidas Ultraboost") != null);
        itemAction(shop, "Кроссовки Adidas Ultraboost", R.id.action_show);
        // Showing it again clears sold at the backend.
        AppLauncher.waitFor(() -> !item(104).get("sold").getAsBoolean());
        // back on the items tab, its actions act on the list shown there
        clickText(shop, "товары");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.waitFor(() -> find(shop, "Часы Casio G-Shock") != null);
        itemAction(shop, "Часы Casio G-Shock", R.id.action_hide);
        AppLauncher.waitFor(() -> item(106).get("sold").getAsBoolean());
        AppLauncher.waitFor(() -> find(shop, "Часы Casio G-Shock") == null);
    }

    @Test public void j16_statsChart() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        CurrentProfileActivity shop = openShop();
        AppLauncher.waitFor(() -> find(shop, "статистика") != null);
        clickText(shop, "статистика");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.waitFor(() -> shop.findViewById(R.id.line_chart_view_items) != null);
        LineChartView chart = (LineChartView) shop.findViewById(R.id.line_chart_view_items);
        // The chart's data loads asynchronously; at least one line set must exist before it is
        // read.
        AppLauncher.waitFor(() -> chart.getData().size() > 0);
        // the current week of the shop's item views, day by day
        List<Integer> views = new ArrayList<>();
        // statistic.useds from the backend, one entry per day, taken in the JSON object's order.
        for (Map.Entry<String, JsonElement> day : get("1/user/me").getAsJsonObject("user")
                .getAsJsonObject("statistic").getAsJsonObject("useds").entrySet()) {
            views.add(day.getValue().getAsInt());
        }
        List<Integer> drawn = new ArrayList<>();
        for (int i = 0; i < chart.getData().get(0).size(); i++) {
            drawn.add((int) chart.getData().get(0).getValue(i));
        }
        // subList(7, 14) is the second block of seven values; the chart must draw exactly those,
        // in order.
        assertEquals(views.subList(7, 14), drawn);
    }

    @Test public void j16_statsLoadFails() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // Every 1/user/me request fails from here on; this switch is never turned off.
        List<String> requests = Catalog.failWhile(backend, "1/user/me", new AtomicBoolean(true));
        List<Throwable> crashes = new ArrayList<>();
        // Records uncaught exceptions on the test thread instead of letting them end the run, so
        // the test can assert there were none.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        CurrentProfileActivity shop = openShop();
        AppLauncher.waitFor(() -> find(shop, "статистика") != null);
        clickText(shop, "статистика");
        settle(500); // the failed load reaches the main thread
        // Reset before asserting, so later code on this thread is not collected into this list.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(requests.toString().contains("1/user/me"));
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test public void j17_profileTab() throws Exception {
        // Credits 150 before sign-in, so the profile tab must show 150.00 available.
        Funds.credit(backend, "anna@example.com", 150);
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        CurrentProfileActivity shop = openShop();
        AppLauncher.waitFor(() -> find(shop, "профиль") != null);
        clickText(shop, "профиль");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.waitFor(() -> find(shop, "Доступно: 150.00 грн") != null);
        RecyclerView rewards = (RecyclerView) shop.findViewById(R.id.recycler_view_rewards);
        // Exactly one reward row must be shown.
        AppLauncher.waitFor(() -> rewards.getChildCount() == 1);

        shop.findViewById(R.id.button_opinions).performClick();
        assertStarted(shop, OpinionsActivity.class);
        settle(100); // the buttons take one tap at a time
        shop.findViewById(R.id.button_balance).performClick();
        assertStarted(shop, AddFundsActivity.class);
        settle(100);
        shop.findViewById(R.id.button_edit_profile).performClick();
        assertStarted(shop, EditProfileActivity.class);
        settle(100);
        rewards.getChildAt(0).performClick();
        // The reward dialog is a fragment whose Dialog exists only once it is shown, so both are
        // awaited.
        AppLauncher.waitFor(() -> rewardDialog(shop) != null && rewardDialog(shop).getDialog() != null);
        rewardDialog(shop).getDialog().findViewById(R.id.button_all_rewards).performClick();
        assertStarted(shop, RewardsActivity.class);
    }

    @Test public void j17_profileRefreshFails() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "anna@example.com", "anna123"));
        // Built with a controller, so the test can later take it through stop and restart.
        ActivityController<CurrentProfileActivity> c = Robolectric.buildActivity(CurrentProfileActivity.class).setup();
        CurrentProfileActivity shop = c.get();
        AppLauncher.waitFor(() -> find(shop, "профиль") != null);
        clickText(shop, "профиль");
        // The balance is first shown while the backend still answers.
        AppLauncher.waitFor(() -> find(shop, "Доступно: 0.00 грн") != null);
        List<String> requests = Catalog.failWhile(backend, "1/user/me", new AtomicBoolean(true));
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // Leaving and returning makes the profile refresh, now against a failing backend.
        c.pause().stop().restart().start().resume();
        AppLauncher.waitFor(() -> requests.toString().contains("1/user/me"));
        settle(200); // the failed refresh reaches the main thread
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<>(), crashes);
        // The balance shown before the failure must stay on screen.
        assertTrue(find(shop, "Доступно: 0.00 грн") != null);
    }

    @Test public void j18_editProfile() throws Exception {
        AppLauncher.start(backend, AppLauncher.signIn(backend, "olena@example.com", "olena123"));
        putPhotoInGallery();
        MainActivity main = AppLauncher.launch().get();
        openSideMenu(main);
        main.findViewById(R.id.side_menu_header).performClick();
        EditProfileActivity edit = follow(main, EditProfileActivity.class);
        AppLauncher.waitFor(() -> find(edit, "Олена Шевчук") != null);
        ((UserDataCell) edit.findViewById(R.id.data_cell_username)).getInput().setText("Олена Бондар");
        ((UserDataCell) edit.findViewById(R.id.data_cell_phone)).getInput().setText("+380931234567");
        edit.findViewById(R.id.data_cell_city).performClick();
        CitiesActivity cities = open(edit, CitiesActivity.class);
        ((EditText) cities.findViewById(R.id.city_input)).setText("Харь");
        AppLauncher.waitFor(() -> find(cities, "Харьков - Харьковская область") != null);
        clickText(cities, "Харьков - Харьковская область");
        returnResult(edit, cities);
        edit.findViewById(R.id.button_save).performClick();
        // The toast is the save's only sign in the UI, so the test waits on it before checking the
        // backend.
        AppLauncher.waitFor(() -> "Изменения сохранены".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject me = user(3);
        assertEquals("Олена Бондар", me.get("name").getAsString());
        assertEquals("+380931234567", me.get("phone").getAsString());
        assertEquals("Харьков", me.get("city").getAsString());
        // and on the phone
        try (UserCursor row = new UserSelection().whereUserIdIn(3L).query(edit)) {
            assertTrue(row.moveToFirst());
            assertEquals("Олена Бондар", row.getName());
        }

        edit.findViewById(R.id.photo_container).performClick();
        clickDialogItem("Gallery");
        pickGalleryPhoto(edit, false);
        // A new avatar URL at the backend marks the upload as done; the old one is kept in me from
        // before.
        AppLauncher.waitFor(() -> !user(3).get("avatar").getAsString().equals(me.get("avatar").getAsString()));
        BufferedImage avatar = ImageIO.read(new URL(user(3).get("avatar").getAsString()));
        // The uploaded avatar is square, whatever the 64x48 source.
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // and it shows
        AppLauncher.waitFor(() -> ((ImageView) edit.findViewById(R.id.profile_image)).getDrawable() != null);
    }

    /**
     * Finds the reward dialog fragment that is currently added, or null while it is not.
     */
    private static DialogFragmentReward rewardDialog(Activity activity) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragmentReward && f.isAdded()) {
                return (DialogFragmentReward) f;
            }
        }
        return null;
    }

    private static void assertStarted(Activity from, Class<? extends Activity> type) {
        // Consumes the next started intent; a missing one compares as null, so the assert fails
        // with the expected name instead of an exception.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Opens the actions of an item in my shop (its "more" button) and taps one. */
    private static void itemAction(CurrentProfileActivity shop, String title, int action) {
        // Climbs from the title to the item's row, the direct child of the RecyclerView, where the
        // row's more button lives.
        View v = find(shop, title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.button_more).performClick();
        // The actions dialog is a fragment; its Dialog exists only once shown, so both are
        // awaited.
        AppLauncher.waitFor(() -> actions(shop) != null && actions(shop).getDialog() != null);
        // The action ids are looked up inside the dialog's view.
        actions(shop).getDialog().findViewById(action).performClick();
    }

    private static ItemActionsDialogFragment actions(CurrentProfileActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItemActionsDialogFragment && f.isAdded()) {
                return (ItemActionsDialogFragment) f;
            }
        }
        return null;
    }

    /** An app on the phone that takes shared text. */
    private static void installShareApp() {
        // Registers a resolver only for ACTION_SEND with text/plain; nonLocalizedLabel is the name
        // the chooser shows.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.messenger";
        info.activityInfo.name = "org.example.messenger.Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "org.example.messenger";
        info.activityInfo.nonLocalizedLabel = "Messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /**
     * Wraps IOException in AssertionError, so the helper can be called inside lambdas without
     * declaring it.
     */
    private JsonObject user(long id) {
        try {
            return get("1/user/" + id).getAsJsonObject("user");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same wrapping as user, for an item read from the backend.
     */
    private JsonObject item(long id) {
        try {
            return get("1/used/" + id).getAsJsonObject("item");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** In the picker that the activity opened: the photo from the gallery, cropped (and rotated), then Done. */
    private static void pickGalleryPhoto(Activity a, boolean rotate) {
        // Camera is the bucket name Gallery reports for its one photo.
        PhotoPickerActivity picker = open(a, PhotoPickerActivity.class);
        AppLauncher.waitFor(() -> find(picker, "Camera") != null);
        clickText(picker, "Camera");
        AppLauncher.waitFor(() -> picker.findViewById(R.id.grid) != null && ((ViewGroup) picker.findViewById(R.id.grid)).getChildCount() > 0);
        clickFirstItem(picker.findViewById(R.id.grid));
        PhotoRotateView rotateView = (PhotoRotateView) picker.findViewById(R.id.photo_rotate_view);
        AppLauncher.waitFor(rotateView::hasBitmap);
        Toolbar photoBar = (Toolbar) picker.findViewById(R.id.photo).findViewById(R.id.toolbar);
        // Menu actions are run by id on the photo toolbar, as a tap on them would.
        photoBar.getMenu().performIdentifierAction(R.id.action_crop, 0);
        AppLauncher.waitFor(() -> picker.findViewById(R.id.photo_crop_view).isShown());
        File saved = picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The number of saved files before the crop; the crop is done once a new non-empty file
        // appears.
        int before = saved.list().length;
        picker.findViewById(R.id.button_apply_crop).performClick();
        AppLauncher.waitFor(() -> picker.findViewById(R.id.photo_rotate_view).isShown());
        // the cropped photo is saved in the background
        AppLauncher.waitFor(() -> saved.list().length > before && Arrays.stream(saved.listFiles()).allMatch(f -> f.length() > 0));
        settle(200);
        if (rotate) {
            photoBar.getMenu().performIdentifierAction(R.id.action_rotate, 0);
            // One rotate step is 90 degrees; the sell test then sees 64x48 become 48x64 at the
            // backend.
            assertEquals(90, rotateView.getImageRotation());
        }
        picker.findViewById(R.id.check_box).performClick();
        View badge = picker.findViewById(R.id.badge); // the count of chosen photos, where several may be chosen
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A shown badge must have a height when measured unbounded; a hidden badge passes.
        assertTrue(badge.getVisibility() != View.VISIBLE || badge.getMeasuredHeight() > 0);
        picker.findViewById(R.id.photo_picker_accept_button).performClick();
        // The picker finishes itself after accept, and only then is its result handed back.
        AppLauncher.waitFor(picker::isFinishing);
        returnResult(a, picker);
    }

    /** The phone's gallery: one photo, in the media provider that the picker queries. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric makes the provider instance; the file reaches it through
         * this field set in putPhotoInGallery.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }

        /**
         * Answers any query with the same single row; selection, args and order are ignored, and
         * projection must not be null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.ImageColumns._ID: row[i] = 7L; break;
                    case MediaStore.Images.ImageColumns.BUCKET_ID: row[i] = 1; break;
                    case MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                    // The path of the JPEG that putPhotoInGallery wrote.
                    case MediaStore.Images.ImageColumns.DATA: row[i] = photo.getPath(); break;
                    case MediaStore.Images.ImageColumns.DATE_TAKEN: row[i] = 1700000000000L; break;
                    // Any other column asked for gets 0.
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Puts a small JPEG into the gallery and lets the app read it. */
    private static void putPhotoInGallery() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0001.jpg");
        file.getParentFile().mkdirs();
        // A 64x48 blue JPEG, wider than tall, so a quarter turn shows up as swapped sizes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        Gallery.photo = file;
        // Registers Gallery under the MediaStore authority, in place of the real media provider.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Both are set so the app can read the gallery and the file on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Signs in (and up) with a Google account at the backend and returns the access token. */
    private String googleSignIn(String email) throws IOException {
        // The oauth value is URL-encoded, because it contains a colon and an @.
        URL url = new URL(backend.baseUrl() + "auth-by-google?oauth=" + URLEncoder.encode("google-id-token:" + email, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
    }

    /** Asks the backend, as the first account, for an API resource. */
    private JsonObject get(String path) throws IOException {
        // Signs in afresh on each call and appends the token with ? or &, depending on whether the
        // path already has a query; "1/user/me" becomes "1/user/me?access_token=…".
        String token = AppLauncher.signIn(backend, "anna@example.com", "anna123");
        URL url = new URL(backend.baseUrl() + path + (path.contains("?") ? "&" : "?") + "access_token=" + token);
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Picks Одежда, then Платья, in the form's category screen. */
    private static void chooseDresses(AddEditUsedActivity a) {
        a.findViewById(R.id.data_cell_categories).performClick();
        CategoriesActivity categories = open(a, CategoriesActivity.class);
        AppLauncher.waitFor(() -> find(categories, "Одежда") != null);
        clickText(categories, "Одежда");
        AppLauncher.waitFor(() -> find(categories, "Платья") != null);
        clickText(categories, "Платья");
        returnResult(a, categories);
    }

    private static void type(Activity activity, int cellId, String text) {
        UsedDataCell cell = (UsedDataCell) activity.findViewById(cellId);
        cell.performClick();
        // Clicks the cell first, as a user focusing it would, then sets its text.
        cell.getInput().setText(text);
    }

    private static void clickDialogItem(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a support AlertDialog with a list, or the cast fails.
        ListView list = ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh row for each position, since the list may not have laid out
            // all of its rows.
            View row = list.getAdapter().getView(i, null, list);
            // Matches a row by its item's string value, the row's own text, or its text1 child.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))
                    || row instanceof TextView && text.contentEquals(((TextView) row).getText())
                    || row.findViewById(android.R.id.text1) instanceof TextView
                    && text.contentEquals(((TextView) row.findViewById(android.R.id.text1)).getText())) {
                // Clicked by position with a null view; the position doubles as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static void clickFirstItem(View list) {
        // AdapterView grids get an item click at position 0; other groups, such as a RecyclerView,
        // get a click on their first child.
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(0), 0, adapterView.getItemIdAtPosition(0));
        } else {
            ((ViewGroup) list).getChildAt(0).performClick();
        }
    }

    /**
     * Depth-first, pre-order: the view itself, then each child in order; null if none matches.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        return AppLauncher.viewWithText(activity.getWindow().getDecorView(), text);
    }

    /** From the start screen, the side menu's "My shop". */
    private static CurrentProfileActivity openShop() {
        MainActivity main = AppLauncher.launch().get();
        openSideMenu(main);
        clickText(main, main.getString(R.string.drawer_shop));
        return follow(main, CurrentProfileActivity.class);
    }

    private static void openSideMenu(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View menu = main.findViewById(R.id.side_menu_view);
        // The search bar's menu button opens the drawer.
        main.findViewById(R.id.icon_search).performClick(); // the menu button of the search bar
        // At most 100 frames of 16 ms, 1.6 s of looper time, for the drawer to open; the assert
        // after it fails if it never does.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // the drawer slides in
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(menu));
    }

    /** Builds the screen that the activity started (with startActivity) last. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Waits for the intent, consumes it, checks it is for the expected class, then builds and
        // resumes the activity from it.
        AppLauncher.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Builds the screen that the activity started last. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peek, not get: the for-result record stays so returnResult can take it later.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        if (!next.intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.intent);
        }
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity picker) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        // Also drains the next plain started intent, so a later follow or peek does not pick up
        // this screen again.
        shadowOf(from).getNextStartedActivity();
        // Delivers the child's result code and intent to the starting screen's onActivityResult.
        shadowOf(from).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Clicks the row or view showing this text, as a finger would. */
    private static void clickText(Activity activity, String text) {
        View view = AppLauncher.viewWithText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + ": " + AppLauncher.visibleTexts(activity));
        }
        // Walks up from the text view: a CompoundButton is clicked itself, a child of an
        // AdapterView gets an item click at its position, and otherwise the first clickable
        // ancestor or one with a click listener is clicked.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (v instanceof CompoundButton) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners() || v.isClickable()) {
                v.performClick();
                return;
            }
        }
        // Reached only when no view up to the root takes the click.
        throw new AssertionError("nothing to click at " + text);
    }
}
