/*
 * Renders one 30dp, Mustard-tinted star of a rating row by comparing its own index with the number
 * of stars to fill. The instance is called as a composable through its invoke operator, so a
 * caller builds one per position and invokes it.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource
import theme.Mustard

/**
 * With count 3, index 3 draws a filled star and index 4 draws an outlined one.
 */
class PostCancellationIcon(val index: Int, val count: Int){
    @Composable
    operator fun invoke(){
        // Stars up to the current count are filled, the rest are outlined
        if (index <= count) {
            Icon(
                modifier = Modifier
                    .size(30.dp),
                painter = rememberVectorPainter(Icons.Filled.Star),
                tint = Mustard,
                contentDescription = null
            )
        } else {

            Icon(
                modifier = Modifier
                    .size(30.dp),
                painter = painterResource(R.drawable.star_rate_outlined),
                tint = Mustard,
                contentDescription = null
            )
        }
    }
}
