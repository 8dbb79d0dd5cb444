package filter

/**
 * The pick-up types a cafe search can be narrowed to; [displayString] names the type in the
 * filter's analytics event ("… - Curbside Pick-Up").
 */
enum class FilterType(val displayString: String) {
    IN_CAFE("In-Cafe"),
    CURBSIDE("Curbside"),
    DRIVE_THRU("Drive-Thru"),
}
