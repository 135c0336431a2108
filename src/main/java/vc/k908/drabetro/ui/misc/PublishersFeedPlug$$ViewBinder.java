/*
 * Fills imageView and textView by finding the views with those ids under the source and casting
 * each to its field type. A missing view raises an error naming the field. unbind nulls both so
 * the view stops holding them.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class PublishersFeedPlug$$ViewBinder<T extends PublishersFeedPlug> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
  }
}
