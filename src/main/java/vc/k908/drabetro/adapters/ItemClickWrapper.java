/*
 * Click listener that forwards the clicked view to an UploadedPhotosAdapter.ItemClickListener. The
 * adapter attaches one to every row it creates.
 */
package vc.k908.drabetro.adapters;

import android.view.View;

final class ItemClickWrapper implements View.OnClickListener {

	private final UploadedPhotosAdapter.ItemClickListener listener;

	private ItemClickWrapper(UploadedPhotosAdapter.ItemClickListener owner) {
		listener = owner;
	}

	public static View.OnClickListener create(UploadedPhotosAdapter.ItemClickListener owner) {
		return new ItemClickWrapper(owner);
	}

	@Override
	public void onClick(View view) {
		listener.onItemClicked(view);
	}
}
