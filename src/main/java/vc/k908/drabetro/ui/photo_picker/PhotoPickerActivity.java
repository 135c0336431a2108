/*
 * Hosts the photo picker and carries its settings and result across the Activity boundary. start
 * packs the size, the source code, the count and the square flag into Intent extras.
 * buildComponent reads them back, using 0 or false when one is missing, to configure the
 * dependency component that the fragment and views inject from. The result goes back either
 * through finishWithSelections, which sends the chosen entries as a parcelable list under
 * "selections", or through cancel.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import vc.k908.drabetro.R;
import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.ui.BaseActivity;

public class PhotoPickerActivity extends BaseActivity {

    @Override
    protected Object createPresenter(AccessTokenComponent mainComponent) {
        return buildComponent(mainComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.bokara_gray);
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, PhotoPickerFragment.newInstance())
                    .commit();
        }
    }

    protected PhotoPickerInjector buildComponent(AccessTokenComponent mainComponent) {
        // These keys must match the ones written by start. Missing extras read as 0 or false.
        int size = getIntent().getIntExtra("size", 0);
        int from = getIntent().getIntExtra("from", 0);
        int count = getIntent().getIntExtra("count", 0);
        boolean isSquare = getIntent().getBooleanExtra("isSquare", false);
        return PhotoPickerComponent.builder()
                .setAppComponent(mainComponent)
                .setModule(new PhotoPickerModule(size, from, count, isSquare))
                .build();
    }

    public static void start(Activity startingActivity, int photoPickerFrom, Options options, int requestCode) {
        Intent intent = new Intent(startingActivity, PhotoPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("size", options.size);
        bundle.putInt("from", photoPickerFrom);
        bundle.putInt("count", options.count);
        bundle.putBoolean("isSquare", options.square);
        intent.putExtras(bundle);
        startingActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the list written by finishWithSelections. It is null if the extra is absent, for
     * example after cancel.
     */
    public static ArrayList<MediaController.PhotoEntry> getSelectedPhotos(Intent data) {
        return data.getParcelableArrayListExtra("selections");
    }

    public static void finishWithSelections(PhotoPickerActivity activity, HashMap<Integer, MediaController.PhotoEntry> selectedPhotos) {
        // The result list follows HashMap iteration order, not the order in which photos were
        // selected.
        ArrayList<MediaController.PhotoEntry> selections = new ArrayList<>(selectedPhotos.values());

        Intent data = new Intent();
        data.putParcelableArrayListExtra("selections", selections);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public static void cancel(PhotoPickerActivity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Fixed picker settings assembled through Builder. Any builder field left unset stays 0 or
     * false.
     */
    public static class Options {
        private int size;
        private int count;
        private boolean square;

        public Options(Builder builder) {
            size = builder.size;
            count = builder.count;
            square = builder.square;
        }

        public static class Builder {
            private int size;
            private int count;
            private boolean square;

            public Builder() {
            }

            public Options build() {
                return new Options(this);
            }

            public Builder setSize(int size) {
                this.size = size;
                return this;
            }

            public Builder setCount(int count) {
                this.count = count;
                return this;
            }

            public Builder setSquare(boolean square) {
                this.square = square;
                return this;
            }
        }
    }
}
