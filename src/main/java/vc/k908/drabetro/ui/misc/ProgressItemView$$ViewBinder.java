/*
 * Fills mProgress with the view of id progress as a plain View, and mTextView with the view of id
 * text cast to its field type. unbind clears both. A missing view raises an error naming the
 * field.
 */
package vc.k908.drabetro.ui.misc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class ProgressItemView$$ViewBinder<T extends ProgressItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mProgress = null;
    target.mTextView = null;
  }
}
