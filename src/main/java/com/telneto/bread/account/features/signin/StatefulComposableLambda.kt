package com.telneto.bread.account.features.signin

import androidx.compose.runtime.Composer
import app.orderui.ComposeUtils

/**
 * kind selects the composable: 0 top bar, 1 fields, 2 header, 3 web view host, anything else the
 * full content.
 */
class StatefulComposableLambda(val state: SignInUiState, val changed: Int, val kind: Int) : Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    /**
     * The flags argument is ignored; each call passes the captured changed value with bit 0 set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when(kind){
            0 -> SignInTopBar(state, composer, ComposeUtils.updateChangedFlags(changed or 1))
            1 -> SignInFields(state, composer, ComposeUtils.updateChangedFlags(changed or 1))
            2 -> SignInHeader(state, composer, ComposeUtils.updateChangedFlags(changed or 1))
            3 -> SignInWebViewHost(state, composer, ComposeUtils.updateChangedFlags(changed or 1))
            else -> SignInContent(state, composer, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
