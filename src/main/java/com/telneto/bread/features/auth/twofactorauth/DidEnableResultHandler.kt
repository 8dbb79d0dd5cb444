package com.telneto.bread.features.auth.twofactorauth

import android.content.Intent
import app.model.NavigationContext

/**
 * Ends the two-step verification flow with whether it was turned on: the activity's result is
 * 12344321 with the "didEnable" extra, then the activity closes.
 */
class DidEnableResultHandler(private val navigator: NavigationContext) : (Boolean) -> Unit {
    override fun invoke(didEnable: Boolean) {
        val intent = Intent()
        intent.putExtra("didEnable", didEnable)
        navigator.activity.setResult(12344321, intent)
        navigator.activity.finish()
    }
}
