/*
 * Horizontal slider whose range, ticks, sizes and end texts are fixed by Builder.build, since the
 * constructor is private. Touches go through onTouchEvent to moveTo, which maps x to a value with
 * valueAt, stores it in progress and tells the listener about the value and, when the thumb
 * crosses to another tick, about the tick. onMeasure and onDraw read the same fields to place the
 * track, ticks, thumb and texts. The track's ends sit half a thumb inside the padding, so the
 * thumb never runs past it.
 */
package com.solraro.borrowloan.utils.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider over whole numbers from min to max with tick marks and a text under each end. With more
 * than one tick the thumb stops on the ticks only, spread evenly from min to max. Built in code
 * through {@link Builder}; this bar draws no indicator bubble above the thumb.
 */
public class IndicatorSeekBar extends View {
    private int min;
    private int max;
    /**
     * Always between min and max: build clamps it, and valueAt only yields values in that range.
     */
    private int progress;
    /**
     * Fewer than 2 means no ticks: the thumb then moves in whole-number steps and no dots are
     * drawn.
     */
    private int tickNum;
    /**
     * Thumb size in pixels, converted from dp by build; it is also the height of the thumb's row.
     */
    private int thumbWidth;
    private Drawable thumbDrawable;
    /**
     * Stroke widths in pixels for the grey track right of the thumb and the coloured track left of
     * it.
     */
    private float backgroundTrackSize;
    private float progressTrackSize;
    private int textColor;
    private float textSize;
    private int progressTrackColor;
    private String leftEndText;
    private String rightEndText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;

    private IndicatorSeekBar(Context context) {
        super(context);
    }

    public int getProgress() {
        return progress;
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * With width 300px, no padding and a 36px thumb, the track runs from 18 to 282.
     */
    private float trackLeft() {
        return getPaddingLeft() + thumbWidth / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbWidth / 2f;
    }

    /**
     * Nearest tick to progress: min 0, max 100, 5 ticks and progress 60 give round(60 * 4 / 100) =
     * round(2.4) = 2; it is 0 when there are no ticks or no range.
     */
    private int tickIndex() {
        if (tickNum < 2 || max == min) return 0;
        return Math.round((progress - min) * (tickNum - 1) / (float) (max - min));
    }

    /**
     * Only the first and last ticks carry text; any tick between them gets null.
     */
    private String tickText(int index) {
        if (index == 0) return leftEndText;
        if (index == tickNum - 1) return rightEndText;
        return null;
    }

    /**
     * The value under x: the nearest tick's value when there are ticks, else the nearest whole
     * number.
     */
    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Share of the track left of x, held to 0..1 so touches past either end pick min or max; a
        // track with no width gives 0.
        float fraction = width <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        if (tickNum >= 2) {
            // With min 0, max 100, 5 ticks and x 30% along, the tick is round(1.2) = 1 and the
            // value round(100 / 4) = 25; with no ticks it would be 30.
            int tick = Math.round(fraction * (tickNum - 1));
            return Math.round(min + tick * (max - min) / (float) (tickNum - 1));
        }
        return Math.round(min + fraction * (max - min));
    }

    private void moveTo(float x, boolean fromUser) {
        int value = valueAt(x);
        // Returning on an unchanged value keeps the listener from hearing repeats while the finger
        // stays on one step.
        if (value == progress) return;
        // The old tick is read before progress changes, so the comparison below can see a
        // crossing.
        int oldTick = tickIndex();
        progress = value;
        invalidate();
        if (listener != null) {
            // Progress is passed twice, once as the int and once as the float argument.
            listener.onProgressChanged(this, progress, progress, fromUser);
            int tick = tickIndex();
            if (tick != oldTick) {
                // The text is null unless the new tick is the first or the last.
                listener.onSectionChanged(this, tick, tickText(tick), fromUser);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar's touches go to other views.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once the thumb is grabbed;
                // released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The start is reported with the tick from before the touch moves the thumb.
                if (listener != null) listener.onStartTrackingTouch(this, tickIndex());
                moveTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX(), true);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        // From the top: padding, the thumb row, a 6dp gap, one line of end text at textSize, then
        // padding.
        float height = getPaddingTop() + thumbWidth + dp(6) + paint.getFontSpacing() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float cy = getPaddingTop() + thumbWidth / 2f;
        // Thumb position as a share of the range; 0 when min equals max, so nothing divides by
        // zero.
        float fraction = max == min ? 0 : (progress - min) / (float) (max - min);
        float thumbX = left + fraction * (right - left);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#e5e5e5"));
        paint.setStrokeWidth(backgroundTrackSize);
        // The two segments meet at the thumb: grey to its right, progress colour to its left.
        canvas.drawLine(thumbX, cy, right, cy, paint);
        paint.setColor(progressTrackColor);
        paint.setStrokeWidth(progressTrackSize);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        if (tickNum >= 2) {
            for (int i = 0; i < tickNum; i++) {
                float x = left + i * (right - left) / (tickNum - 1);
                // Ticks at or left of the thumb take the progress colour and the rest grey; the
                // radius is the track width but at least 2dp.
                paint.setColor(x <= thumbX ? progressTrackColor : Color.parseColor("#d5d7e3"));
                canvas.drawCircle(x, cy, Math.max(backgroundTrackSize, dp(2)), paint);
            }
        }
        if (thumbDrawable != null) {
            int half = thumbWidth / 2;
            // The drawable fills a thumbWidth square centred on the thumb point; with no drawable
            // a filled circle of that size is drawn.
            thumbDrawable.setBounds((int) thumbX - half, (int) cy - half, (int) thumbX + half, (int) cy + half);
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(progressTrackColor);
            canvas.drawCircle(thumbX, cy, thumbWidth / 2f, paint);
        }
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // ascent is negative, so subtracting it puts the text's top 6dp below the thumb, matching
        // the height onMeasure reserves.
        float textY = cy + thumbWidth / 2f + dp(6) - paint.ascent();
        if (leftEndText != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            // End texts align to the padding edges, not to the end ticks, which sit half a thumb
            // further in.
            canvas.drawText(leftEndText, getPaddingLeft(), textY, paint);
        }
        if (rightEndText != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightEndText, getWidth() - getPaddingRight(), textY, paint);
        }
    }

    /**
     * All calls come from touch handling, so fromUserTouch is always true here.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /**
     * Sizes are in dp (track and thumb) and sp (text). Only bars without an indicator bubble are
     * drawn, whatever seek bar type, tick type or indicator flag is asked for.
     */
    public static class Builder {
        private final Context context;
        private int min;
        /**
         * Defaults: range 0..100, no ticks, 18dp thumb, 2dp tracks, 13sp text.
         */
        private int max = 100;
        private int progress;
        private int tickNum;
        private int thumbWidth = 18;
        /**
         * Drawable resource id; 0 means no drawable, and a circle is drawn instead.
         */
        private int thumbDrawable;
        private int backgroundTrackSize = 2;
        private int progressTrackSize = 2;
        private int textColor = Color.parseColor("#adadad");
        private int textSize = 13;
        private int progressTrackColor = Color.parseColor("#1f90e6");
        private String leftEndText;
        private String rightEndText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSeekBarType(int type) {
            return this;
        }

        public Builder setTickType(int type) {
            return this;
        }

        public Builder showIndicator(boolean show) {
            return this;
        }

        public Builder setMin(int min) {
            this.min = min;
            return this;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setTickNum(int tickNum) {
            this.tickNum = tickNum;
            return this;
        }

        public Builder setThumbWidth(int dp) {
            this.thumbWidth = dp;
            return this;
        }

        public Builder setThumbDrawable(int resId) {
            this.thumbDrawable = resId;
            return this;
        }

        public Builder setBackgroundTrackSize(int dp) {
            this.backgroundTrackSize = dp;
            return this;
        }

        public Builder setProgressTrackSize(int dp) {
            this.progressTrackSize = dp;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder setProgressTrackColor(int color) {
            this.progressTrackColor = color;
            return this;
        }

        public Builder setLeftEndText(String text) {
            this.leftEndText = text;
            return this;
        }

        public Builder setRightEndText(String text) {
            this.rightEndText = text;
            return this;
        }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.min = min;
            // A max below min is raised to min, giving a one-value bar; progress is then held in
            // range, so 150 with max 100 becomes 100.
            bar.max = Math.max(min, max);
            bar.progress = Math.max(bar.min, Math.min(bar.max, progress));
            bar.tickNum = tickNum;
            // Thumb pixels are truncated to an int: 18dp at density 1.5 is 27.
            bar.thumbWidth = (int) bar.dp(thumbWidth);
            if (thumbDrawable != 0) {
                bar.thumbDrawable = context.getResources().getDrawable(thumbDrawable);
            }
            bar.backgroundTrackSize = bar.dp(backgroundTrackSize);
            bar.progressTrackSize = bar.dp(progressTrackSize);
            bar.textColor = textColor;
            // A size in sp follows the user's font scale as well as the density.
            bar.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
            bar.progressTrackColor = progressTrackColor;
            bar.leftEndText = leftEndText;
            bar.rightEndText = rightEndText;
            return bar;
        }
    }
}
