/*
 * Computes a density factor as horizontal dpi divided by the default density; for example, an xdpi
 * of 320 gives 2.0.
 */
package com.telneto.bread.common.utils

import android.content.Context
import android.util.DisplayMetrics

class DisplayDensity(context: Context){
    val density = (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
}
