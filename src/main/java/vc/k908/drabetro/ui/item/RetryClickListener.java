/*
 * Forwards a click to the adapter's notifyPhotoClick with the position fixed when create was
 * called, so a reused row keeps the old position unless it gets a new listener.
 */
package vc.k908.drabetro.ui.item;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  private final ItemPhotosAdapter host;

  private final int position;

  
    private RetryClickListener(ItemPhotosAdapter host, int position) {
      this.host = host;
      this.position = position;
    }
  
    public static View.OnClickListener create(ItemPhotosAdapter host, int position) {
      return new RetryClickListener(host, position);
    }

  @Override
  public void onClick(View view) {
    host.notifyPhotoClick(position, view);
  }
}
