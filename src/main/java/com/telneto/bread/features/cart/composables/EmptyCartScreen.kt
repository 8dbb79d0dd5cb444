/*
 * Shows the empty-cart state from an EmptyCart: an optional icon, an optional title, a description
 * and an action button, stacked in one column. The title, description and button label are each
 * passed through k_2.R with the current context before layout. The button hands taps straight to
 * data.action.onClick, and each child has its own test tag for UI tests.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cart.ui.EmptyCart
import coil.util.k_2
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.extensions.withTestTag
import theme.AppColors
import app.ui.typography.AppTypography

@Composable
fun EmptyCartContent(data: EmptyCart) {
    // These values are read on every recomposition, so the three strings are recomputed each time
    // the content is redrawn.
    val context = LocalContext.current
    val backgroundColor = Color.d
    // Whether this result is empty later decides if the title is drawn at all.
    val titleText = k_2.R(data.title, context)
    val descriptionText = k_2.R(data.description, context)
    // action is used without a null check, so it is always present; its label and onClick both
    // feed the single button.
    val actionButtonData = data.action
    val actionButtonLabel: String = k_2.R(actionButtonData.label, context)

    // Background comes before padding, so the 15 dp inset is tinted as well. The test tag covers
    // the whole column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(15.dp)
            .withTestTag("empty_cart"),
        verticalArrangement = Arrangement.f,
        horizontalAlignment = Alignment.o
    ) {
        // The icon is decorative (no content description), and when given it is drawn at 50x50 dp
        // whatever the drawable's own size.
        data.iconResId?.let { icon ->
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .withTestTag("empty_cart_icon")
                .size(50.dp, 50.dp),
        )
        }

        // The title is optional and only shown when it resolves to some text
        if (titleText.isNotEmpty())
            Text(
                text = titleText,
                modifier = Modifier.withTestTag("empty_cart_title"),
                style = AppTypography.heading3,
            )

        // Unlike the title, the description is always drawn, even when its text is empty.
        Text(
            text = descriptionText,
            modifier = Modifier.withTestTag("empty_cart_description"),
            color = AppColors.secondaryText,
            style = AppTypography.body1,
        )

        // The spacer is the only gap between the description and the button.
        addHeightSpacer()

        // The button never shows a loading state from here; a tap runs the action.
        ButtonWithStyle(
            text = actionButtonLabel,
            modifier = Modifier.withTestTag("empty_cart_action_button"),
            onClick = actionButtonData.onClick,
        )
    }
}
