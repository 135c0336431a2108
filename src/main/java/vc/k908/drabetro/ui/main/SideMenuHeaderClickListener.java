/*
 * Header click handler built on Butter Knife's DebouncingOnClickListener, which drops clicks that
 * arrive too soon after an accepted one before it calls doClick.
 */
package vc.k908.drabetro.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SideMenuHeaderClickListener extends DebouncingOnClickListener {
  final SideMenuView$$ViewBinder binder;

  final SideMenuView view;

  SideMenuHeaderClickListener(SideMenuView$$ViewBinder binder, SideMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onHeaderClick();
  }
}
