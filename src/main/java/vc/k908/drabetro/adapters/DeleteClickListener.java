/*
 * Click listener that passes the clicked view on to a ThreadCursorAdapter.DeleteListener. The
 * adapter attaches one to each row's delete button on every bind.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  private final ThreadCursorAdapter.DeleteListener listener;

  private DeleteClickListener(ThreadCursorAdapter.DeleteListener owner) {
    listener = owner;
  }

  public static View.OnClickListener create(ThreadCursorAdapter.DeleteListener owner) {
    return new DeleteClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    listener.deleteRow(view);
  }
}
