/*
 * Holds two static o_2 values that wrap the map and call icon singletons, built once in the static
 * initializer and read by CafeRecoveryContent when it builds its row.
 */
package com.telneto.bread.views.orderconfirmation.recovery;

import r1.o_2;

/**
 * Composable icon content used by the cafe recovery buttons.
 */
public final class RecoveryIcons {

    public static final RecoveryIcons instance = new RecoveryIcons();
    public static final o_2 mapIcon;
    public static final o_2 callIcon;

    static {
        MapIconContent mapIconContent = MapIconContent.instance;
        mapIcon = new o_2(-1125264754, mapIconContent, false);
        CallIconContent callIconContent = CallIconContent.instance;
        callIcon = new o_2(510100997, callIconContent, false);
    }
}
