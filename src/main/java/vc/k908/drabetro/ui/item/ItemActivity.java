/*
 * Hosts the screen for one shop item. It reads the seller id, item id and title from the launching
 * intent, builds the item DI component from them, and adds one ItemFragment to the container the
 * first time the activity is created. A back-stack listener restores the primary status-bar colour
 * whenever the top fragment is not the photo editor. showDescription pushes a description fragment
 * with a grey status bar on top. Two static start methods build the launching intent, using the
 * same extra keys that handleExtras reads back.
 */
package vc.k908.drabetro.ui.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.Reward;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.edit_photo.EditPhotoFragment;
import vc.k908.drabetro.ui.fragments.FragmentDescription;

public class ItemActivity extends BaseActivity {
    /**
     * Filled by handleExtras, where getLong yields 0 when the extra is absent.
     */
    private long sellerId;
    private long shopItemId;
    private String shopItemTitle;

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        // Returns the item component itself; ItemFragment and ItemHeaderView cast the component
        // they resolve to ItemComponent, so the object returned here must be of that type.
        return createComponent(component);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every back-stack change, so popping the description fragment brings the status
        // bar back to the primary colour.
        getSupportFragmentManager().addOnBackStackChangedListener(this::applyPrimaryColor);
        // Runs on every creation; addItemFragment skips the add when the container already holds a
        // fragment, for example after the system restores state.
        addItemFragment();
    }

    final void applyPrimaryColor() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        // When the top fragment is an EditPhotoFragment, the status-bar colour is left as it is.
        if (!(fragment instanceof EditPhotoFragment)) {
            setStatusBarColor2(R.color.primary_dark, true);
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        sellerId = extras.getLong("seller");
        shopItemId = extras.getLong("shop_item_id");
        shopItemTitle = extras.getString("shop_item_title");
    }

    protected ItemComponent createComponent(AccessTokenComponent component) {
        // The module receives the ids read in handleExtras, so handleExtras must have run before
        // this call; otherwise both ids are 0.
        return DaggerItemComponent.builder()
                .appComponent(component)
                .itemModule(new ItemModule(sellerId, shopItemId))
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar Up arrow takes the same path as the Back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void addItemFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null) {
            // The fragment receives the whole extras bundle, including the reward extra that
            // handleExtras does not read.
            fragment = ItemFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(getContainerId(), fragment, ItemFragment.class.getSimpleName())
                    .commit();
        }
    }

    public static void start(Context context, long sellerId, long shopItemId, String title, Reward reward) {
        Intent intent = new Intent(context, ItemActivity.class);
        // Only this overload sets CLEAR_TOP and adds the reward extra; CLEAR_TOP removes any
        // activities above an existing ItemActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shop_item_id", shopItemId);
        intent.putExtra("shop_item_title", title);
        intent.putExtra("seller", sellerId);
        intent.putExtra("reward", reward);
        context.startActivity(intent);
    }

    public static void start(Context context, long sellerId, long shopItemId, String title) {
        Intent intent = new Intent(context, ItemActivity.class);
        intent.putExtra("shop_item_id", shopItemId);
        intent.putExtra("shop_item_title", title);
        intent.putExtra("seller", sellerId);
        context.startActivity(intent);
    }

    public void showDescription(String text) {
        addFragment(FragmentDescription.newInstance(text));
        setStatusBarColor2(R.color.icons_gray, true);
    }
}
