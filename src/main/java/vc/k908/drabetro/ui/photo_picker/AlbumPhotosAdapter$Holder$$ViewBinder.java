/*
 * Wires a photo grid cell's child views into its Holder. bind finds the required image and
 * checkBox views by id in the source and casts them into the holder's fields. unbind sets both
 * fields back to null so the holder no longer refers to the views.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class AlbumPhotosAdapter$Holder$$ViewBinder<T extends vc.k908.drabetro.ui.photo_picker.AlbumPhotosAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.checkBox = null;
    }

}
