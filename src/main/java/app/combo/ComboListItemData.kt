/*
 * Holds all the values ComboListItem shows and the callbacks it calls. Every field has a default:
 * empty text hides optional lines, a null stage hides the badge, and the callbacks do nothing.
 */
package app.combo

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AvailabilityStage

data class ComboListItemData(
    val name: String = "",
    val customizationsText: String = "",
    val description: StringResource = StringResource(""),
    val onItemClick: () -> Unit = {},
    val onReplace: () -> Unit = {},
    val imageData: AsyncImageData? = null,
    val selectedAllergens: String = "",
    val isRetired: Boolean = false,
    val availabilityStage: AvailabilityStage? = null,
    val highSodium: Boolean = false,
)
