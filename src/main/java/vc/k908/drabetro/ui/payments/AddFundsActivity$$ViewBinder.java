/*
 * Binds and releases the three views of AddFundsActivity. bind looks up each id in the source,
 * requires the view to exist and casts it to the field's type. unbind nulls the fields so the
 * activity stops holding the views.
 */
package vc.k908.drabetro.ui.payments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class AddFundsActivity$$ViewBinder<T extends vc.k908.drabetro.ui.payments.AddFundsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is used in the error that findRequiredView or castView raises when
        // the id is missing or has the wrong type.
        target.webView = (WebView) finder.castView(((View) finder.findRequiredView
                        (source, R.id.web_view, "field 'webView'")), R.id.web_view, "field 'webView'");
        target.progress = (ProgressBar) finder.castView(((View) finder.findRequiredView
                        (source, R.id.progress, "field 'progress'")), R.id.progress, "field 'progress'");
        target.toolbar = (Toolbar) finder.castView(((View) finder.findRequiredView
                        (source, R.id.toolbar, "field 'toolbar'")), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.progress = null;
        target.toolbar = null;
    }

}
