// Stand-in for the LuckyWheel library's LuckyWheelView (rubikstudio.library): a wheel of
// coloured segments that spins to a chosen item and reports it (index + 1) to a listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MS = 4000;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private float angle = 0f;
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    /**
     * The attributes are passed only to View, so the custom wheel styling that the library's view
     * reads from a layout has no effect in this stub; colours, text and icons come only from the
     * LuckyItem data.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(Color.RED);
    }

    public void setData(List<LuckyItem> data) {
        items = data != null ? data : new ArrayList<LuckyItem>();
        invalidate();
    }

    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        // the pointer is at the top; item i's middle sits there when angle = -(i + 0.5) * sweep
        float sweep = 360f / items.size();
        float wanted = mod360(-(index + 0.5f) * sweep);
        float delta = mod360(wanted - mod360(angle));
        animator = ValueAnimator.ofFloat(angle, angle + round * 360f + delta);
        animator.setDuration(SPIN_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                angle = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                angle = wanted;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    private static float mod360(float a) {
        return ((a % 360f) + 360f) % 360f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = Math.min(w, h) / 2f * 0.92f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        int n = items.size();
        if (n > 0) {
            float sweep = 360f / n;
            textPaint.setTextSize(r / 9f);
            canvas.save();
            canvas.rotate(angle, cx, cy);
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                float start = -90f + i * sweep;
                arcPaint.setColor(item.color);
                canvas.drawArc(oval, start, sweep, true, arcPaint);
                double mid = Math.toRadians(start + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * r * 0.72f;
                float ty = cy + (float) Math.sin(mid) * r * 0.72f;
                canvas.save();
                canvas.rotate(start + sweep / 2f + 90f, tx, ty);
                canvas.drawText(item.text != null ? item.text : "", tx, ty, textPaint);
                canvas.restore();
                drawIcon(canvas, item, cx + (float) Math.cos(mid) * r * 0.45f,
                        cy + (float) Math.sin(mid) * r * 0.45f, r * 0.1f);
            }
            canvas.restore();
        }
        float s = r * 0.12f;
        pointer.reset();
        pointer.moveTo(cx - s, cy - r - s * 0.5f);
        pointer.lineTo(cx + s, cy - r - s * 0.5f);
        pointer.lineTo(cx, cy - r + s);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    private void drawIcon(Canvas canvas, LuckyItem item, float x, float y, float half) {
        if (item.icon == 0) {
            return;
        }
        try {
            Drawable d = getContext().getResources().getDrawable(item.icon, null);
            d.setBounds((int) (x - half), (int) (y - half), (int) (x + half), (int) (y + half));
            d.draw(canvas);
        } catch (RuntimeException e) {
            // missing or unloadable icon: draw the segment without it
        }
    }
}
