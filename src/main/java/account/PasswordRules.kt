package account

/**
 * The password rules of an account flow: the shortest password the flow accepts (the longest is
 * 20 in every flow, see app.account.PasswordValidator).
 */
enum class PasswordRules(val length: Int) {
    SIGN_IN(6),
}
