/*
 * Injectable class with no state and no behaviour beyond its empty constructor.
 */
package com.telneto.bread.common.utils;

import javax.inject.Inject;

public class PlaceholderHelper {

    @Inject
    public PlaceholderHelper() {

    }

}
