/*
 * Builds the login view state, starting its login type at DismissReason.NONE when constructed.
 */
package com.telneto.bread.common.views.login

import app.orderui.ComposeUtils

class LoginStateHolder {
    init {
        val loginType = DismissReason.NONE
        ComposeUtils.createState(ViewState(loginType))
    }

    data class ViewState(
        val loginType: DismissReason = DismissReason.NONE
    )
}
