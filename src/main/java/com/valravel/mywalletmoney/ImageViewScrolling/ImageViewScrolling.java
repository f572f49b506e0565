/*
 * Spins one reel of six symbol images. setValueRandom shows a first symbol at once and posts
 * stepRunnable on the main looper every STEP_MS, and each step slides in the next symbol in order.
 * When the step count is reached, settle shows the target, records it in value and calls the
 * IEventEnd listener, so a spin lasts rotateCount × 100 ms. target, rotateCount, step and spinning
 * hold the running spin's state, shared by the runnable and setValueRandom; a call made during a
 * spin settles the old one first.
 */
package com.valravel.mywalletmoney.ImageViewScrolling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;

/**
 * One slot machine reel. setValueRandom spins it a number of steps and stops on the given
 * symbol (AppUtils.BAR..WATERMELON = 0..5), then tells the IEventEnd listener once.
 */
public class ImageViewScrolling extends FrameLayout {

    private static final long STEP_MS = 100;

    /* Index = symbol value: BAR, SEVEN, ORANGE, LEMON, TRIPLE, WATERMELON */
    private static final int[] SYMBOLS = {
            R.drawable.slot_bar,
            R.drawable.slot_seven,
            R.drawable.slot_orange,
            R.drawable.slot_lemon,
            R.drawable.slot_triple,
            R.drawable.slot_watermelon
    };

    /**
     * A main-looper handler, so every step and the listener call run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private IEventEnd eventEnd;
    private int value = 0;
    private int target;
    private int rotateCount;
    private int step;
    private boolean spinning = false;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            step++;
            // Step 0 is shown by setValueRandom itself; once step reaches rotateCount nothing is
            // posted again, which ends the chain.
            if (step >= rotateCount) {
                settle();
            } else {
                showSymbol(symbolAtStep(step), true);
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public ImageViewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        showSymbol(value, false);
    }

    public void setEventEnd(IEventEnd eventEnd) {
        this.eventEnd = eventEnd;
    }

    public void setValueRandom(int image, int rotateCount) {
        if (spinning) {
            // finish the running spin first, so every call gets its own eventEnd
            handler.removeCallbacks(stepRunnable);
            settle();
        }
        // Folds any int into 0..5, negatives included: image 7 gives 1, and image -1 gives (-1 +
        // 6) % 6 = 5.
        this.target = ((image % SYMBOLS.length) + SYMBOLS.length) % SYMBOLS.length;
        // Counts below 1 become 1, so every spin takes at least one step and still ends in settle
        // and a listener call.
        this.rotateCount = Math.max(1, rotateCount);
        this.step = 0;
        spinning = true;
        showSymbol(symbolAtStep(0), true);
        handler.postDelayed(stepRunnable, STEP_MS);
    }

    public int getValue() {
        return value;
    }

    /* The symbols run in order so that the last step lands on the target */
    private int symbolAtStep(int k) {
        int n = SYMBOLS.length;
        // Example: target 2 and rotateCount 4 show 4, 5, 0, 1 at steps 0..3, and settle then shows
        // 2, one past the last step.
        return (((target - rotateCount + k) % n) + n) % n;
    }

    private void showSymbol(int symbol, boolean scroll) {
        // Cancelling first stops a slide from the previous step from moving the new image.
        imageView.animate().cancel();
        imageView.setImageResource(SYMBOLS[symbol]);
        // Before layout the height is 0, so the image is placed unshifted; this covers the
        // constructor's first image too.
        if (scroll && getHeight() > 0) {
            imageView.setTranslationY(-getHeight() / 2f);
            // Lasts 80 ms, shorter than a step, so each slide ends before the next begins.
            imageView.animate().translationY(0).setDuration(STEP_MS - 20).start();
        } else {
            imageView.setTranslationY(0);
        }
    }

    private void settle() {
        // Both are set before the listener runs, so the listener can read getValue and start a new
        // spin without this one being settled again.
        spinning = false;
        value = target;
        showSymbol(value, false);
        if (eventEnd != null) {
            eventEnd.eventEnd(value, rotateCount);
        }
    }
}
