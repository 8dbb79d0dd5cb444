/*
 * Builds an ARGB color int from a hex string and a percentage alpha.
 */
package com.telneto.bread.common.models

import android.graphics.Color
import com.telneto.bread.common.extensions.parseColorOrNull

data class ColorWithAlpha(
  val hex: String?,
  val alpha: Int?
) {
  val color: Int
    get() {
      // A null or unparseable hex falls back to black; the hex's own alpha is dropped.
      val baseColor = hex?.parseColorOrNull() ?: Color.BLACK
      // Percent to 0..255: 50 gives 127, null gives 0, 101 is capped at 255.
      val alphaColor = ((alpha ?: 0) * 2.55).toInt().coerceAtMost(255)
      val red = Color.red(baseColor)
      val green = Color.green(baseColor)
      val blue = Color.blue(baseColor)
      return Color.argb(alphaColor, red, green, blue)
    }
}
