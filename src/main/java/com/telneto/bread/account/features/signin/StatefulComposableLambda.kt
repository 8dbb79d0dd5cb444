package com.telneto.bread.account.features.signin

import androidx.compose.runtime.Composer
import app.orderui.ComposeUtils

/**
 * kind selects the composable: 0 top bar, 1 fields, 2 header, 3 web view host, anything else the
 * full content.
 */
class StatefulComposableLambda(val state: SignInUiState, val changed: Int, val kind: Int) : Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    /**
     * The composer and flags arguments are ignored; each composable is called with the state only.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when(kind){
            0 -> SignInTopBar(state)
            1 -> SignInFields(state)
            2 -> SignInHeader(state)
            3 -> SignInWebViewHost(state)
            else -> SignInContent(state)
        }
    }
}
