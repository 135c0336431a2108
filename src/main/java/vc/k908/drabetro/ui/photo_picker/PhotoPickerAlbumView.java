/*
 * Shows one album's photos in a grid under a toolbar with a back arrow, and forwards back clicks
 * and item clicks to the shared presenter. The adapter is created in the constructor after
 * injection, because it needs presenter.maxCount to decide on multi-select. The toolbar and grid
 * are only bound in onFinishInflate, so showAlbum may be called only after inflation has finished.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;

public class PhotoPickerAlbumView extends FrameLayout {

    @Inject
    PhotoPickerPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.grid)
    GridView gridView;

    public AlbumPhotosAdapter adapter;

    public PhotoPickerAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        PhotoPickerInjector injector = (PhotoPickerInjector) ComponentResolver.resolveComponent(context);
        injector.inject(this);

        // A maxCount above 1 turns on the checkboxes; a maxCount of 1 or less leaves the grid in
        // single-pick mode.
        adapter = new AlbumPhotosAdapter(context, presenter.maxCount > 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(AlbumViewClickListener.create(this));

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(AlbumItemClickListener.create(this));
    }

    final void onBackClick(View v) {
        presenter.handleBackPress();
    }

    final void onItemClick(AdapterView<?> parent, View v, int p, long i) {
        // Only the grid position reaches the presenter; the view and row id are dropped.
        presenter.onPhotoClicked(p);
    }

    public void showAlbum(MediaController.MediaAlbum album, HashMap<Integer, MediaController.PhotoEntry> selectedPhotos) {
        toolbar.setTitle(album.name);
        adapter.setItems(album.photos, selectedPhotos);
    }
}
