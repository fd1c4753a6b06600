package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the RangeSeekBar library (not served by any registry): a single-thumb bar from
 * 0 to the last tick, whose thumb the user drags and which snaps to the nearest tick. The tick
 * texts come from the layout attribute rsb_tick_mark_text_array (a string array).
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private CharSequence[] tickMarkTextArray = new CharSequence[0];
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("rsb_tick_mark_text_array".equals(attrs.getAttributeName(i))) {
                    tickMarkTextArray = context.getResources().getTextArray(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
        paint.setTextSize(32f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public CharSequence[] getTickMarkTextArray() {
        return tickMarkTextArray;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(0, Math.min(maxValue(), value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, false);
    }

    private float maxValue() {
        // Here the range always runs from 0 to the tick count less one, and is 0 with no ticks.
        // The library instead takes its bounds from its rsb_min and rsb_max attributes and has a
        // range mode with a second thumb, neither of which this stub reads.
        return Math.max(0, tickMarkTextArray.length - 1);
    }

    private float xOf(float value) {
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (maxValue() == 0 ? 0 : usable * value / maxValue());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        float value = usable <= 0 ? 0 : Math.round((event.getX() - getPaddingLeft()) / usable * maxValue());
        value = Math.max(0, Math.min(maxValue(), value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through: the thumb jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                leftSeekBar.progress = value;
                invalidate();
                if (listener != null) listener.onRangeChanged(this, value, value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                leftSeekBar.progress = value;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 3f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(xOf(0), y - 3, xOf(maxValue()), y + 3, paint);
        paint.setColor(Color.parseColor("#FF6F6F"));
        canvas.drawCircle(xOf(leftSeekBar.progress), y, 16, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < tickMarkTextArray.length; i++) {
            canvas.drawText(tickMarkTextArray[i].toString(), xOf(i), getHeight() * 0.85f, paint);
        }
    }
}
