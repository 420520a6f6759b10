// Stand-in for ScratchView (com.anupkumarpanwar.scratchview), which is not served here. It holds
// only the members this app calls.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A solid silver layer over what lies under it: its own children, or, with none, the views drawn
 * before it in the parent. Dragging a finger erases the layer along the path. After each stroke the
 * listener hears what fraction (0..1) is erased; reveal() clears the whole layer and the listener
 * then hears onRevealed once.
 */
public class ScratchView extends FrameLayout {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    /** Pixels checked in each direction when measuring the erased part. */
    private static final int SAMPLES = 40;

    private IRevealListener mRevealListener;
    private Bitmap mLayer;
    private Canvas mLayerCanvas;
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    private float mLastX;
    private float mLastY;
    private float mRevealed;
    private boolean mFullyRevealed;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
    }

    public void setRevealListener(IRevealListener listener) {
        mRevealListener = listener;
    }

    public boolean isRevealed() {
        return mFullyRevealed;
    }

    /**
     * Clears the whole layer and tells the listener, once.
     */
    public void reveal() {
        if (mFullyRevealed) {
            return;
        }
        mFullyRevealed = true;
        mRevealed = 1f;
        if (mLayer != null) {
            mLayer.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (mRevealListener != null) {
            mRevealListener.onRevealed(this);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap old = mLayer;
        mLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mLayerCanvas = new Canvas(mLayer);
        if (mFullyRevealed) {
            mLayer.eraseColor(Color.TRANSPARENT);
        } else {
            // The layer is always this flat silver fill; the ScratchView library instead draws the
            // overlay image named by its overlay_image attribute, and this stub reads none of the
            // library's styled attributes, passing attrs only to FrameLayout.
            mLayer.eraseColor(Color.rgb(192, 192, 192));
            if (old != null) {
                // Keep what was already scratched.
                Paint keep = new Paint();
                keep.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                mLayerCanvas.drawBitmap(old, 0, 0, keep);
            }
        }
        if (old != null) {
            old.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLayer != null && !mFullyRevealed) {
            canvas.drawBitmap(mLayer, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !mFullyRevealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFullyRevealed || mLayerCanvas == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                erase(mLastX + 0.1f, mLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    erase(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                erase(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                erase(event.getX(), event.getY());
                reportProgress();
                break;
            default:
                break;
        }
        return true;
    }

    /** Erases the layer along a stroke from the last point to this one. */
    private void erase(float x, float y) {
        mPath.reset();
        mPath.moveTo(mLastX, mLastY);
        mPath.lineTo(x, y);
        mLayerCanvas.drawPath(mPath, mErasePaint);
        mLastX = x;
        mLastY = y;
        invalidate();
    }

    /** Tells the listener the erased fraction when it grew. */
    private void reportProgress() {
        if (mFullyRevealed || mLayer == null) {
            return;
        }
        float revealed = erasedFraction();
        if (revealed > mRevealed) {
            mRevealed = revealed;
            if (mRevealListener != null) {
                mRevealListener.onRevealPercentChangedListener(this, revealed);
            }
        }
    }

    private float erasedFraction() {
        int width = mLayer.getWidth();
        int height = mLayer.getHeight();
        int clear = 0;
        for (int i = 0; i < SAMPLES; i++) {
            int x = (int) ((i + 0.5f) * width / SAMPLES);
            for (int j = 0; j < SAMPLES; j++) {
                int y = (int) ((j + 0.5f) * height / SAMPLES);
                if (Color.alpha(mLayer.getPixel(x, y)) == 0) {
                    clear++;
                }
            }
        }
        return clear / (float) (SAMPLES * SAMPLES);
    }
}
