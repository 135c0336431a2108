/*
 * Wraps a ListAdapter and adds one pending row, at the bottom or the top, while loading is on;
 * that row shows progress, or an error with a retry button. Drawing a row at the loader asks the
 * OnLoadMoreListener for more data once, until setLoading or a retry clears the request flag. When
 * the loader sits at the top and is showing, every wrapped row shifts down by one position.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import vc.k908.drabetro.R;

/*
 * LayoutResId should have(on upper level) a View with this ids:
 * id.pending_progress
 * id.pending_text_error
 * id.pending_button_retry
 */
public class LoadMoreAdapter extends WrapperAdapter {
	private AtomicBoolean loading = new AtomicBoolean(false);
	/**
	 * loadRequested blocks repeat callbacks for the same load; error records whether showError has
	 * run since the last request.
	 */
	private boolean loadRequested, loaderAtTop, error;
	private View pendingView;
	/**
	 * The pending row uses a view type one past the wrapped adapter's types, which is why
	 * getViewTypeCount adds one.
	 */
	private int pendingViewType, layoutResId = -1;
	private LayoutInflater inflater;
	private OnLoadMoreListener listener;
	private Context context;

	public LoadMoreAdapter(Context context, ListAdapter base, int layoutResId) {
		super(base);
		init(context, layoutResId, false, false);
	}

	public LoadMoreAdapter(Context context, ListAdapter base, int layoutResId, boolean loaderAtTop) {
		super(base);
		init(context, layoutResId, loaderAtTop, false);
	}

	private void init(Context context, int layoutResId, boolean loaderAtTop, boolean loading) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
		this.loaderAtTop = loaderAtTop;
		setLoading(loading);
		pendingViewType = super.getViewTypeCount();
	}

	public void setListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	public void reset() {
		pendingView = null;
		setLoading(false);
	}

	public void startLoading() {
		setLoading(true);
	}

	public void showError(String error) {
		// Clearing loadRequested lets a later scroll or a retry ask for data again.
		loadRequested = false;
		this.error = true;
		pendingView = getPendingView();
		pendingView.findViewById(R.id.pending_progress).setVisibility(View.GONE);
		pendingView.findViewById(R.id.pending_text_error).setVisibility(View.VISIBLE);
		((TextView) pendingView.findViewById(R.id.pending_text_error)).setText(error);
		pendingView.findViewById(R.id.pending_button_retry).setVisibility(View.VISIBLE);
		pendingView.findViewById(R.id.pending_button_retry).setOnClickListener(RetryClickListener.create(this));
	}

	void showProgress(View v) {
		pendingView.findViewById(R.id.pending_progress).setVisibility(View.VISIBLE);
		pendingView.findViewById(R.id.pending_text_error).setVisibility(View.GONE);
		pendingView.findViewById(R.id.pending_button_retry).setVisibility(View.GONE);
		// The request is flagged first so checkLoadMore does not fire a second callback while the
		// progress row redraws.
		loadRequested = true;
		notifyLoadMore(super.getCount());

	}


	@Override
	public int getCount() {
		return loading.get() ? super.getCount() + 1 : super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (!loaderAtTop) {
			// Bottom loader: with 20 wrapped rows, position 20 is the pending row.
			return position == getWrappedAdapter().getCount() ? pendingViewType : super.getItemViewType(position);
		} else {
			if (loading.get()) {
				// Top loader while loading: position 0 is the pending row, and position 3 maps to
				// wrapped row 2.
				return position == 0 && loading.get() ? pendingViewType : super.getItemViewType(position - 1);
			} else {
				return super.getItemViewType(position);
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (!loaderAtTop) {
			return position < super.getCount() ? super.getItem(position) : null;
		} else {
			if (loading.get()) {
				return position != 0 ? super.getItem(position - 1) : null;
			} else {
				return super.getItem(position);
			}
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Reports false because the pending row is never enabled.
		return false;
	}


	@Override
	public boolean isEnabled(int position) {
		if (!loaderAtTop) {
			return position < getWrappedAdapter().getCount() && super.isEnabled(position);
		} else {
			if (loading.get()) {
				return position != 0 && super.isEnabled(position - 1);
			} else {
				return super.isEnabled(position);
			}
		}
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		checkLoadMore(position);
		if (!loaderAtTop) {
			return (position == super.getCount() && loading.get()) ? getPendingView() : super.getView(position, view, parent);
		} else {
			if (loading.get()) {
				return (position == 0) ? getPendingView() : super.getView(position - 1, view, parent);
			} else {
				return super.getView(position, view, parent);
			}
		}
	}

	private void checkLoadMore(int position) {
		if (!loaderAtTop) {
			// Bottom loader: fires when the drawn position reaches or passes the wrapped count;
			// for example, getView(20) with 20 rows gives 0 < 1.
			if (loading.get() && !loadRequested && ((super.getWrappedAdapter().getCount() - position) < 1)) {
				loadRequested = true;
				notifyLoadMore(super.getCount());
			}
		} else { //top loader
			// Top loader: fires when either of the first two positions is drawn.
			if (position < 2 && loading.get() && !loadRequested) {
				loadRequested = true;
				notifyLoadMore(getCount());
			}
		}
	}

	private void notifyLoadMore(int position) {
		// Each new request clears the error flag before calling the listener.
		error = false;
		if (listener != null) listener.onLoadMore(position);
	}

	public boolean hasError() {
		return error;
	}

	public void setLoading(boolean loading) {
		// Every call clears the request flag, so the next visible pending row asks for data again.
		loadRequested = false;
		if (loading != this.loading.get()) {
			this.loading.set(loading);
		}
		if (!loading) {
			// Turning loading off drops the pending view, so the next one is inflated afresh.
			pendingView = null;
		}
	}

	/**
	 * Inflates the view once and reuses it, resetting it to the progress state on every call.
	 */
	protected View getPendingView() {
		if (pendingView == null) {
			pendingView = inflater.inflate(layoutResId, null);
		}
		pendingView.findViewById(R.id.pending_progress).setVisibility(View.VISIBLE);
		pendingView.findViewById(R.id.pending_text_error).setVisibility(View.GONE);
		pendingView.findViewById(R.id.pending_button_retry).setVisibility(View.GONE);
		return pendingView;
	}

	public boolean isLoading() {
		return loading.get();
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	public interface OnLoadMoreListener {
		public void onLoadMore(int current);
	}
}
