/*
 * Connects AddEditUsedProgressView to its inflated layout. bind looks up each view by id in
 * source, casts it to the type of the target field and stores it there. It also attaches listeners
 * that pass clicks and check changes on to the target's annotated methods. Every lookup is a
 * required one, so a layout without any of these ids fails during bind, and the quoted text names
 * the field or method in the error. unbind is the counterpart of bind and only clears the field
 * references that bind set.
 */
package vc.k908.drabetro.ui.add_edit_used;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

/**
 * T is bounded by AddEditUsedProgressView, so a subclass can reuse this binder for the fields it
 * inherits.
 */
public class AddEditUsedProgressView$$ViewBinder<T extends AddEditUsedProgressView>  implements ButterKnife.ViewBinder<T> {
	/**
	 * source is what the finder searches; here it is the view itself, bound from onFinishInflate.
	 * castView converts each found View to the declared type of its field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'mContent'");
		target.mContent = finder.castView(view, R.id.scroll_view, "field 'mContent'");
		view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
		target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
		view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
		target.mErrorText = finder.castView(view, R.id.error_text, "field 'mErrorText'");
		view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
		target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
		view = finder.findRequiredView(source, R.id.view_animator, "field 'mViewAnimator'");
		target.mViewAnimator = finder.castView(view, R.id.view_animator, "field 'mViewAnimator'");
		// profileContainer is declared as a plain View, so it is stored without a cast. The
		// description names both the field and the click handler, so a lookup error can point to
		// either.
		view = finder.findRequiredView(source, R.id.profile_container, "field 'profileContainer' and method 'profileContainerClick'");
		target.profileContainer = view;
		// This listener holds the binder and the target, and sends clicks on the container to the
		// target's profileContainerClick.
		view.setOnClickListener(new ProfileContainerClickBinding(this, target));
		view = finder.findRequiredView(source, R.id.profile_avatar, "field 'profileAvatar'");
		target.profileAvatar = finder.castView(view, R.id.profile_avatar, "field 'profileAvatar'");
		view = finder.findRequiredView(source, R.id.profile_name, "field 'profileName'");
		target.profileName = finder.castView(view, R.id.profile_name, "field 'profileName'");
		view = finder.findRequiredView(source, R.id.profile_city, "field 'profileCity'");
		target.profileCity = finder.castView(view, R.id.profile_city, "field 'profileCity'");
		view = finder.findRequiredView(source, R.id.checkbox_delivery_ukraine, "field 'checkBoxDeliveryUkraine' and method 'onCheck'");
		// The field gets the CheckBox, and the same view is then cast to CompoundButton. That cast
		// registers a change listener which calls the target's onCheck with the new checked state.
		target.checkBoxDeliveryUkraine = finder.castView(view, R.id.checkbox_delivery_ukraine, "field 'checkBoxDeliveryUkraine'");
		((CompoundButton) view).setOnCheckedChangeListener(new CheckedChangeBinding(this, target));
		view = finder.findRequiredView(source, R.id.data_cell_title, "field 'dataCellTitle'");
		target.dataCellTitle = finder.castView(view, R.id.data_cell_title, "field 'dataCellTitle'");
		view = finder.findRequiredView(source, R.id.data_cell_categories, "field 'dataCellCategory'");
		target.dataCellCategory = finder.castView(view, R.id.data_cell_categories, "field 'dataCellCategory'");
		view = finder.findRequiredView(source, R.id.data_cell_description, "field 'dataCellDescription'");
		target.dataCellDescription = finder.castView(view, R.id.data_cell_description, "field 'dataCellDescription'");
		view = finder.findRequiredView(source, R.id.data_cell_price, "field 'dataCellPrice'");
		target.dataCellPrice = finder.castView(view, R.id.data_cell_price, "field 'dataCellPrice'");
		view = finder.findRequiredView(source, R.id.data_cell_condition, "field 'dataCellCondition'");
		target.dataCellCondition = finder.castView(view, R.id.data_cell_condition, "field 'dataCellCondition'");
		view = finder.findRequiredView(source, R.id.data_cell_sizes, "field 'dataCellSizes'");
		target.dataCellSizes = finder.castView(view, R.id.data_cell_sizes, "field 'dataCellSizes'");
		view = finder.findRequiredView(source, R.id.data_cell_brand, "field 'dataCellBrand'");
		target.dataCellBrand = finder.castView(view, R.id.data_cell_brand, "field 'dataCellBrand'");
		view = finder.findRequiredView(source, R.id.data_cell_gender, "field 'dataCellGender'");
		target.dataCellGender = finder.castView(view, R.id.data_cell_gender, "field 'dataCellGender'");
		view = finder.findRequiredView(source, R.id.data_cell_sizes_extra, "field 'dataCellSizesExtra'");
		target.dataCellSizesExtra = finder.castView(view, R.id.data_cell_sizes_extra, "field 'dataCellSizesExtra'");
		view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
		target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
		view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
		// The target has no field for btn_send. It is looked up only to attach the click listener
		// that calls sendUsedClicked.
		view = finder.findRequiredView(source, R.id.btn_send, "method 'sendUsedClicked'");
		view.setOnClickListener(new SendUsedClickBinding(this, target));
	}

	/**
	 * Nulls every field that bind set, so the target stops holding the views. The listeners
	 * attached in bind stay on the views. btn_send needs no clearing because no field was stored
	 * for it.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.mContent = null;
		target.mEmptyText = null;
		target.mErrorText = null;
		target.mProgress = null;
		target.mViewAnimator = null;
		target.profileContainer = null;
		target.profileAvatar = null;
		target.profileName = null;
		target.profileCity = null;
		target.checkBoxDeliveryUkraine = null;
		target.dataCellTitle = null;
		target.dataCellCategory = null;
		target.dataCellDescription = null;
		target.dataCellPrice = null;
		target.dataCellCondition = null;
		target.dataCellSizes = null;
		target.dataCellBrand = null;
		target.dataCellGender = null;
		target.dataCellSizesExtra = null;
		target.mTextCount = null;
		target.recyclerView = null;
	}
}
