// Stand-in for com.haibin.calendarview.CalendarView: a month grid where a date range is picked by two taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private int year;
    private int month;
    private Calendar first;
    private Calendar last;
    private OnMonthChangeListener monthChangeListener;

    /**
     * Range picking is always on here; the library needs range select mode to be set first.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = getCurYear();
        month = getCurMonth();
        showMonth();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * smoothScroll is ignored, so the month switches at once, and no month limit is checked,
     * unlike the library, which keeps within its set year range.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    //选中范围不完整时返回空列表
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (first == null || last == null) {
            return list;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(first.getYear(), first.getMonth() - 1, first.getDay());
        Calendar day = first;
        while (day.key() <= last.key()) {
            list.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return list;
    }

    private void moveMonth(int step) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1 + step, 1);
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    //第一次点击定起点，第二次定终点；范围完整后再点或点在起点之前则重新开始
    private void onDayClick(Calendar day) {
        if (first == null || last != null || day.key() < first.key()) {
            first = day;
            last = null;
        } else {
            last = day;
        }
        showMonth();
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < (offset + days + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= days) {
                Calendar day = new Calendar(year, month, dayOfMonth);
                cell.setText(String.valueOf(dayOfMonth));
                cell.setOnClickListener(v -> onDayClick(day));
                if (first != null && day.key() >= first.key()
                        && day.key() <= (last == null ? first : last).key()) {
                    // The highlight colour is fixed rather than read from the view's attributes as
                    // in the library.
                    cell.setBackgroundColor(Color.parseColor("#3B7CFF"));
                    cell.setTextColor(Color.WHITE);
                }
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
