/*
 * Full-screen transparent dialog whose drag target follows the finger and is dismissed once
 * dragged far enough. Touches on the content go into a PublishSubject. The first DOWN or MOVE
 * without a subscription records the start point and subscribes a pipeline that turns each event
 * into a DragState (translation plus rotation), applied on the main thread. UP or CANCEL ends the
 * subscription and either dismisses the dialog or snaps the target back. Subclasses choose the
 * drag axes, the content and the target, and may take over the release. Both dismiss paths fade
 * the target out before really dismissing.
 */
package vc.k908.drabetro.ui.fragments;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import rx.Observable;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.DeviceUtils;

public abstract class BaseDraggableDialogFragment extends DialogFragment {

    private GestureDetector gestureDetector;

    /**
     * Fed every touch event from onTouch. The detector is built in onCreate, so onCreate must run
     * before any touch.
     */
    private GestureDetector.OnGestureListener gestureListener = new DraggableGestureListener(this);

    /**
     * Non-null while a drag is running, and also serves as the "drag started" flag.
     */
    private rx.Subscription subscription;

    /**
     * Touch point where the current drag started, in the content view's coordinates.
     */
    private float startY;

    private float startX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = createContentView();
        // Touch handling is wired before the content is placed in the dialog.
        setupTouch(content);
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.primary_dark));
        }

        // Full screen with a 0.7 dim and no window animation; movement and fading are animated on
        // the drag target instead.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setDimAmount(0.7F);
        dialog.getWindow().setWindowAnimations(R.style.NoWindowAnimation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    protected abstract boolean isHorizontalDragEnabled();

    protected abstract boolean isVerticalDragEnabled();

    protected abstract View createContentView();

    protected abstract void onContentBounds(Rect dialogContentRect);

    protected abstract View getDragTarget();

    protected boolean handleBackPressed() {
        return false;
    }

    protected boolean consumeRelease(float percentDismissed) {
        return false;
    }

    private void setupTouch(View content) {
        final View dragTarget = getDragTarget();
        // Registered before the first draw, and given both the content and the drag target.
        content.getViewTreeObserver().addOnPreDrawListener(new DraggablePreDrawListener(this, content, dragTarget));
        final rx.subjects.PublishSubject<MotionEvent> touchBus = rx.subjects.PublishSubject.create();
        final Observable<MotionEvent> touchEvents = touchBus.asObservable();
        // Each content view gets its own bus, shared with onTouch through the lambda.
        content.setOnTouchListener((touchedView, event) -> onTouch(dragTarget, touchEvents, touchBus, touchedView, event));
    }

    final boolean onTouch(
            View dragTarget, Observable<MotionEvent> touchEvents, rx.subjects.PublishSubject<MotionEvent> touchBus,
            View touchedView, MotionEvent event) {

        // Always returns true, so the content consumes every touch, and the gesture detector sees
        // each event after the drag logic.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                subscription.unsubscribe();
                subscription = null;
                onDragReleased();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (subscription == null) {
                    startY = event.getY();
                    startX = event.getX();

                    // The hardware layer stays on for the whole drag and is cleared only when a
                    // snap-back ends.
                    dragTarget.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    dragTarget.buildLayer();

                    // Events become DragStates in computeDrag, and the results are applied to the
                    // view on the main thread.
                    subscription = touchEvents
                            .map(this::computeDrag)
                            .subscribeOn(rx.schedulers.Schedulers.computation())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((DragState dragState) -> applyDragState(dragTarget, dragState));
                }
                // The event that starts the drag is forwarded too, so the first DragState has zero
                // offset.
                touchBus.onNext(event);

                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Offsets are measured from the start point, and a disabled axis stays 0. Example: start (100,
     * 200), event (160, 230), both axes on, gives translationX 60 and translationY 30.
     */
    DragState computeDrag(MotionEvent event) {
        float translationY = 0;
        float translationX = 0;

        if (isVerticalDragEnabled()) {
            translationY = event.getY() - startY;
        }

        if (isHorizontalDragEnabled()) {
            translationX = event.getX() - startX;
        }
        float rotation = computeRotation(translationX);

        return new DragState(rotation, translationX, translationY);
    }

    /**
     * A zero-duration, zero-delay animation sets all three values at once.
     */
    static void applyDragState(View dragTarget, DragState dragState) {
        ViewCompat.animate(dragTarget)
                .translationX(dragState.translationX)
                .translationY(dragState.translationY)
                .rotation(dragState.rotation)
                .setStartDelay(0L)
                .setDuration(0L)
                .start();

    }

    /**
     * Fades the target to alpha 0 over 200 ms, then dismissNow runs the real dismiss.
     */
    @Override
    public void dismissAllowingStateLoss() {
        View dragTarget = getDragTarget();

        ViewCompat.animate(dragTarget)
                .alpha(0F)
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(this::dismissNow)
                .withLayer()
                .start();
    }

    final void dismissNow() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Same fade as dismissAllowingStateLoss, and it also ends in super.dismissAllowingStateLoss,
     * so this path skips the saved-state check as well.
     */
    @Override
    public void dismiss() {
        View dragTarget = getDragTarget();

        ViewCompat.animate(dragTarget)
                .alpha(0F)
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(this::dismissWithoutAnimation)
                .withLayer()
                .start();
    }

    final void dismissWithoutAnimation() {
        super.dismissAllowingStateLoss();
    }

    /**
     * A drag beyond 72dp on either axis dismisses. Otherwise percentDismissed is the larger axis
     * ratio: 36dp vertical and 18dp horizontal give 0.5. A subclass returning true from
     * consumeRelease takes over from the snap-back.
     */
    private void onDragReleased() {
        View dragTarget = getDragTarget();

        float absoluteTranslationY = Math.abs(ViewCompat.getTranslationY(dragTarget));
        float absoluteTranslationX = Math.abs(ViewCompat.getTranslationX(dragTarget));

        if (absoluteTranslationY > DeviceUtils.dpToPx(72.0F) || absoluteTranslationX > DeviceUtils.dpToPx(72.0F)) {
            dismiss();
        } else {
            final float percentDismissed = Math.max(absoluteTranslationY / DeviceUtils.dpToPx(72.0F), absoluteTranslationX / DeviceUtils.dpToPx(72.0F));
            if (!consumeRelease(percentDismissed)) {
                animateSnapBack(percentDismissed, dragTarget);
            }
        }
    }

    /**
     * Places the target one content height lower, rotated 90°, then animates it into place over
     * 500 ms with an overshoot.
     */
    void animateOffscreen(View content, View dragTarget) {
        ViewCompat.setTranslationY(dragTarget, (float) content.getHeight());
        ViewCompat.setRotation(dragTarget, 90.0F);
        ViewCompat.animate(dragTarget)
                .translationY(0.0F)
                .rotation(0.0F)
                .setDuration(500L)
                .withLayer()
                .setInterpolator(new OvershootInterpolator(2.0F))
                .start();
    }

    private void animateSnapBack(float percentDismissed, View dragTarget) {
        // Duration is 200 ms × percent, with 150 ms as the floor. Percent 0.5 gives 150 ms, and
        // 0.9 gives 180 ms.
        int duration = Math.max((int) (200.0F * percentDismissed), 150);
        ViewCompat.animate(dragTarget)
                .translationY(0.0F)
                .translationX(0.0F)
                .rotation(0.0F)
                .setDuration(duration)
                .withLayer()
                .setInterpolator(new OvershootInterpolator(1.5F))
                .withEndAction(() -> clearLayer(dragTarget))
                .start();
    }

    static void clearLayer(View dragTarget) {
        dragTarget.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * The formula reduces to |translationX| / (2 × width), capped at 0.33, so rotation reaches at
     * most 29.7°. Example: width 300 and translationX -120 give 0.2, which is 18°, negated to
     * -18°.
     */
    private float computeRotation(float translationX) {
        float rotation = 0;
        if (isHorizontalDragEnabled()) {
            View dragTarget = getDragTarget();
            final float distanceFromCenterPercent = Math.min(1 - (dragTarget.getWidth() - Math.abs(translationX) / 2) / dragTarget.getWidth(), 0.33F);

            rotation = 90 * distanceFromCenterPercent;
            if (translationX < 0) {
                rotation = -rotation;
            }
        }
        return rotation;
    }

    /**
     * Translation and rotation for one drag frame, read by applyDragState.
     */
    static class DragState {

        public float rotation;

        public float translationX;

        public float translationY;

        public DragState(float newRotation, float newTranslationX, float newTranslationY) {
            rotation = newRotation;
            translationX = newTranslationX;
            translationY = newTranslationY;
        }
    }
}
