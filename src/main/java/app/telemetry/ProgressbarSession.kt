/*
 * Holds one progress bar touch: tap begin and end times, the starting and current progress, the
 * bounds, the touch point and the view size.
 */
package app.telemetry

/**
 * min_progress is nullable while max_progress defaults to 0, so only an unset minimum stays
 * distinct from zero.
 */
data class ProgressbarSession(

    var progressbar_session_id: String? = null,

    var progressbar_tap_begin_timestamp: Long = 0,

    var progressbar_tap_end_timestamp: Long = 0,

    var element_id: Int = 0,

    var initial_progress: Int = 0,

    var x_coordinate: Double? = null,

    var y_coordinate: Double? = null,

    var current_progress: Int = 0,

    var max_progress: Int = 0,

    var min_progress: Int? = null,

    var view_type: String? = null,

    var height: Int? = null,

    var width: Int? = null
)
