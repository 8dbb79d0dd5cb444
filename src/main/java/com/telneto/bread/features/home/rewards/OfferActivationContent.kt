/*
 * Shows a full-screen offer activation moment, in which a confetti Lottie animation loaded from a
 * URL plays over a dimmed backdrop while a round badge shows the offer's image, headline and copy.
 * Lottie progress drives everything. While it plays, the badge stays at full size and opacity and
 * the backdrop is visible. Once the last iteration ends, three derived flags flip: the badge
 * shrinks and fades over 500 ms, the backdrop fades out, and onFinished is called when the shrink
 * animation completes.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.composables.layout.renderImageOrFallback as renderImage
import kotlin.math.max
import theme.Colors
import theme.Dimens
import app.theme.TextStyles

object OfferActivationContent {
    @Composable
    fun ActivationScreen(activationData: ActivationData, onFinished: () -> Unit) {
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.Url(url = activationData.confettiBurstUrl))
        // Plays the confetti twice, and isAtEnd turns true only after the second pass reaches its
        // end.
        val lottieState = animateLottieCompositionAsState(composition = composition, iterations = 2)

        // derivedStateOf notifies readers only when isAtEnd flips, not on every progress frame,
        // and until the end all three values hold their fully visible state.
        val targetScale by remember { derivedStateOf { if (lottieState.isAtEnd) 0f else 1f } }
        val targetAlpha by remember { derivedStateOf { if (lottieState.isAtEnd) 0f else 1f } }
        val showBackground by remember { derivedStateOf { !lottieState.isAtEnd } }

        // Animate the scale of the box's content; once it has shrunk away the screen is finished
        val scale by animateFloatAsState(
            targetValue = targetScale,
            animationSpec = tween(durationMillis = 500),
            finishedListener = { if (lottieState.isAtEnd) onFinished() }
        )
        // Fades with the same 500 ms timing as the shrink, so the badge scales to 0 and turns
        // transparent together.
        val alpha by animateFloatAsState(targetValue = targetAlpha, animationSpec = tween(durationMillis = 500))

        // Use AnimatedVisibility to fade the backdrop in and out
        AnimatedVisibility(
            visible = showBackground,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            // Black at 60% opacity dims whatever sits behind the activation screen.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
        }

        // FillWidth scales the confetti to span the available width while keeping its aspect
        // ratio.
        LottieAnimation(
            composition = composition,
            progress = { lottieState.progress },
            contentScale = ContentScale.FillWidth
        )

        // graphicsLayer applies scale and alpha at draw time, scaling about the center by default,
        // so the badge shrinks in place without being measured again.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(scaleX = scale, scaleY = scale, alpha = alpha),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .background(Colors.activationBackground, CircleShape)
                    .padding(Dimens.activationPadding)
                    // Keep the content square so the circular background stays round
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // For example, content measuring 200 by 120 gives a side of 200 and is
                        // placed at (0, 40), so it sits centered in the square.
                        val side = max(placeable.width, placeable.height)
                        layout(side, side) {
                            placeable.placeRelative((side - placeable.width) / 2, (side - placeable.height) / 2)
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 60 dp cropped image at the top of the badge.
                renderImage(activationData.asyncImage, Modifier.size(60.dp), ContentScale.Crop)
                addHeightSpacerO()
                // The headline is shown uppercased whatever case the data holds it in.
                Text(
                    text = activationData.headline.uppercase(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyles.headline
                )
                addHeightSpacerO()
                // Limited to half the available width, so longer copy wraps into a narrower block
                // inside the circle.
                Text(
                    text = activationData.copy,
                    modifier = Modifier.fillMaxWidth(0.5f),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyles.body
                )
            }
        }
    }

}
