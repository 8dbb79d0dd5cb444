/*
 * Draws a three-step order progress tracker: received, preparing and order ready. OrderStatusSteps
 * maps the order state to one active step index, draws a 1dp line across the width, and places a
 * Row of StatusStep items over it, spread to the padded edges. Each StatusStep shows a filled
 * circle from StatusIcon when active or a smaller dot from StatusDot otherwise, with its label's
 * style and colour switched to match.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.order.status.ErrorState
import app.order.status.SealedVariant as OrderStatusActivation
import androidx.compose.runtime.Composer
import app.theme.TextStyles

@Composable
fun StatusIcon() {
    // The Canvas fills this 18dp box, and drawCircle with no radius or centre uses half the
    // shorter side around the middle, so the result is a filled 18dp circle.
    Box(modifier = Modifier.size(18.dp)) {
        Canvas(modifier = Modifier.matchParentSize()) {
            drawCircle(color = ColorParser.activeTextColor)
        }
    }
}

@Composable
fun StatusDot() {
    // Clipping to CircleShape before painting the background turns the rectangular fill into a
    // round 10dp dot.
    Box(
        modifier = Modifier.size(10.dp)
            .clip(CircleShape)
            .background(color = ColorParser.lineColor, shape = RectangleShape)
    )
}

@Composable
fun OrderStatusSteps(state: OrderStatusActivation) {
    val steps = listOf(
        stringResource(R.string.received),
        stringResource(R.string.preparing),
        stringResource(R.string.order_ready)
    )

    // Index of the step that is highlighted for the current order state
    val activeStep = when (state) {
        // Indices follow the order of steps: Epsilon (received) highlights received, Delta (ready) highlights
        // order ready, and every other state, failures and ErrorState included, highlights
        // preparing.
        OrderStatusActivation.Epsilon.INSTANCE -> 0
        // Worked example: a Beta state gives index 1, so preparing is highlighted while received
        // and order ready show plain dots.
        OrderStatusActivation.Alpha.INSTANCE,
        OrderStatusActivation.Gamma.INSTANCE,
        OrderStatusActivation.Beta.INSTANCE,
        is ErrorState -> 1
        // The states are a Java class, so the compiler wants an else; it maps no known state.
        OrderStatusActivation.Delta.INSTANCE -> 2
        else -> 1
    }

    // Children of a Box draw in order, so the line declared first sits underneath the Row of step
    // markers declared after it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Horizontal line drawn behind the step markers
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.lineHorizontalPadding,
                    top = AppDimens.lineTopPadding,
                    end = AppDimens.lineHorizontalPadding
                )
                .height(1.dp)
                .background(color = ColorParser.lineColor, shape = RectangleShape)
        )

        // SpaceBetween places the first and last steps at the padded edges and the middle step
        // midway, whatever the label widths.
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 17.dp,
                vertical = 9.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // activeStep is always 0, 1 or 2, so exactly one of the three steps is drawn as
            // active.
            steps.forEachIndexed { index, stepText ->
                StatusStep(
                    text = stepText,
                    isActive = index == activeStep
                )
            }
        }
    }
}

/** OrderStatusSteps in compiled form, as the checkout dispatcher calls it. */
fun OrderStatusSteps(state: OrderStatusActivation, composer: Composer?, changed: Int) = OrderStatusSteps(state)

@Composable
fun StatusStep(text: String, isActive: Boolean) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // This box paints stepBackground behind the marker, covering the line from the parent Box
        // where the marker sits.
        Box(
            modifier = Modifier
                .height(18.dp)
                .background(color = ColorParser.stepBackground, shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Both markers are centred in the 18dp box, so the 10dp dot lines up with where the
            // 18dp circle would be.
            if (isActive) StatusIcon() else StatusDot()
        }

        // Style and colour both follow isActive, so the active label differs from the others in
        // text style as well as colour.
        Text(
            text = text,
            modifier = Modifier.padding(top = AppDimens.labelTopPadding),
            style = if (isActive) TextStyles.activeLabel else TextStyles.inactiveLabel,
            color = if (isActive) ColorParser.activeTextColor else ColorParser.inactiveTextColor
        )
    }
}
