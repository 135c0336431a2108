/*
 * Binds DealView's annotated fields to views found in a source by id and attaches click listeners
 * to the clickable ones; unbind drops the field references again. bind looks views up in a fixed
 * order through findRequiredView, so the first id absent from the layout stops binding with an
 * error and leaves the fields before it set. The same ids appear in DealView's @Bind and @OnClick
 * annotations, so changing one side means changing the other.
 */
package vc.k908.drabetro.ui.deal;

import android.view.View;

import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class DealView$$ViewBinder<T extends vc.k908.drabetro.ui.deal.DealView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses the description text in the message;
    // castView then casts to the field's type and throws if the found view has another type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'partnerImage'");
    target.partnerImage = finder.castView(view, R.id.icon, "field 'partnerImage'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myImage'");
    target.myImage = finder.castView(view, R.id.my_icon, "field 'myImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'partnerName'");
    target.partnerName = finder.castView(view, R.id.title, "field 'partnerName'");
    view = finder.findRequiredView(source, R.id.my_title, "field 'myName'");
    target.myName = finder.castView(view, R.id.my_title, "field 'myName'");
    view = finder.findRequiredView(source, R.id.date, "field 'partnerCity'");
    target.partnerCity = finder.castView(view, R.id.date, "field 'partnerCity'");
    view = finder.findRequiredView(source, R.id.my_subtitle, "field 'myCity'");
    target.myCity = finder.castView(view, R.id.my_subtitle, "field 'myCity'");
    // Container fields are plain View, so the found view is assigned without castView; the
    // description names both the field and its handler because one lookup serves both.
    view = finder.findRequiredView(source, R.id.partner_profile_container, "field 'partnerInfoblock' and method 'onPartnerContainerClick'");
    target.partnerInfoblock = view;
    // Each listener gets this binder and the target; the view keeps its listener after unbind,
    // which only clears fields.
    view.setOnClickListener(new PartnerContainerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_profile_container, "field 'myInfoblock' and method 'onMyContainerClick'");
    target.myInfoblock = view;
    view.setOnClickListener(new MyContainerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.partner_feedback_container, "field 'partnerFeedbackContainer'");
    target.partnerFeedbackContainer = view;
    view = finder.findRequiredView(source, R.id.my_feedback_container, "field 'myFeedbackContainer'");
    target.myFeedbackContainer = view;
    view = finder.findRequiredView(source, R.id.partner_feedback_icon, "field 'partnerFeedbackImage'");
    target.partnerFeedbackImage = finder.castView(view, R.id.partner_feedback_icon, "field 'partnerFeedbackImage'");
    view = finder.findRequiredView(source, R.id.my_feedback_icon, "field 'myFeedbackImage'");
    target.myFeedbackImage = finder.castView(view, R.id.my_feedback_icon, "field 'myFeedbackImage'");
    view = finder.findRequiredView(source, R.id.partner_feedback, "field 'partnerFeedback'");
    target.partnerFeedback = finder.castView(view, R.id.partner_feedback, "field 'partnerFeedback'");
    view = finder.findRequiredView(source, R.id.my_feedback, "field 'myFeedback'");
    target.myFeedback = finder.castView(view, R.id.my_feedback, "field 'myFeedback'");
    view = finder.findRequiredView(source, R.id.notification_service_logo, "field 'deliveryServiceImage'");
    target.deliveryServiceImage = finder.castView(view, R.id.notification_service_logo, "field 'deliveryServiceImage'");
    view = finder.findRequiredView(source, R.id.package_name, "field 'packageName' and method 'onPackageNameClick'");
    // The cast result goes to the field, while the listener is attached to the same view through
    // the uncast reference.
    target.packageName = finder.castView(view, R.id.package_name, "field 'packageName'");
    view.setOnClickListener(new PackageNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notification_ttn, "field 'ttnText' and method 'onTtnClick'");
    target.ttnText = finder.castView(view, R.id.notification_ttn, "field 'ttnText'");
    view.setOnClickListener(new TtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_write_feedback, "field 'sendFeedbackButton' and method 'onWriteFeedbackClick'");
    target.sendFeedbackButton = finder.castView(view, R.id.btn_write_feedback, "field 'sendFeedbackButton'");
    view.setOnClickListener(new WriteFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_name_package, "field 'renamePackageButton' and method 'onButtonNamePackageClick'");
    target.renamePackageButton = finder.castView(view, R.id.btn_name_package, "field 'renamePackageButton'");
    view.setOnClickListener(new NamePackageButtonClickListener(this, target));
    // Bound last; showDeal uses this and the other fields without checking them, so bind must
    // finish before it runs.
    view = finder.findRequiredView(source, R.id.timeline, "field 'mDrabetroTimeLine'");
    target.mDrabetroTimeLine = finder.castView(view, R.id.timeline, "field 'mDrabetroTimeLine'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.stateLayout = null;
    target.partnerImage = null;
    target.myImage = null;
    target.partnerName = null;
    target.myName = null;
    target.partnerCity = null;
    target.myCity = null;
    target.partnerInfoblock = null;
    target.myInfoblock = null;
    target.partnerFeedbackContainer = null;
    target.myFeedbackContainer = null;
    target.partnerFeedbackImage = null;
    target.myFeedbackImage = null;
    target.partnerFeedback = null;
    target.myFeedback = null;
    target.deliveryServiceImage = null;
    target.packageName = null;
    target.ttnText = null;
    target.sendFeedbackButton = null;
    target.renamePackageButton = null;
    target.mDrabetroTimeLine = null;
  }
}
