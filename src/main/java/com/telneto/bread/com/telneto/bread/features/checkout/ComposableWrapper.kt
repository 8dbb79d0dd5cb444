/*
 * Lets a single callable type restart one of six composables. It keeps the kind, an int and a
 * click handler. invoke passes the stored int, not the changed value it receives, as that
 * composable's flags.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubLink
import com.telneto.bread.com.telneto.bread.views.scanning.ScanButton
import com.telneto.bread.features.home.rewards.RewardsButton
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryButton
import composeutils.adjustChangedFlags
import widgets.ActionButton

// Recomposition callback shared by several composables; kind selects the one to restart.
class ComposableWrapper : (Composer, Int) -> Unit {
    val kind: Int
    val intArg: Int
    val onClick: () -> Unit

    /**
     * The third argument is never read. kind is always 1, so intArg goes to AccountHubLink as its
     * first argument instead of as flags.
     */
    constructor(intArg: Int, onClick: () -> Unit, ignored: Int) {
        kind = 1
        this.intArg = intArg
        this.onClick = onClick
    }

    constructor(onClick: () -> Unit, intArg: Int, kind: Int) {
        this.kind = kind
        this.onClick = onClick
        this.intArg = intArg
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The low bit is set before adjusting, so an intArg of 6 is passed as 7.
            0 -> CloseDefault(onClick, composer, adjustChangedFlags(intArg or 1))
            1 -> AccountHubLink(intArg, onClick, composer, adjustChangedFlags(1))
            2 -> ScanButton(onClick, composer, adjustChangedFlags(intArg or 1))
            3 -> RewardsButton(onClick, composer, adjustChangedFlags(intArg or 1))
            4 -> RecoveryButton(onClick, composer, adjustChangedFlags(intArg or 1))
            else -> ActionButton(onClick, composer, adjustChangedFlags(intArg or 1))
        }
    }
}
