package com.telneto.bread.account.models

/** The sign-up values that pickers fill in: the birthday's month and day, as the form sends them. */
class SignUpForm {
    var birthMonth: String? = null
    var birthDay: String? = null
}
