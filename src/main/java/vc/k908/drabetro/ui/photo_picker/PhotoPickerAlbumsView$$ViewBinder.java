/*
 * Wires the albums view's toolbar and grid children into its mToolbar and mGridView fields. bind
 * looks up both required views by id and casts them into place. unbind clears both fields so the
 * target no longer refers to the views.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class PhotoPickerAlbumsView$$ViewBinder<T extends vc.k908.drabetro.ui.photo_picker.PhotoPickerAlbumsView>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.grid, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mGridView = null;
    }

}
