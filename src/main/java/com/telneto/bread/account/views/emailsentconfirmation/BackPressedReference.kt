/*
 * Wraps a back-press dispatcher as a no-argument function that triggers its back handling each
 * time it is invoked.
 */
package com.telneto.bread.account.views.emailsentconfirmation

import androidx.activity.OnBackPressedDispatcher

class BackPressedReference(
    private val receiver: OnBackPressedDispatcher,
) : () -> Unit {
    override fun invoke() {
        receiver.onBackPressed()
    }
}
