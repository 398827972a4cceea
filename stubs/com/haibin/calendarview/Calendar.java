// Stand-in for CalendarView's day (com.haibin.calendarview).
package com.haibin.calendarview;

/**
 * equals is not overridden, unlike the library's Calendar, which compares year, month and day.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
