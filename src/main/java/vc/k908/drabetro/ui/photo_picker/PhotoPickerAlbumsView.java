/*
 * Lists the albums in a grid under a toolbar titled Gallery, and passes back presses and the
 * tapped album's grid position to the shared presenter. Injection and adapter creation happen in
 * the constructor. View binding and listener setup wait for onFinishInflate, when the toolbar and
 * grid children exist.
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

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;

public class PhotoPickerAlbumsView extends FrameLayout {
    @Inject
    PhotoPickerPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.grid)
    GridView mGridView;
    public AlbumsAdapter adapter;

    public PhotoPickerAlbumsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        PhotoPickerInjector injector = (PhotoPickerInjector) ComponentResolver.resolveComponent(context);
        injector.inject(this);

        adapter = new AlbumsAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must come after super.onFinishInflate; before that the children are not attached
        // and the required lookups would fail.
        ButterKnife.bind(this);

        mToolbar.setTitle("Gallery");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(AlbumsClickListener.create(this));

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(AlbumsItemClickListener.create(this));
    }

    final void onBackClick(View v) {
        presenter.handleBackPress();
    }

    final void onItemClick(AdapterView<?> parent, View v, int p, long i) {
        presenter.onAlbumSelected(p);
    }
}
