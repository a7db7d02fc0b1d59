/*
 * A single float, offset, drives the whole wheel. onDraw lays the rows out from it, drags in
 * onTouchEvent move it directly, settleTo eases it to a multiple of itemHeight through a
 * ValueAnimator, and setSelectedItemPosition jumps it there. A new touch or a jump cancels a
 * running glide first.
 */
package com.nn.common.widget.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (drawn with their toString()). The item under the centre line is the
 * current one; dragging scrolls the wheel and, on release, the item nearest to where it comes to rest
 * (further for a fling) becomes current and the wheel glides to it. The constructor sets no data:
 * subclasses fill it.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Seconds of release velocity added to the rest point: an upward fling of -2000 px/s pushes
     * the target 400 px forward, about four rows of 96 px.
     */
    private static final float FLING_FACTOR = 0.2f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, twice the text size: 18sp at a scale of 3 gives 54 px text and 108 px
     * rows.
     */
    private final int itemHeight;
    private final int textColor = Color.parseColor("#999999");
    private final int currentTextColor = Color.parseColor("#111111");

    /**
     * Kept as passed to setData, not copied; getData returns this same list.
     */
    private List data = new ArrayList();
    private int currentItemPosition;
    /** Scroll in pixels: item i is centred when it equals i * itemHeight. */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2);
    }

    /** Replaces the items; the current position is kept when it still exists, else the last item. */
    public void setData(List data) {
        // A null list becomes an empty one, so size() and iteration never see null.
        this.data = data == null ? new ArrayList() : data;
        // Re-clamps the old position against the new size and snaps offset there, cancelling any
        // glide.
        setSelectedItemPosition(currentItemPosition);
        requestLayout();
    }

    public List getData() {
        return data;
    }

    /** Centres the item at [position] (clamped to the items) without animation. */
    public void setSelectedItemPosition(int position) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        currentItemPosition = clamp(position);
        offset = currentItemPosition * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    private int clamp(int position) {
        // Clamps to 0..size-1; with no items the bounds cross and the result is 0, e.g. clamp(4)
        // on an empty list is max(0, min(4, -1)) = 0.
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the glyph box is centred on the row's y instead of sitting on it.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        // Index under the centre line right now; during a drag it can differ from
        // currentItemPosition, which changes only on release.
        int nearest = Math.round(offset / itemHeight);
        // Walks three rows either side of the nearest one (VISIBLE_ITEMS / 2 is 2, plus 1), so
        // partly scrolled rows at the edges are drawn too.
        for (int i = nearest - VISIBLE_ITEMS / 2 - 1; i <= nearest + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float distance = i * itemHeight - offset;
            // Alpha falls linearly to zero three rows from the centre: one row away gives fade
            // 2/3, alpha 170.
            float fade = Math.max(0f, 1f - Math.abs(distance) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            // setColor also resets alpha, so the fade must be applied after it.
            textPaint.setColor(i == nearest ? currentTextColor : textColor);
            textPaint.setAlpha((int) (255 * fade));
            canvas.drawText(String.valueOf(data.get(i)), centerX, centerY + distance + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Catches a gliding wheel under the finger so the drag continues from where it is.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = (data.size() - 1) * itemHeight;
                // A finger moving down lowers offset, bringing earlier items to the centre. Offset
                // may overrun each end by half a row: five rows of 100 px allow -50 to 450.
                offset = Math.max(-itemHeight / 2f, Math.min(max + itemHeight / 2f, offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float projected = offset - velocityTracker.getYVelocity() * FLING_FACTOR;
                velocityTracker.recycle();
                velocityTracker = null;
                // Rounded to the nearest row and clamped, so an overrun past an end settles back
                // onto the first or last item.
                settleTo(clamp(Math.round(projected / itemHeight)));
                // Only a real lift counts as a click, not a cancelled gesture.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Makes [position] current and glides the wheel to it. */
    private void settleTo(final int position) {
        final float target = position * itemHeight;
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        // 150 ms plus a quarter ms per pixel, capped at 600: 400 px takes 250 ms, 2000 px would be
        // 650 so gets 600.
        settleAnimator.setDuration(Math.min(600, 150 + (long) Math.abs(target - offset) / 4));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.start();
        // Set at the start of the glide, so getCurrentItemPosition already reports the target
        // while the wheel moves.
        currentItemPosition = position;
    }
}
