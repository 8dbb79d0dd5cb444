package app.ui.layout2

/**
 * A rounded rectangle's bounds with each corner's radius packed in a Long (x in the high 32 bits,
 * y in the low 32 bits, as float bits).
 */
data class CornerRadii(
  val left: Float,
  val top: Float,
  val right: Float,
  val bottom: Float,
  val topLeft: Long,
  val topRight: Long,
  val bottomRight: Long,
  val bottomLeft: Long
)
