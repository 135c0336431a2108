/*
 * Debounced click handler for the sheet's cancel button. Clicks that the butterknife base class
 * lets through reach doClick, which calls the sheet's cancelClick.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final PhotoPickerBottomSheet$$ViewBinder viewBinder;
  final PhotoPickerBottomSheet sheet;

  CancelClickListener(PhotoPickerBottomSheet$$ViewBinder viewBinder, PhotoPickerBottomSheet sheet) {
    this.viewBinder = viewBinder;
    this.sheet = sheet;
  }

  @Override
  public void doClick(View view) {
    sheet.cancelClick();
  }
}
