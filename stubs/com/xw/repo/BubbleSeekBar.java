// Stand-in for the BubbleSeekBar widget (com.xw.repo, not served here): a horizontal seek bar whose
// float progress stays within bsb_min..bsb_max (layout attributes), drawn as a track, a filled part,
// a thumb and the value above it; the listener hears each change as the user drags, and the release.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class BubbleSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // Only min, max and progress are read; the widget's other attributes, such as colours,
            // sections and the bubble, are ignored.
            min = readFloat(context, attrs, "bsb_min", min);
            max = readFloat(context, attrs, "bsb_max", max);
            progress = readFloat(context, attrs, "bsb_progress", min);
        }
        progress = clamp(progress);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static float readFloat(Context context, AttributeSet attrs, String name, float fallback) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getFloat(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, false);
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    /**
     * Private here, unlike the widget's public getProgress.
     */
    private int getProgress() {
        return Math.round(progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - 16 * density;
        float x = left() + (right() - left()) * (max > min ? (progress - min) / (max - min) : 0f);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(left(), y, x, y, paint);
        canvas.drawCircle(x, y, 10 * density, paint);
        paint.setColor(Color.DKGRAY);
        // The value is always drawn above the thumb, where the widget shows a floating bubble
        // while dragging.
        canvas.drawText(String.format(Locale.US, "%.1f", progress), x, y - 18 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || right() <= left()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Any touch on the bar moves the thumb there, as the widget does only with
                // bsb_touch_to_seek; otherwise it needs the thumb itself touched.
                float fraction = (event.getX() - left()) / (right() - left());
                progress = clamp(min + fraction * (max - min));
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
