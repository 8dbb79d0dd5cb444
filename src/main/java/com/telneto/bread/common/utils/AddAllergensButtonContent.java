package com.telneto.bread.common.utils;

/**
 * Reads a cafe flag that arrives as text ("true"/"false", "Y"/"N", "1"/"0") as a boolean; a
 * missing or unknown value is false. CafeModel's text constructor passes its drive-thru and
 * community-room flags through it.
 */
public final class AddAllergensButtonContent {
    private AddAllergensButtonContent() {}

    public static boolean item(String value) {
        if (value == null) {
            return false;
        }
        String flag = value.trim();
        return flag.equalsIgnoreCase("true") || flag.equalsIgnoreCase("y")
                || flag.equalsIgnoreCase("yes") || flag.equals("1");
    }
}
