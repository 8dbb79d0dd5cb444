/*
 * Draws a points toggle block: a title row with a checkbox bound to data.toggleState and
 * data.onToggle, followed by optional extra text. The texts are resolved once up front, with the
 * toggle's current value picking between the toggled and untoggled description title and
 * description. When isDisclaimerAlwaysVisible is set, those descriptions are shown inside an l_2.j
 * container; otherwise only the disclaimer can appear, and only while the toggle is on.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.ui.ToggleSetting
import app.ui.text.StyledText
import app.ui.text.TextType
import app.textfield.StatefulCheckboxRow
import app.ui.typography.ColorParser
import coil.util.k_2
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.composables.layout.addWidthSpacer

/** Points toggle section: title with toggle, then a description card or the disclaimer. */
@Composable
public fun PointsBoxContent(
    data: ToggleSetting,
) {
    val context = LocalContext.current
    // A missing disclaimer becomes an empty string, so the later isNotEmpty check hides it both
    // when it is null and when it resolves to empty text.
    val disclaimerText = data.disclaimer?.let { k_2.R(it, context) } ?: ""
    val toggleState = data.toggleState.value

    // Picks the toggled or untoggled title by the current state and keeps null when that variant
    // is absent, which later skips its Text.
    val descriptionTitleRaw =
        (if (toggleState) data.descriptionTitleToggled else data.descriptionTitleUnToggled)
            ?.let { k_2.R(it, context) }

    val descriptionRaw =
        (if (toggleState) data.descriptionToggled else data.descriptionUnToggled)?.let { k_2.R(it, context) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.d,
                RectangleShape,
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.dp)
            ) {
                // The title's test tag is id plus "_title"; an id of "points" gives
                // "points_title".
                val resolved = k_2.R(data.title, LocalContext.current)
                StyledText(
                    testTag = data.id + "_title",
                    text = resolved,
                    fontSize = 13.sp,
                    color = ColorParser.pointsTitle,
                    type = TextType.BODY,
                )
            }
            // The content description is the id followed directly by the state suffix, with no
            // separator.
            StatefulCheckboxRow(
                modifier = Modifier,
                state = data.toggleState,
                onCheckedChanged = data.onToggle,
                tag = data.id + data.disclaimerSuffix,
            )
        }
        // In this branch the disclaimer text is never drawn, even while the toggle is on.
        if (data.isDisclaimerAlwaysVisible) {
            addHeightSpacer()
            // Full width, 6dp rounded corners and the accent color are passed to l_2.j, whose
            // content lists whichever of the two description strings are non-null.
            l_2.j(
                Modifier.fillMaxWidth(),
                RoundedCornerShape(6.dp),
                ColorParser.accent,
            ) {
                Column {
                    descriptionTitleRaw?.let { Text(text = it) }
                    descriptionRaw?.let { Text(text = it) }
                }
            }
        } else {
            // Both conditions must hold, toggle on and a non-empty disclaimer; the description
            // texts resolved above are not drawn in this branch.
            if (toggleState) {
                if (disclaimerText.isNotEmpty()) {
                    addHeightSpacer()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        StyledText(
                            testTag = data.id + "_disclaimer",
                            text = disclaimerText,
                        )
                    }
                }
            }
        }
    }
}
