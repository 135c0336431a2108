/*
 * Inflated slide view that finds its ImageView once inflation has finished and lets callers set
 * the illustration by resource id.
 */
package vc.k908.drabetro.ui.landing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vc.k908.drabetro.R;

/**
 * One intro slide (fragment_intro_main): shows the slide's illustration.
 */
public class IntroSlideLayout extends FrameLayout {
    private ImageView image;

    public IntroSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        image = (ImageView) findViewById(R.id.image);
    }

    /**
     * Works only on an inflated view, since image stays null until onFinishInflate has run.
     */
    public void setImageRes(int imageRes) {
        image.setImageResource(imageRes);
    }
}
