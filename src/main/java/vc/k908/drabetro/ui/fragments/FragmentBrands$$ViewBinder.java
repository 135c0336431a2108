/*
 * Looks up the input field, progress view and list of a FragmentBrands layout by id and stores
 * them in that fragment's fields, then clears the fields again on unbind.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentBrands$$ViewBinder<T extends FragmentBrands> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws, with the quoted field name in its message, if the id is missing
   * from source; the list is found under the platform list id, not an app id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mList'");
    target.mList = finder.castView(view, android.R.id.list, "field 'mList'");
  }

  /**
   * Dropping the references keeps the fragment from holding views of a layout that has been torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mInput = null;
    target.progress = null;
    target.mList = null;
  }
}
