// Stand-in for Braze's Month.
package com.braze.enums;

/** Months of a date of birth. */
public enum Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    /** The month for a zero-based index, or null. */
    public static Month getMonth(int index) {
        return index >= 0 && index < 12 ? values()[index] : null;
    }
}
