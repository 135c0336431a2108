/*
 * Provides the empty-state view for a StateLayout, with an image and a text whose setters pass
 * straight to the bound children; getView returns the view itself. Children are bound in
 * onFinishInflate, so it must be inflated from a layout before the setters are used.
 */
package vc.k908.drabetro.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vc.k908.drabetro.R;

public class PublishersFeedPlug extends LinearLayout implements StateLayout.EmptyStateView
{
	@Bind(R.id.imageView) ImageView imageView;
	@Bind(R.id.textView) TextView textView;

	public PublishersFeedPlug(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override protected void onFinishInflate()
	{
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

	@Override public void setImageResource(int resId)
	{
		imageView.setImageResource(resId);
	}

	@Override public void setText(String text)
	{
		textView.setText(text);
	}

	@Override public View getView()
	{
		return this;
	}
}
