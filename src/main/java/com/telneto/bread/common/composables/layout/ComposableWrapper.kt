/*
 * Stores the arguments for one of two composable calls and replays them when invoked as a
 * (Composer, Int) -> Unit. The private constructor records an index that picks the target. The two
 * public constructors fix that index at 0 or 1 and place their typed arguments into shared untyped
 * fields, which invoke casts back to the types that constructor accepted.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.i2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.updateChangedFlags
import com.adobe.marketing.mobile.internal.util.o
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType

// Recomposes ImageWithBadge (index 0) or o (index 1) with the stored arguments
class ComposableWrapper private constructor(
    val index: Int,
    val content: Any?,
    val state: Any?,
    val changedFlags: Int,
    val enabled: Boolean,
    val label: String?,
    val callback: Any?,
    val changedBits: Int
) : (Composer, Int) -> Unit {

    /**
     * Index 0 replays ImageWithBadge on an i2_2 receiver; here callback holds a String, not a
     * function.
     */
    constructor(
        content: i2_2,
        state: () -> Unit,
        changedFlags: Int,
        enabled: Boolean,
        label: String?,
        callback: String?,
        changedBits: Int
    ) : this(0, content, state, changedFlags, enabled, label, callback, changedBits)

    /**
     * Index 1 targets o; note the parameter order differs from the field order, so changedFlags
     * and changedBits are passed by name position here.
     */
    constructor(
        content: FulfillmentTimeType,
        state: n2_2,
        enabled: Boolean,
        callback: (String) -> Unit,
        label: String?,
        changedFlags: Int,
        changedBits: Int
    ) : this(1, content, state, changedFlags, enabled, label, callback, changedBits)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Any index other than 0 takes the second branch, and each cast only succeeds if the
        // object came from the matching constructor.
        when (index) {
            // Setting the lowest bit with or 0b1 before updateChangedFlags marks the call as
            // forced; each branch applies this to a different stored field.
            0 -> (content as i2_2).ImageWithBadge(
                state as () -> Unit,
                changedFlags,
                enabled,
                label,
                callback as String?,
                composer,
                updateChangedFlags(changedBits or 0b1)
            )
            else -> o(
                content as FulfillmentTimeType,
                state as n2_2,
                enabled,
                callback as (String) -> Unit,
                label,
                composer,
                updateChangedFlags(changedFlags or 0b1),
                changedBits,
            )
        }

    }
}
