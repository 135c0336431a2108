/*
 * Runnables that each hold a view and change its visibility when run.
 */
package vc.k908.drabetro.customs;

import android.view.View;

public class ViewRunnables
{
	public static class ShowViewRunnable implements Runnable {
		private View view;

		public ShowViewRunnable(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.VISIBLE);
			// The view becomes visible but fully transparent, so it stays unseen until its alpha
			// is raised.
			view.setAlpha(0.0f);
		}
	}

	public static class HideViewRunnable implements Runnable {
		private View view;

		public HideViewRunnable(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setVisibility(View.GONE);
		}
	}
}
