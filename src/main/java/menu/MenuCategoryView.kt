/*
 * Holds what one menu category row needs to render: text, colors, images, availability and styling
 * flags.
 */
package menu

import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CategoryType

/**
 * When not given, contentDescription repeats the name, isAvailable is true, and isTorsaDex and
 * useCustomCategoryStyling are false.
 */
data class MenuCategoryView(
    val name: String,
    val categoryId: Long,
    val comboId: Long,
    val contentDescription: StringResource = StringResource(name),
    val subTitle: StringResource?,
    val titleColor: Color,
    val subTitleColor: Color,
    val imageData: AsyncImageData,
    val backgroundImageData: AsyncImageData?,
    val categoryType: CategoryType?,
    val isEldaVo: Boolean,
    val tags: List<String>?,
    val isAvailable: Boolean = true,
    val isTorsaDex: Boolean = false,
    val useCustomCategoryStyling: Boolean = false,
)
