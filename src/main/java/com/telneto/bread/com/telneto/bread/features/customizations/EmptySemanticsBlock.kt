/*
 * A singleton semantics lambda that sets no properties, usable wherever Compose requires a
 * semantics block.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // intentionally empty
    }
}
