/*
 * Rounds a calorie amount to a display step and renders it as text, with the placement appended
 * when one is given; formatCaloriesWithoutLabel ignores its formatter argument and passes a null
 * placement.
 */
package com.telneto.bread.common.utils;

import javax.inject.Inject;

public final class CalorieFormatter {

    @Inject
    public CalorieFormatter() {
    }

    /**
     * Amounts of 50 and up round to the nearest 10 (123 gives 120), 5 up to 50 round to the
     * nearest 5 (17 gives 15), and anything lower stays 0; placement "X" then yields "15 Cal X".
     */
    public static String formatCalories(final String placement, final double calories) {
        final boolean frontOfPackage = ( null != placement );
        int roundedCalories = 0;
        if ( calories >= 50 )
        {
            roundedCalories = ( int ) ( Math.round( calories / 10 ) * 10 );
        }
        else if ( calories >= 5 )
        {
            roundedCalories = ( int ) ( Math.round( calories / 5 ) * 5 );
        }

        if ( frontOfPackage )
        {
            return roundedCalories + " Cal " + placement;
        }
        return roundedCalories + " Cal";
    }

    public static String formatCaloriesWithoutLabel(final CalorieFormatter formatCaloriesWithoutLabel, final double calories) {
        return formatCalories(null, calories);
    }
}
