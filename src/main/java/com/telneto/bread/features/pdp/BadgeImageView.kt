package com.telneto.bread.features.pdp

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.telneto.bread.features.menu.productgrid.ProductBadge

/** The product page's badge: the tag's text in its colour, read out by its accessibility text. */
@Composable
fun BadgeImageView(fragment: Fragment, imageTag: ProductBadge?) {
    imageTag?.displayText?.let { Text(text = it, color = imageTag.textColor) }
}
