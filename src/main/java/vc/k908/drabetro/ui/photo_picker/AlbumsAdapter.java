/*
 * Backs a list or grid of media albums. setAlbums swaps the list and asks the widget to redraw,
 * and getView fills one recycled row per album with its name, photo count and cover thumbnail.
 * Until setAlbums receives a list, the adapter reports zero items.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.misc.BackupImageView;

public class AlbumsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MediaController.MediaAlbum> albums;

    public AlbumsAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public void setAlbums(ArrayList<MediaController.MediaAlbum> albums) {
        // The list is kept by reference, so changes made to it elsewhere appear after the next
        // notifyDataSetChanged.
        this.albums = albums;
        notifyDataSetChanged();
    }

    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    public Object getItem(int i) {
        return albums == null ? null : albums.get(i);
    }

    public long getItemId(int i) {
        // The album's bucketId serves as the row id, and 0 is used while no list is set.
        return albums == null ? 0 : albums.get(i).bucketId;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder holder = null;
        View rowView = view;
        // A fresh row gets a holder stored as its tag, and a recycled row hands back that same
        // holder. This skips repeating the three findViewById lookups for every row.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.grid_row_album, viewGroup, false);
            holder = new AlbumViewHolder(rowView);
        } else {
            holder = (AlbumViewHolder) rowView.getTag();
        }

        MediaController.MediaAlbum album = (MediaController.MediaAlbum) getItem(i);
        holder.title.setText(album.name);
        holder.count.setText(String.valueOf(album.photos.size()));


        // Uses filePath when set, which the crop and rotate save callbacks do after writing a
        // file. Otherwise it falls back to originalPath.
        String imageUrl = album.coverEntry.filePath == null ?
                        album.coverEntry.originalPath :
                        album.coverEntry.filePath;

        BackupImageView.ImageRequest.Builder builder = new BackupImageView.ImageRequest.Builder();
        // Requests the image at 120 dp converted to pixels, with both the source and the resized
        // result cached on disk.
        BackupImageView.ImageRequest request = builder.url(imageUrl).cacheStrategy(DiskCacheStrategy.ALL).size(DeviceUtils.dpToPx(120)).build();

        holder.image.load(request);

        return rowView;
    }

    /**
     * Holds the three child views of one row; its constructor attaches it to the row through
     * setTag.
     */
    private class AlbumViewHolder {
        public BackupImageView image;
        public TextView title;
        public TextView count;

        public AlbumViewHolder(View view) {
            image = (BackupImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.text);
            count = (TextView) view.findViewById(R.id.count);
            view.setTag(this);
        }
    }

}
