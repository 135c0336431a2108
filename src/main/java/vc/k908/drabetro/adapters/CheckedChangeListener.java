/*
 * Carries one checkbox row's key and text so that a checked-state change reaches
 * CheckedCursorAdapter.updateChecked together with the button; instances are made only through
 * create.
 */
package vc.k908.drabetro.adapters;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final CheckedCursorAdapter adapter;
  /**
   * Holds the row key that getView passes in, not the list position.
   */
  private final int position;
  private final String name;

  private CheckedChangeListener(CheckedCursorAdapter adapter, int position, String name) {
    this.adapter = adapter;
    this.position = position;
    this.name = name;
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    adapter.updateChecked(position, name, button, isChecked);
  }

  public static CompoundButton.OnCheckedChangeListener create(CheckedCursorAdapter adapter, int position, String name) {
    return new CheckedChangeListener(adapter, position, name);
  }
}
