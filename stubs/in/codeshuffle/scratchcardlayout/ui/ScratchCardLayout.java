// Stand-in for the ScratchCardLayout library's ScratchCardLayout: a CardView whose content is
// covered by a scratch drawable; dragging erases the cover, and past a percentage all is revealed.
package in.codeshuffle.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;

import in.codeshuffle.scratchcardlayout.listener.ScratchListener;
import in.codeshuffle.scratchcardlayout.util.ScratchCardUtils;

public class ScratchCardLayout extends CardView {

    /* progress is counted on a GRID x GRID board of cells the finger has passed over */
    private static final int GRID = 20;

    private final boolean[] scratched = new boolean[GRID * GRID];
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable scratchDrawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private float scratchWidth;
    private int revealAtPercent = 100;
    private boolean scratchEnabled = true;
    private boolean started = false;
    private boolean revealed = false;
    private int percent = 0;
    private float lastX, lastY;
    private ScratchListener listener;

    /**
     * The scratch attributes in the layout XML (scratchDrawable, scratchWidth, scratchEnabled,
     * scratchRevealFullAtPercent) are not read here, unlike the library, which takes them from
     * attrs; only the setters change them.
     */
    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratchWidth = ScratchCardUtils.dipToPx(context, 30);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        cover = null;
        invalidate();
    }

    public void setScratchWidthDip(float width) {
        scratchWidth = width;
    }

    public void setRevealFullAtPercent(int percent) {
        revealAtPercent = percent;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!revealed && ensureCover()) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    private boolean ensureCover() {
        if (cover == null && scratchDrawable != null && getWidth() > 0 && getHeight() > 0) {
            cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(coverCanvas);
        }
        return cover != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScratch() || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScratch()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onScratchStarted();
                    }
                }
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean canScratch() {
        return scratchEnabled && !revealed;
    }

    private void scratch(float x0, float y0, float x1, float y1) {
        if (ensureCover()) {
            erasePaint.setStrokeWidth(scratchWidth);
            if (x0 == x1 && y0 == y1) {
                coverCanvas.drawPoint(x1, y1, erasePaint);
            } else {
                coverCanvas.drawLine(x0, y0, x1, y1, erasePaint);
            }
            invalidate();
        }
        markCells(x0, y0, x1, y1);
    }

    /* Marks the cells whose centre lies within half the scratch width of the segment */
    private void markCells(float x0, float y0, float x1, float y1) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cellW = (float) w / GRID;
        float cellH = (float) h / GRID;
        float radius = Math.max(scratchWidth / 2f, 1f);
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        int samples = 1 + (int) (length / Math.max(1f, Math.min(radius, Math.min(cellW, cellH)) / 2f));
        for (int s = 0; s <= samples; s++) {
            float px = x0 + (x1 - x0) * s / samples;
            float py = y0 + (y1 - y0) * s / samples;
            markCell((int) (px / cellW), (int) (py / cellH));
            int c0 = (int) Math.floor((px - radius) / cellW);
            int c1 = (int) Math.floor((px + radius) / cellW);
            int r0 = (int) Math.floor((py - radius) / cellH);
            int r1 = (int) Math.floor((py + radius) / cellH);
            for (int r = r0; r <= r1; r++) {
                for (int c = c0; c <= c1; c++) {
                    float dx = (c + 0.5f) * cellW - px;
                    float dy = (r + 0.5f) * cellH - py;
                    if (dx * dx + dy * dy <= radius * radius) {
                        markCell(c, r);
                    }
                }
            }
        }
        updateProgress();
    }

    private void markCell(int c, int r) {
        if (c >= 0 && c < GRID && r >= 0 && r < GRID) {
            scratched[r * GRID + c] = true;
        }
    }

    private void updateProgress() {
        int count = 0;
        for (boolean cell : scratched) {
            if (cell) {
                count++;
            }
        }
        int now = count * 100 / scratched.length;
        if (now != percent) {
            percent = now;
            if (listener != null) {
                listener.onScratchProgress(this, percent);
            }
        }
        if (!revealed && percent >= revealAtPercent) {
            revealed = true;
            cover = null;
            coverCanvas = null;
            invalidate();
            boolean wasFull = percent == 100;
            percent = 100;
            if (listener != null) {
                if (!wasFull) {
                    listener.onScratchProgress(this, percent);
                }
                listener.onScratchComplete();
            }
        }
    }
}
