/*
 * Click handler for the picker sheet's accept button. Each click that the butterknife base class
 * lets through reaches doClick, which calls the sheet's acceptClick.
 */
package vc.k908.drabetro.ui.photo_picker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptClickListener extends DebouncingOnClickListener {
  final PhotoPickerBottomSheet$$ViewBinder viewBinder;
  final PhotoPickerBottomSheet sheet;

  AcceptClickListener(PhotoPickerBottomSheet$$ViewBinder viewBinder, PhotoPickerBottomSheet sheet) {
    this.viewBinder = viewBinder;
    this.sheet = sheet;
  }

  @Override
  public void doClick(View view) {
    sheet.acceptClick();
  }
}
