package placement

/** A horizontal placement of a layout's children, as a bias from -1 (start) to 1 (end). */
class AlignmentOption(val bias: Float)

/** The placements compiled layouts read; [defaultOption] is the start edge. */
object AlignmentOptions {
    @JvmField
    val defaultOption = AlignmentOption(-1f)
}
