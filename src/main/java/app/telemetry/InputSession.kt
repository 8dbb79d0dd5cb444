/*
 * Holds the typing data for one input field: focus and typing times, key and deletion lists,
 * autofill lists, counts and view size. Every property has a default, so an empty instance can be
 * built first and filled in as events arrive.
 */
package app.telemetry

/**
 * The four val lists start as empty ArrayLists that can be appended to but not replaced. is_pasted
 * and is_hardware_keyboard are fixed at construction and change only through copy(). List elements
 * are typed Any, so nothing checks what each list holds.
 */
data class InputSession(
    var input_session_id: String? = null,

    var element_id: Int = 0,

    var input_session_start_timestamp: Long = 0,

    var focus_start_timestamp: Long = 0,

    var focus_stop_timestamp: Long = 0,

    var focus_method: String? = null,

    val is_pasted: Boolean = false,

    val is_hardware_keyboard: Boolean? = false,

    var view_type: String? = null,

    var threshold: Int? = null,

    var epoch_autofill: ArrayList<Any>? = null,

    var autofilled_item_indices: ArrayList<Any>? = null,

    var autofilled_item_coordinates: ArrayList<Any>? = null,

    var first_character_timestamp: Long = 0,

    var last_character_timestamp: Long = 0,

    val all_epoch_input_keys: ArrayList<Any> = arrayListOf(),

    val epoch_input_keys: ArrayList<Any> = arrayListOf(),

    val ms_difference_between_characters: ArrayList<Any> = arrayListOf(),

    val all_ms_difference_between_characters: ArrayList<Any> = arrayListOf(),

    val epoch_deletions: ArrayList<Any> = arrayListOf(),

    var input_length: Int = 0,

    var number_of_keys_tapped: Int = 0,

    var current_ms_per_character: Float = 0.0f,

    var ms_total_time_focused: Int = 0,

    var height: Int? = null,

    var width: Int? = null
)
