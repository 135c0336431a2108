/*
 * Acts as a footer row for a paged list that shows either a progress view or a text message, never
 * both. showLoading switches to progress and setLoadingText switches to the message.
 * handleErrorClick passes a click to the listener only while the message is visible, handing it
 * this view rather than the clicked one.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;

public class ProgressItemView extends RelativeLayout implements app.recyclerview.endless.LoadingView
{
	@Bind(R.id.text) TextView mTextView;
	@Bind(R.id.progress) View mProgress;

	public ProgressItemView(Context context)
	{
		super(context);
		initView();
	}

	public ProgressItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public ProgressItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		// Children are inflated into this view and bound at once, so the setters work right after
		// construction.
		inflate(getContext(), R.layout.progress_item_view, this);
		ButterKnife.bind(this);
		// At least 72 dp tall, whichever child is shown.
		setMinimumHeight(DeviceUtils.dpToPx(72.0f));
		//noinspection deprecation
		setBackgroundDrawable(DeviceUtils.getSelectableBackground(getContext()));
	}

	@Override public void setLoadingText(String loadingText)
	{
		mTextView.setText(loadingText);
		mTextView.setVisibility(VISIBLE);
		mProgress.setVisibility(GONE);
	}

	@Override public void showLoading()
	{
		mTextView.setVisibility(GONE);
		mProgress.setVisibility(VISIBLE);
	}

	public boolean isTextShown()
	{
		return mTextView.getVisibility() == VISIBLE;
	}

	public void setOnErrorClickListener(OnClickListener onErrorClickListener)
	{
		setOnClickListener(ProgressItemClickListener.create(this, onErrorClickListener));
	}

	final void handleErrorClick(OnClickListener onClickListener, View view)
	{
		if (isTextShown()) {
			onClickListener.onClick(this);
		}
	}
}
