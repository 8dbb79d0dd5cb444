package com.telneto.bread.views.menu.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.common.composables.layout.RemoteImage
import menu.MenuCategoryView

/** One menu category tile: its image, name (in its title colour) and subtitle; a tap hands the category to [onClick]. */
@Composable
fun MenuCategoryItem(category: MenuCategoryView, onClick: (MenuCategoryView) -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().clickable { onClick(category) }) {
        RemoteImage(category.imageData)
        Text(category.name, color = category.titleColor)
        category.subTitle?.let { Text(coil.util.k_2.R(it, context), color = category.subTitleColor) }
    }
}
