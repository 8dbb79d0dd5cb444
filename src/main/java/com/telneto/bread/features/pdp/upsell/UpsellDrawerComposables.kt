/*
 * Holds a composable icon lambda for the upsell drawer that draws a fixed drawable resource.
 */
package com.telneto.bread.features.pdp.upsell

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource

internal object UpsellDrawerComposables {

    /**
     * The String parameter is ignored, so every caller gets the same image.
     */
    val torsaDexIconContent: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ico_sip_club),
            contentDescription = ""
        )
    }
}
