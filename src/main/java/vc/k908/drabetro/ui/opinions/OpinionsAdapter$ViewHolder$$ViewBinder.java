/*
 * Wires the six row views of list_row_opinion to the fields of OpinionsAdapter.ViewHolder. bind
 * looks up each id in the source and casts it to the field's type, and unbind clears the same
 * fields so the holder stops holding the views.
 */
package vc.k908.drabetro.ui.opinions;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class OpinionsAdapter$ViewHolder$$ViewBinder<T extends OpinionsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // row, so all six ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.opinion_text_view, "field 'opinionTextView'");
    // castView converts the found view to the declared field type, e.g. TextView for
    // opinionTextView and ImageView for opinionIndicator and profileImage.
    target.opinionTextView = finder.castView(view, R.id.opinion_text_view, "field 'opinionTextView'");
    view = finder.findRequiredView(source, R.id.opinion_date, "field 'opinionDate'");
    target.opinionDate = finder.castView(view, R.id.opinion_date, "field 'opinionDate'");
    view = finder.findRequiredView(source, R.id.opinion_indicator, "field 'opinionIndicator'");
    target.opinionIndicator = finder.castView(view, R.id.opinion_indicator, "field 'opinionIndicator'");
    view = finder.findRequiredView(source, R.id.opinion_indicator_text, "field 'opinionIndicatorText'");
    target.opinionIndicatorText = finder.castView(view, R.id.opinion_indicator_text, "field 'opinionIndicatorText'");
    view = finder.findRequiredView(source, R.id.profile_name, "field 'profileName'");
    target.profileName = finder.castView(view, R.id.profile_name, "field 'profileName'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
  }

  /**
   * Must reset every field bind assigns; a binding added above needs its matching reset here.
   */
  @Override public void unbind(T target) {
    target.opinionTextView = null;
    target.opinionDate = null;
    target.opinionIndicator = null;
    target.opinionIndicatorText = null;
    target.profileName = null;
    target.profileImage = null;
  }
}
