/*
 * Round trip for choosing sizes. startForResult sends a filter key and the current selections, and
 * this screen passes both to FragmentSizes. returnSelections then sends the edited map back under
 * "result", and the caller unpacks it with getSelections. All three helpers share the extra keys,
 * so they have to be changed together.
 */
package vc.k908.drabetro.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Map;
import java.util.TreeMap;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentSizes;

public class SizesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentFragment();
    }

    public static void startForResult(Activity caller, int key, TreeMap<Integer, String> selections, int requestCode) {
        Intent intent = new Intent(caller, SizesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("filter_key", key);
        // The TreeMap goes in as a Serializable. Its integer keys stay in ascending order.
        bundle.putSerializable("selections", selections);
        intent.putExtras(bundle);
        caller.startActivityForResult(intent, requestCode);
    }

    public static void returnSelections(FragmentActivity activity, TreeMap<Integer, String> selections) {
        Intent data = new Intent();
        // Uses a different key from the launch bundle's "selections". getSelections reads this
        // key.
        data.putExtra("result", selections);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    public static TreeMap<Integer, String> getSelections(Intent data) {
        // Copying into a new TreeMap gives the caller sorted keys whatever Map type comes back. A
        // missing "result" extra makes the constructor throw NullPointerException.
        return new TreeMap<>((Map<Integer, String>) data.getSerializableExtra("result"));
    }

    @Override
    protected Object createPresenter(AccessTokenComponent component) {
        return null;
    }

    protected void addContentFragment() {
        if (this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentSizes.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
