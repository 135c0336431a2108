/*
 * Declares the members-injection entry points for the add/edit fragment and its progress view.
 */
package vc.k908.drabetro.ui.add_edit_used;

public interface AddEditUsedInjector {

    void injectFragment(FragmentAddEditUsed fragment);

    void injectProgressView(AddEditUsedProgressView progressView);
}
