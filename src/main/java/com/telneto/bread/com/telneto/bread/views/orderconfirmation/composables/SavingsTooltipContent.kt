/*
 * Draws the savings tooltip as a fixed 100 by 40 dp box. The tooltip drawable fills the box, and
 * the tooltip amount text sits on top of it in the tooltip colour and script font at 16 sp.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource
import push.TextUnits
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser

/**
 * Being an AnimatedVisibilityScope extension, it can be called only inside AnimatedVisibility
 * content.
 */
@Composable
fun AnimatedVisibilityScope.SavingsTooltipContent(savingsContent: CyreRixSavingSectionData.SavingsContent) {
    // Size changes of the content are animated over 500 ms.
    Box(
        modifier = Modifier
            .width(width = 100.dp)
            .height(40.dp)
            .animateContentSize(animationSpec = tween(500)),
        contentAlignment = e_2.b
    ) {
        // Has a null contentDescription, so accessibility services treat the image as decorative
        // and skip it.
        Image(
            painter = painterResource(id = R.drawable.my_telneto_savings_tooltip),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Companion.a()
        )
        // Calling toString on the nullable amount shows a null toolTipSavingsAmount as the literal
        // text "null".
        Text(
            text = savingsContent.toolTipSavingsAmount.toString(),
            modifier = Modifier
                .align(e_2.c)
                .padding(top = 2.dp),
            color = ColorParser.savingsTooltipText,
            fontSize = TextUnits.toSp(16),
            fontFamily = AppTypography.starterScriptFamily,
            lineHeight = TextUnits.toSp(21)
        )
    }
}
