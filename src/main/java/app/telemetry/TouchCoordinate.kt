/*
 * Holds one touch as read-only values: its time, position and view size; change it through copy().
 */
package app.telemetry

data class TouchCoordinate(
    val timeStamp: Long = 0,

    val x: Double? = null,

    val y: Double? = null,

    val height: Int? = null,

    val width: Int? = null
)
