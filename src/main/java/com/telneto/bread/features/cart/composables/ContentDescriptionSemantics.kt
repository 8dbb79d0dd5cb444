/*
 * Sets a node's content description from a StringResource passed with a context to k_2.R, and kind
 * decides how a null resource is treated.
 */
package com.telneto.bread.features.cart.composables

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import kotlin.jvm.functions.Function1

/** Semantics block that sets the content description resolved from a string resource. */
class ContentDescriptionSemantics(
    private val contentDescription: StringResource?,
    private val context: Context,
    private val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            // Kinds 0 and 1 behave the same and require a non-null resource; null throws
            // NullPointerException at the !!.
            0 -> {
                semantics.contentDescription = k_2.R(contentDescription!!, context)
            }
            1 -> {
                semantics.contentDescription = k_2.R(contentDescription!!, context)
            }
            else -> {
                // Any other kind tolerates null by leaving the content description unset.
                val contentDescription = contentDescription
                if (contentDescription != null) {
                    semantics.contentDescription = k_2.R(contentDescription, context)
                }
            }
        }
    }
}
