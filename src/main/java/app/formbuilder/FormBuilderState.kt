package app.formbuilder

/** Where a form field's rule stands: not checked yet (an empty value), met, or not met. */
enum class FormBuilderState {
    INITIAL,
    SUCCESS,
    ERROR
}
