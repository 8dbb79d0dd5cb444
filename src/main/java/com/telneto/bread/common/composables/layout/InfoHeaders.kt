package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A screen's explanatory header under its top bar: an optional picture, the title, subtitle and a note. */
object InfoHeaders {

    @Composable
    @JvmStatic
    fun infoHeader(
        modifier: Modifier, title: String, subtitle: String?, note: String?, image: Int?,
        composer: Composer? = null, changed: Int = 0,
    ) {
        Column(modifier) {
            image?.let { Image(painterResource(it), null) }
            Text(title)
            subtitle?.let { Text(it) }
            note?.let { Text(it) }
        }
    }
}
