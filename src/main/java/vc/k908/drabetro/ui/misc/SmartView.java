/*
 * Two-layer view for swipe-to-reveal. The second child slides left over the first as the reveal
 * factor goes from 0 to 1. The factor is set directly while dragging or animated by name through
 * ObjectAnimator. A release below half closes, a release at half or more opens, and a fling always
 * opens with an overshoot. The listeners clear animating when an animation ends. Closing also
 * hides the back child and makes the front transparent, while showBackView is called separately to
 * reveal it.
 */
package vc.k908.drabetro.ui.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import vc.k908.drabetro.res.Styleable;

public class SmartView extends FrameLayout {
    /**
     * Both durations are in milliseconds.
     */
    private final int revealDuration = 300;
    private final int hideDuration = 300;
    private View frontView;
    private View backView;
    /**
     * Fraction of maxMargin the front view is shifted, animated between 0 and 1. An overshoot can
     * take it slightly past 1.
     */
    private float revealAmount;
    /**
     * Pixel distance the front view moves at factor 1. It is read from attribute index 0 and
     * defaults to 0, which means no movement.
     */
    private int maxMargin;
    /**
     * May stay null. A null interpolator on ObjectAnimator falls back to linear motion.
     */
    private Interpolator interpolator;
    private boolean animating;

    /** Ends a closing animation: the back view is hidden and animating cleared. */
    private final Animator.AnimatorListener closedListener = new EmptyAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            hideBackView();
        }
    };

    /** Ends an opening animation: animating is cleared and the back view stays shown. */
    private final Animator.AnimatorListener openedListener = new EmptyAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
    };

    public SmartView(Context context) {
        super(context);
        readAttributes(null);
    }

    public SmartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SmartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            // Attributes are required. The context-only constructor passes null, so it always
            // throws.
            throw new RuntimeException("You forgot the attributes frontView or revealView.");
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.SmartView);
        maxMargin = a.getDimensionPixelSize(0, 0);
        int interpolator = a.getResourceId(1, 0);
        // Zero means the attribute was absent, so the interpolator is left unset.
        if (interpolator > 0) {
            setInterpolator(AnimationUtils.loadInterpolator(getContext(), interpolator));
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The back view is index 0 and the front is index 1, so the front is drawn on top.
        if (getChildCount() != 2) {
            throw new IllegalArgumentException("There must be exactly the two direct children");
        }
        frontView = getChildAt(1);
        backView = getChildAt(0);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getMaxMargin() {
        return maxMargin;
    }

    public void setMaxMargin(int maxMargin) {
        this.maxMargin = maxMargin;
    }

    public float getRevealFactor() {
        return this.revealAmount;
    }

    public void setRevealFactor(float revealPixels) {
        this.revealAmount = revealPixels;
        if (frontView != null) {
            // Example: with maxMargin 200 and factor 0.5, the front shifts by -100px, moving left
            // to uncover part of the back view.
            frontView.setTranslationX(-maxMargin * this.revealAmount);
        }
    }

    public void showBackView() {
        frontView.clearAnimation();
        // A white front hides the back view behind it. hideBackView makes the front transparent
        // again.
        frontView.setBackgroundColor(Color.WHITE);
        backView.setVisibility(View.VISIBLE);
        animating = false;
    }

    public void hideBackView() {
        animating = false;
        frontView.setBackgroundColor(Color.TRANSPARENT);
        backView.setVisibility(View.GONE);
    }

    public void animateClose() {
        animating = true;
        // The property name is resolved to getRevealFactor and setRevealFactor by reflection, so
        // renaming them breaks every animation here.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "revealFactor", getRevealFactor(), 0);
        oa.setDuration(hideDuration);
        oa.setInterpolator(new DecelerateInterpolator(2f));
        oa.addListener(closedListener);
        oa.start();
    }

    public void animateReveal(boolean fling) {
        animating = true;
        ObjectAnimator oa;
        if (!fling) {
            // Example: a non-fling release at 0.3 closes over hideDuration, and at 0.6 it opens
            // with the configured interpolator.
            if (getRevealFactor() < 0.5f) {
                oa = ObjectAnimator.ofFloat(this, "revealFactor", getRevealFactor(), 0);
                oa.setDuration(hideDuration);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.addListener(closedListener);
                oa.start();
            } else {
                oa = ObjectAnimator.ofFloat(this, "revealFactor", getRevealFactor(), 1);
                oa.setDuration(revealDuration);
                oa.setInterpolator(interpolator);
                oa.addListener(openedListener);
                oa.start();
            }
        } else {
            oa = ObjectAnimator.ofFloat(this, "revealFactor", getRevealFactor(), 1);
            oa.setDuration(revealDuration);
            // A fling opens from any position. The overshoot briefly pushes the front past
            // maxMargin before it settles at 1.
            oa.setInterpolator(new OvershootInterpolator());
            oa.addListener(openedListener);
            oa.start();
        }
    }

    public View getFrontView() {
        return frontView;
    }

    public View getBackView() {
        return backView;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * No-op listener, so closedListener and openedListener override only onAnimationEnd.
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
