package com.telneto.bread.views.menu.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import menu.MenuCategoryView

/**
 * One menu category tile: its image, name (in its title colour) and subtitle; a tap hands the
 * category to [onClick].
 */
@Composable
fun MenuCategoryItem(category: MenuCategoryView, onClick: (MenuCategoryView) -> Unit) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(category) }) {
        AsyncImage(model = category.imageData.uri, contentDescription = category.imageData.contentDescription)
        Text(text = category.name, color = category.titleColor)
        category.subTitle?.let { Text(text = coil.util.k_2.R(it, context), color = category.subTitleColor) }
    }
}
