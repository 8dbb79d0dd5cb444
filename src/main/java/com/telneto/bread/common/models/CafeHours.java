/*
 * Holds a pair of display strings, a day range and an hours range. They are set together by the
 * two-argument constructor or separately by setters; the no-argument constructor leaves both null.
 */
package com.telneto.bread.common.models;

public class CafeHours {
    private String mDayRangeString;
    private String mHoursRangeString;

    public CafeHours() {}

    public CafeHours(String dayRangeString, String hoursRangeString) {
        mDayRangeString = dayRangeString;
        mHoursRangeString = hoursRangeString;
    }

    public String getDayRangeString() {
        return mDayRangeString;
    }

    public void setDayRangeString(String dayRangeString) {
        mDayRangeString = dayRangeString;
    }

    public String getHoursRangeString() {
        return mHoursRangeString;
    }

    public void setHoursRangeString(String hoursRangeString) {
        mHoursRangeString = hoursRangeString;
    }

}
