/*
 * Draws a list of strings as a wheel whose selectedIndex row sits at the view's vertical centre. A
 * drag shifts every row by offsetY. On release, the offset plus any fling bonus is turned into a
 * whole number of rows, the index is clamped, offsetY returns to 0 and the listener is told.
 * setItems changes the list and index without notifying.
 */
package com.android.carpooldriver.customwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.carpooldriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示5行，中间一行为选中项，拖动或快速滑动后按整行停下
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels from 40dp, e.g. 80px at density 2, which makes the wheel 400px tall.
     */
    private final int itemHeight;
    private final int selColor;
    private final int norColor;
    private final int minFlingVelocity;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private float offsetY;//拖动中的偏移量
    /**
     * Y of the previous touch event, so each move adds only its own delta to offsetY.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        selColor = getResources().getColor(R.color.color_333333);
        norColor = getResources().getColor(R.color.color_999999);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> items, int selectedIndex) {
        this.items = items;
        // Stored as given; only select clamps an index into range.
        this.selectedIndex = selectedIndex;
        offsetY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        //选中行上下的分隔线
        paint.setColor(norColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Shifts text so its glyphs centre on the row's y; ascent is negative, so ascent -15 and
        // descent 4 give +5.5.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // E.g. centre 200, row height 80, selected 3, row 4 and offset -30 give y 250.
            float y = centerY + (i - selectedIndex) * itemHeight + offsetY;
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                // The colour follows whichever row is within half a row of the centre, so it moves
                // during a drag.
                paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? selColor : norColor);
                canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a parent container from taking over the gesture once it starts here.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            // A DOWN only records lastY, so the first move measures from the touch point.
            offsetY += event.getY() - lastY;
        }
        lastY = event.getY();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Units of 1000 give pixels per second; the tracker is recycled and a new one is
            // obtained by the next gesture.
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            //快速滑动时再按速度多走约0.1秒的距离，向下滑选中前面的项
            float distance = offsetY + (Math.abs(velocity) > minFlingVelocity ? velocity * 0.1f : 0);
            // E.g. offset -100, velocity -2000, row 80: distance -300, and -3.75 rounds to -4, so
            // the selection moves 4 rows on; a drag up picks later items.
            select(selectedIndex - Math.round(distance / itemHeight));
        } else {
            invalidate();
        }
        return true;
    }

    private void select(int index) {
        // Clamps to 0..size-1; an empty list gives 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
        offsetY = 0;
        invalidate();
        // The listener fires on every release, even if the index is unchanged, but never for an
        // empty list.
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
