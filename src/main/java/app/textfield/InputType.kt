package app.textfield

/**
 * The kind of value a form text field takes; picks its keyboard and formatting.
 */
enum class InputType {
    TEXT,
    NUMBER,
    CODE,
    PASSWORD,
    PHONE,
    PHONE_EXTENSION,
    OTP,
}
