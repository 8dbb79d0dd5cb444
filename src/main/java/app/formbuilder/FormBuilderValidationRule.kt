/*
 * Pairs a PasswordRule with its state; the one-argument constructor starts at INITIAL.
 */
package app.formbuilder

data class FormBuilderValidationRule(
    val state: FormBuilderState,
    val rule: PasswordRule
) {
    constructor(rule: PasswordRule) : this(
        FormBuilderState.INITIAL,
        rule
    )
}
