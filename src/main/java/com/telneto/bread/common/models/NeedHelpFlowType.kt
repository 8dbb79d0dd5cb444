package com.telneto.bread.common.models

/** How a "need help signing in" request finds the account: by e-mail, phone number or loyalty card. */
enum class NeedHelpFlowType {
    EMAIL,
    PHONE,
    LOYALTY
}
