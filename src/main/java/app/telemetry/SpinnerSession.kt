/*
 * Records a spinner tap with local and screen coordinates, plus the chosen item and when it was
 * chosen.
 */
package app.telemetry

/**
 * selected_item_index defaults to 0, so an unset selection looks the same as index 0.
 */
data class SpinnerSession(

    var spinner_session_id: String? = null,

    var spinner_tap_timestamp: Long = 0,

    var x_coordinate: Double? = null,

    var y_coordinate: Double? = null,

    var screen_x_coordinate: Double? = null,

    var screen_y_coordinate: Double? = null,

    var selected_item_index: Int = 0,

    var selected_item_timestamp: Long = 0,

    var element_id: Int = 0,

    var height: Int? = null,

    var width: Int? = null
)
