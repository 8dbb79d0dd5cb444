package com.telneto.bread.features.menu.composables.sidesDrawer

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import theme.BorderColor
import theme.SelectedColor
import theme.TextColor

data class SideItemData(
    val name: String,
    val calories: StringResource,
    val isSelected: Boolean,
    val onClick: SideItemAction,
    val isFree: Boolean,
    val hasAllergenConflict: Boolean,
    val imageData: AsyncImageData
) {
    val textColor = if(isSelected) SelectedColor else TextColor
    val borderColor = if(isSelected) SelectedColor else BorderColor

    /** [textColor] packed in a long, as the compiled (Java) list renderers read the title's colour. */
    val titleColor: Long get() = textColor.value.toLong()

    /** [borderColor] packed in a long, under the getter name the compiled list renderers read. */
    @get:JvmName("getBorderColor")
    val borderColorValue: Long get() = borderColor.value.toLong()
    /**
     * An allergen conflict outranks the free tag, so a free side with a conflict shows only the
     * conflict tag; null means no tag.
     */
    val tagIconRes = when{
        hasAllergenConflict -> R.drawable.ic_allergen_conflict_tag
        isFree -> R.drawable.ic_free_tag_side_drawer
        else -> null
    }
}
