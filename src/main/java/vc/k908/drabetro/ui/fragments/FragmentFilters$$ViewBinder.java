/*
 * Connects the filters screen's view fields to the views of an inflated layout, and clears those
 * fields again on unbind. bind looks up each required view by id through the finder and casts it
 * to the field's declared type before storing it on the target. It also attaches a click listener
 * to three buttons: brands, clear brands and accept. unbind nulls the same twelve fields that bind
 * sets. bind must therefore run before the fragment touches any of these fields.
 */
package vc.k908.drabetro.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class FragmentFilters$$ViewBinder<T extends vc.k908.drabetro.ui.fragments.FragmentFilters> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from the layout. The description string names the
   * field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filters_price_from, "field 'mPriceFromEdit'");
    target.mPriceFromEdit = finder.castView(view, R.id.filters_price_from, "field 'mPriceFromEdit'");
    view = finder.findRequiredView(source, R.id.filters_price_to, "field 'mPriceToEdit'");
    target.mPriceToEdit = finder.castView(view, R.id.filters_price_to, "field 'mPriceToEdit'");
    view = finder.findRequiredView(source, R.id.filters_search_count, "field 'mTotalCountTitle'");
    target.mTotalCountTitle = finder.castView(view, R.id.filters_search_count, "field 'mTotalCountTitle'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    // mProgress and containerSizes are declared as plain View, so no cast is needed.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.animator1, "field 'containerSizes'");
    target.containerSizes = view;
    view = finder.findRequiredView(source, R.id.button_brands, "field 'mButtonBrands' and method 'onClick'");
    target.mButtonBrands = finder.castView(view, R.id.button_brands, "field 'mButtonBrands'");
    // The same view object that was just stored in the field receives the listener. Each listener
    // is built with this binder and the target.
    view.setOnClickListener(new FiltersBrandsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_clear_brands, "field 'mButtonClearBrands' and method 'onClick'");
    target.mButtonClearBrands = finder.castView(view, R.id.button_clear_brands, "field 'mButtonClearBrands'");
    view.setOnClickListener(new FiltersClearBrandsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.spinner_size_from, "field 'mSpinnerSizeFrom'");
    target.mSpinnerSizeFrom = finder.castView(view, R.id.spinner_size_from, "field 'mSpinnerSizeFrom'");
    view = finder.findRequiredView(source, R.id.spinner_size_to, "field 'mSpinnerSizeTo'");
    target.mSpinnerSizeTo = finder.castView(view, R.id.spinner_size_to, "field 'mSpinnerSizeTo'");
    view = finder.findRequiredView(source, R.id.spinner_conditions, "field 'mSpinnerConditions'");
    target.mSpinnerConditions = finder.castView(view, R.id.spinner_conditions, "field 'mSpinnerConditions'");
    view = finder.findRequiredView(source, R.id.spinner_sort, "field 'mSpinnerSort'");
    target.mSpinnerSort = finder.castView(view, R.id.spinner_sort, "field 'mSpinnerSort'");
    view = finder.findRequiredView(source, R.id.spinner_regions, "field 'mSpinnerRegions'");
    target.mSpinnerRegions = finder.castView(view, R.id.spinner_regions, "field 'mSpinnerRegions'");
    // The accept button has no field on the target, so only its listener is attached.
    view = finder.findRequiredView(source, R.id.button_accept, "method 'onClick'");
    view.setOnClickListener(new FiltersAcceptClickListener(this, target));
  }

  /**
   * Only the field references are dropped here. Listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPriceFromEdit = null;
    target.mPriceToEdit = null;
    target.mTotalCountTitle = null;
    target.mProgress = null;
    target.containerSizes = null;
    target.mButtonBrands = null;
    target.mButtonClearBrands = null;
    target.mSpinnerSizeFrom = null;
    target.mSpinnerSizeTo = null;
    target.mSpinnerConditions = null;
    target.mSpinnerSort = null;
    target.mSpinnerRegions = null;
  }
}
