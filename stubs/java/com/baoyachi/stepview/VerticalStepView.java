// Stand-in for StepView (com.baoyachi.stepview), which is not served here. It holds only the
// members this app calls.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of steps, each an icon on a vertical line with its text beside it. Steps before the
 * completing position are done (complete icon, completed line and text colors), the step at it is
 * the current one (attention icon), and the later ones are pending (default icon, dashed line in
 * the uncompleted color). Every setter returns the view so calls can be chained.
 */
public class VerticalStepView extends View {
    private final List<String> mTexts = new ArrayList<>();
    private final List<StaticLayout> mLayouts = new ArrayList<>();
    private int mComplectingPosition;
    private boolean mReverse;
    private float mLinePaddingProportion = 1f;
    private int mCompletedLineColor = Color.WHITE;
    private int mUnCompletedLineColor = Color.LTGRAY;
    private int mComplectedTextColor = Color.WHITE;
    private int mUnComplectedTextColor = Color.LTGRAY;
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();
    private final DashPathEffect mDash;
    private final int mIconSize;
    private final int mTextGap;
    private final int mStepGap;
    private int mLayoutWidth = -1;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconSize = dp(22);
        mTextGap = dp(12);
        mStepGap = dp(20);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(2));
        mDash = new DashPathEffect(new float[]{dp(4), dp(4)}, 0);
    }

    /**
     * Index of the current step; steps before it are complete.
     */
    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        mComplectingPosition = position;
        invalidate();
        return this;
    }

    /**
     * True draws the last step at the top.
     */
    public VerticalStepView reverseDraw(boolean reverse) {
        mReverse = reverse;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mLayoutWidth = -1;
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * Part (0..1) of the space between two icons that the joining line covers, centered.
     */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        mLinePaddingProportion = Math.max(0f, Math.min(1f, proportion));
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        mComplectedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        mUnComplectedTextColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        invalidate();
        return this;
    }

    /** Wraps each step's text to the width left beside the icons. */
    private void buildLayouts(int viewWidth) {
        int textWidth = Math.max(1, viewWidth - getPaddingLeft() - getPaddingRight() - mIconSize - mTextGap);
        if (textWidth == mLayoutWidth && mLayouts.size() == mTexts.size()) {
            return;
        }
        mLayoutWidth = textWidth;
        mLayouts.clear();
        for (String text : mTexts) {
            // Each step's text is wrapped and painted on this view's own canvas; the StepView
            // library instead adds a TextView per step beside a separate indicator view, so those
            // text views and their styling do not exist here.
            mLayouts.add(new StaticLayout(text == null ? "" : text, mTextPaint, textWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.1f, 0f, false));
        }
    }

    private int rowHeight(int index) {
        return Math.max(mIconSize, mLayouts.get(index).getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(300), widthMeasureSpec);
        buildLayouts(width);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < mLayouts.size(); i++) {
            height += rowHeight(i) + (i > 0 ? mStepGap : 0);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTexts.isEmpty()) {
            return;
        }
        buildLayouts(getWidth());
        int count = mTexts.size();
        float iconLeft = getPaddingLeft();
        float centerX = iconLeft + mIconSize / 2f;
        float textLeft = iconLeft + mIconSize + mTextGap;
        float top = getPaddingTop();
        float previousIconBottom = -1f;
        int previousStep = -1;
        for (int row = 0; row < count; row++) {
            int step = mReverse ? count - 1 - row : row;
            // The icon lines up with the middle of the first text line.
            StaticLayout layout = mLayouts.get(step);
            float firstLineMiddle = layout.getLineCount() > 0 ? (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f : mIconSize / 2f;
            float iconTop = top + Math.max(0f, firstLineMiddle - mIconSize / 2f);

            if (previousStep >= 0) {
                // The line between two steps is complete once the later of them is reached.
                int laterStep = Math.max(previousStep, step);
                boolean completed = laterStep <= mComplectingPosition;
                float gap = iconTop - previousIconBottom;
                float padding = gap * (1f - mLinePaddingProportion) / 2f;
                mLinePaint.setColor(completed ? mCompletedLineColor : mUnCompletedLineColor);
                mLinePaint.setPathEffect(completed ? null : mDash);
                mLinePath.reset();
                mLinePath.moveTo(centerX, previousIconBottom + padding);
                mLinePath.lineTo(centerX, iconTop - padding);
                canvas.drawPath(mLinePath, mLinePaint);
            }

            drawIcon(canvas, step, iconLeft, iconTop);

            mTextPaint.setColor(step <= mComplectingPosition ? mComplectedTextColor : mUnComplectedTextColor);
            canvas.save();
            canvas.translate(textLeft, top);
            layout.draw(canvas);
            canvas.restore();

            previousIconBottom = iconTop + mIconSize;
            previousStep = step;
            top += rowHeight(step) + mStepGap;
        }
    }

    private void drawIcon(Canvas canvas, int step, float left, float top) {
        Drawable icon;
        if (step < mComplectingPosition) {
            icon = mCompleteIcon;
        } else if (step == mComplectingPosition) {
            icon = mAttentionIcon;
        } else {
            icon = mDefaultIcon;
        }
        if (icon != null) {
            icon.setBounds((int) left, (int) top, (int) left + mIconSize, (int) top + mIconSize);
            icon.draw(canvas);
            return;
        }
        // Without an icon: a filled dot when complete, a ring otherwise.
        float radius = mIconSize / 2f - dp(2);
        mCirclePaint.setColor(step <= mComplectingPosition ? mCompletedLineColor : mUnCompletedLineColor);
        mCirclePaint.setStyle(step < mComplectingPosition ? Paint.Style.FILL : Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(dp(2));
        canvas.drawCircle(left + mIconSize / 2f, top + mIconSize / 2f, radius, mCirclePaint);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
