/*
 * Feeds one album's photos to a grid and recycles each cell through a Holder stored as the cell
 * view's tag. getView ties a position to a holder and loads the photo thumbnail. In multi-select
 * mode it also mirrors the shared selectedPhotos map into the checkbox, the image scale and the
 * background. In that mode setItems must run before the first getView, because setItems is what
 * sets selectedPhotos. Check toggles go through animateCheck, which asks the injected presenter
 * whether the change is allowed, then either animates the image or unchecks the box again.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.BackupImageView;
import vc.k908.drabetro.ui.misc.DrabetroCheckBox;
import vc.k908.drabetro.ui.misc.ViewWrapper;

public class AlbumPhotosAdapter extends ArrayAdapter<MediaController.PhotoEntry> {

    /**
     * Keyed by imageId. The map is held by reference from setItems, so changes the caller makes to
     * it show up on the next getView.
     */
    private HashMap<Integer, MediaController.PhotoEntry> selectedPhotos;
    private boolean multiSelect;

    @Inject
    PhotoPickerPresenter presenter;

    public AlbumPhotosAdapter(Context context, boolean multiSelect) {
        super(context, -1);

        this.multiSelect = multiSelect;

        // The context must resolve to a PhotoPickerInjector; any other component makes this cast
        // throw.
        PhotoPickerInjector injector = (PhotoPickerInjector) ComponentResolver.resolveComponent(context);
        injector.inject(this);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_row_album_photo, parent, false);

            holder = new Holder(convertView);

            // Callbacks are attached only when a cell is first inflated. A recycled cell keeps its
            // callbacks and only gets a new position below.
            if (multiSelect) {
                holder.checkBox.setCallbacks(AlbumPhotoCheckListener.create(this, holder));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder = Holder.fromView(convertView);
        }
        // The position is refreshed on every bind so that animateCheck, which reads it back
        // through the view tag, finds the item currently shown.
        holder.setPosition(position);

        MediaController.PhotoEntry item = getItem(position);

        // Prefers filePath, which is set for entries built from a File, and falls back to the
        // MediaStore path.
        String path = item.filePath == null ? item.originalPath : item.filePath;
        if (multiSelect) {
            boolean checked = selectedPhotos.containsKey(item.imageId);
            holder.checkBox.setChecked(checked, false);

            // Cancelling first stops an animation left over from the cell's previous item from
            // overriding this item's scale. Checked photos are drawn at 85% size.
            ViewCompat.animate(holder.image).cancel();
            ViewCompat.setScaleX(holder.image, checked ? 0.85f : 1.0f);
            ViewCompat.setScaleY(holder.image, checked ? 0.85f : 1.0f);
            setHighlight(holder, checked);
        }
        holder.image.load(
                new BackupImageView.ImageRequest.Builder()
                        .url(path)
                        .placeholderRes(R.drawable.nophotos)
                        .cacheStrategy(DiskCacheStrategy.ALL)
                        .size(DeviceUtils.dpToPx(120.0f))
                        .build()
        );

        return convertView;
    }

    static void highlightItem(Holder holder) {
        holder.getView()
                .setBackgroundColor(0xFF0A0A0A);
    }

    /**
     * A selected cell gets an opaque near-black background; any other cell gets a fully
     * transparent one.
     */
    static void setHighlight(Holder holder, boolean check) {
        holder.getView().setBackgroundColor(check ? 0xFF0A0A0A : 0x00000000);
    }

    final void animateCheck(Holder holder, View checkBox, boolean checked) {
        Holder h = (Holder) ((View) checkBox.getParent()).getTag();
        MediaController.PhotoEntry photoEntry = getItem(h.position);


        // The presenter decides whether the change is accepted. If it is, the image scales to 0.85
        // or back to 1.0 over 200 ms. If not, the checkbox is set back to unchecked.
        if (presenter.setPhotoSelected(photoEntry, checked)) {
            ViewCompat.animate(h.image).scaleX(checked ? 0.85f : 1.0f)
                    .scaleY(checked ? 0.85f : 1.0f)
                    .setDuration(200L)
                    .withStartAction(HolderUpdateRunnable.create(holder))
                    .withEndAction(HolderVisibilityRunnable.create(holder, checked))
                    .start();
        } else {
            holder.checkBox.setChecked(false, false);
        }
    }

    public void setItems(ArrayList<MediaController.PhotoEntry> items, HashMap<Integer, MediaController.PhotoEntry> selected) {
        // With notifications off, clear and addAll don't each refresh the grid. A single
        // notifyDataSetChanged runs once both the list and the selection map are in place.
        setNotifyOnChange(false);

        selectedPhotos = selected;

        clear();
        addAll(items);

        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    /**
     * Caches a cell's child views and the adapter position it currently shows. The constructor
     * stores the holder as the view's tag, which fromView and animateCheck depend on.
     */
    public static class Holder extends ViewWrapper {
        private int position;
        @Bind(R.id.image)
        BackupImageView image;
        @Bind(R.id.checkBox)
        DrabetroCheckBox checkBox;

        public Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public static Holder fromView(View view) {
            return (Holder) view.getTag();
        }
    }
}
