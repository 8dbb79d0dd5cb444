package app.text.style

class TextMotion(
  val linearity: Linearity,

  /**
   * Whether or not glyphs should be able to be placed on subpixel locations, or if they should be
   * rounded to pixels.
   */
  val subpixel: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextMotion) return false
    val linearityEquals = linearity == other.linearity
    val subpixelEquals = subpixel == other.subpixel
    return linearityEquals && subpixelEquals
  }

  /**
   * Uses exactly the fields equals compares, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = linearity.hashCode()
    result = 31 * result + subpixel.hashCode()
    return result
  }

  override fun toString(): String {
    // Compared with equals, so any instance matching a preset's fields prints its name; every
    // other combination prints Invalid.
    return when (this) {
      Static -> "TextMotion.Static"
      Animated -> "TextMotion.Animated"
      else -> "Invalid"
    }
  }

  companion object {
    val Static = TextMotion(
      linearity = Linearity.Static,
      subpixel = false,
    )

    val Animated = TextMotion(
      linearity = Linearity.Animated,
      subpixel = true
    )
  }
}
