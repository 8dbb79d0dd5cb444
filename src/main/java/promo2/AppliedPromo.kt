/*
 * Holds one applied promo: title and description resources and an active flag.
 */
package promo2

import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.StringResource
import app.ui.typography.ColorParser

data class AppliedPromo(
    val title: StringResource,
    val description: StringResource,
    val isActive: Boolean
) {
    /**
     * Set once at construction from isActive.
     */
    val background: Color = if (isActive) ColorParser.promoActive else ColorParser.promoInactive
}
