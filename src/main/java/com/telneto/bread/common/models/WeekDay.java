package com.telneto.bread.common.models;

/**
 * The days of a café's week, Monday first (index 0), under the names the hours service keys them
 * by and the hours table shows.
 */
public enum WeekDay {
    MON("Monday"),
    TUE("Tuesday"),
    WED("Wednesday"),
    THU("Thursday"),
    FRI("Friday"),
    SAT("Saturday"),
    SUN("Sunday");

    private final String dayName;

    WeekDay(String dayName) {
        this.dayName = dayName;
    }

    public String getDayName() {
        return dayName;
    }

    /** The day at [index] of the week, 0 for Monday to 6 for Sunday. */
    public static WeekDay forIndex(int index) {
        return values()[index];
    }
}
