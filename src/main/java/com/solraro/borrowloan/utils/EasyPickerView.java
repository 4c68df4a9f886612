/*
 * Vertical wheel view that draws a list of strings around a fixed middle row and lets touch change
 * which one sits there. setDataList fills the list and keeps curIndex valid. onTouchEvent turns a
 * drag into a new curIndex plus a pixel offset, and a tap into a jump by whole rows. onDraw places
 * every entry from curIndex and offsetY, the only state shared between touch handling and drawing.
 */
package com.solraro.borrowloan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the entries stand in a column and the one in the middle row is the chosen one.
 * Dragging moves the column row by row; tapping an entry above or below the middle brings it there.
 */
public class EasyPickerView extends View {
    /**
     * Used only in onMeasure, for a preferred height of five 40dp rows.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> dataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final float textSize;
    private final int touchSlop;
    /**
     * -1 means no entries; while the list is non-empty it stays within 0..size-1.
     */
    private int curIndex = -1;
    private int downIndex;
    private float downY;
    /**
     * Pixel part of a drag not yet counted in whole rows; zero whenever no drag is under way.
     */
    private float offsetY;
    private boolean dragging;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // A move must go past this distance before it counts as a drag, so a shaky tap stays a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the entries. The chosen index stays where it was when the new list is long enough,
     * else it moves to the first entry (-1 for an empty list).
     */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (dataList.isEmpty()) {
            curIndex = -1;
        } else if (curIndex < 0 || curIndex >= dataList.size()) {
            curIndex = 0;
        }
        invalidate();
    }

    /**
     * Index of the entry in the middle row, or -1 when there are no entries.
     */
    public int getCurIndex() {
        return curIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        for (int i = 0; i < dataList.size(); i++) {
            // Each entry sits as many rows from the middle as its distance from curIndex, shifted
            // by the drag offset.
            float y = centerY + (i - curIndex) * rowHeight + offsetY;
            // Entries more than a row outside the view are skipped; the extra row lets partly
            // visible ones still draw.
            if (y < -rowHeight || y > getHeight() + rowHeight) continue;
            // Highlighting waits until the column has come to rest.
            boolean chosen = i == curIndex && offsetY == 0;
            paint.setColor(Color.parseColor(chosen ? "#1f90e6" : "#adadad"));
            paint.setTextSize(chosen ? textSize * 1.2f : textSize);
            // Shifting the baseline by half of descent plus ascent centres the glyphs on y rather
            // than sitting them on it.
            canvas.drawText(dataList.get(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = curIndex;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) dragging = true;
                if (dragging) {
                    // With rowHeight 100px, dragging up 130px from index 3 gives dy -130, index 3
                    // - round(-1.3) = 4 and offset -130 - (3 - 4) * 100 = -30, so entry 4 is drawn
                    // 30px above the middle.
                    curIndex = clamp(downIndex - Math.round(dy / rowHeight));
                    offsetY = dy - (downIndex - curIndex) * rowHeight;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap picks the row under the finger.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    // With rowHeight 100px, a tap 85px below the middle gives round(0.85) = 1, the
                    // next entry; clamp stops at the list's ends.
                    curIndex = clamp(curIndex + rows);
                    performClick();
                }
                // Dropping the offset snaps the column so curIndex sits exactly in the middle row.
                offsetY = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int clamp(int index) {
        // Called only with a non-empty list, so the upper bound is at least 0.
        return Math.max(0, Math.min(dataList.size() - 1, index));
    }
}
