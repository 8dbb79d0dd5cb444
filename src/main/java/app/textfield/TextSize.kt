package app.textfield

/**
 * The text size of a [TypedTextField]: NORMAL is 16sp, LARGE 30sp.
 */
enum class TextSize {
    NORMAL,
    LARGE,
}
