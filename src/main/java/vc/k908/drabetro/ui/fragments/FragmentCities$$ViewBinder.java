/*
 * Binds the four views of FragmentCities by id and forwards list item clicks to onCityClick with
 * the tapped position. findRequiredView fails when a view is absent from the layout. unbind clears
 * every bound field.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class FragmentCities$$ViewBinder<T extends FragmentCities> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_input, "field 'mCityInput'");
    target.mCityInput = finder.castView(view, R.id.city_input, "field 'mCityInput'");
    // One lookup of the list serves both the field and the click listener.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView' and method 'onCityClick'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onCityClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
  }

  /**
   * Nulls the fields so the fragment holds no views once they are gone.
   */
  @Override public void unbind(T target) {
    target.mCityInput = null;
    target.mListView = null;
    target.mProgress = null;
    target.emptyText = null;
  }
}
