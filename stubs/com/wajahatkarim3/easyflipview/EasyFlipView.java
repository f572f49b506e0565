// Stand-in for the EasyFlipView library's EasyFlipView: a FrameLayout with two faces that
// flips from one to the other and then tells its listener. The first child (in XML order)
// is the front face, shown at start; the second child is the back face, shown after a flip.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentFlipState);
    }

    private View frontFace;
    private View backFace;
    private FlipState state = FlipState.FRONT_SIDE;
    private boolean flipEnabled = true;
    private boolean flipping = false;
    private boolean swapped = false;
    private int flipDuration = 400;
    private OnFlipAnimationListener listener;

    /**
     * Custom XML attributes such as flipDuration and flipOnTouch are not read, and touching the
     * view never flips it; the library reads them and by default flips when touched.
     */
    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraDistance(8000 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            frontFace = getChildAt(0);
            frontFace.setVisibility(VISIBLE);
        }
        if (getChildCount() > 1) {
            backFace = getChildAt(1);
            backFace.setVisibility(INVISIBLE);
        }
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = Math.max(0, flipDuration);
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.listener = listener;
    }

    public void flipTheView() {
        if (!flipEnabled || flipping) {
            return;
        }
        flipping = true;
        swapped = false;
        final FlipState newState = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 180f);
        animator.setDuration(flipDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float degrees = (Float) a.getAnimatedValue();
                if (degrees >= 90f && !swapped) {
                    swapped = true;
                    showFace(newState);
                }
                setRotationY(swapped ? degrees - 180f : degrees);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                setRotationY(0f);
                if (!swapped) {
                    showFace(newState);
                }
                state = newState;
                flipping = false;
                if (listener != null) {
                    listener.onViewFlipCompleted(EasyFlipView.this, state);
                }
            }
        });
        animator.start();
    }

    private void showFace(FlipState side) {
        boolean front = side == FlipState.FRONT_SIDE;
        if (frontFace != null) {
            frontFace.setVisibility(front ? VISIBLE : INVISIBLE);
        }
        if (backFace != null) {
            backFace.setVisibility(front ? INVISIBLE : VISIBLE);
        }
    }
}
