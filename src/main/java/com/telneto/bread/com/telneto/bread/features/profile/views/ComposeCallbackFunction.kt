/*
 * Packs many small callbacks for the profile views into one (Any?) -> Any? class, with the branch
 * fixed by the selector given at construction. Each branch casts its argument to the type it
 * expects. Some branches work on semantics receivers. One draws a ring-and-dot marker on a
 * DrawScope. Several map an Int to itself, to its negation or to a constant. Two build the
 * vertical slide transform for AnimatedContent over String states.
 */
package com.telneto.bread.com.telneto.bread.features.profile.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.c
import androidx.compose.ui.semantics.n
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser

/**
 * Shared callback for the profile views; what it does depends on [selector].
 */
class ComposeCallbackFunction(private val selector: Int): (Any?)->Any? {
    /**
     * The argument must match the type that the branch casts to; a wrong type or a null throws
     * ClassCastException. The result is whatever the with block yields, so a block with no
     * statements returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when(selector) {
            0 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            1 -> {
                with(p1 as String) {
                }
            }
            2 -> {
                with(p1 as String) {
                }
            }
            3 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            4 -> {
                with(p1 as SemanticsPropertyReceiver) {
                    c()
                }
            }
            5 -> {
                with(p1 as Int) {
                }
            }
            6 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            7 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            8 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            9 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            10 -> {
                with(p1 as String) {
                }
            }
            11 -> {
                with(p1 as Int) {
                    // The Int argument is ignored, and this branch always returns 50.
                    50
                }
            }
            12 -> {
                with(p1 as DrawScope) {
                    // This is the centre of the draw area, so a 100 x 60 px area gives (50, 30).
                    val circleCenter = Offset(size.width / 2, size.height / 2)
                    // Dp values are turned into pixels using the DrawScope density. At density 2
                    // the outer radius is 16 px, the inner radius 12 px and the stroke 4 px.
                    val outerRadius = 8.dp.toPx()
                    val innerRadius = 6.dp.toPx()
                    val strokeWidth = 2.dp.toPx()

                    // The stroke is centred on the radius, so the ring covers 7 dp to 9 dp from
                    // the centre. Together with the 6 dp disc below, this leaves a 1 dp gap
                    // between the two.
                    drawCircle(
                        color = ColorParser.circleColor,
                        radius = outerRadius,
                        center = circleCenter,
                        style = Stroke(width = strokeWidth)
                    )
                    // This filled disc has the same colour and centre as the ring, so the two read
                    // as one marker.
                    drawCircle(
                        color = ColorParser.circleColor,
                        radius = innerRadius,
                        center = circleCenter
                    )
                }
            }
            13 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            14 -> {
                with(p1 as Boolean) {
                }
            }
            15 -> {
                with(p1 as Boolean) {
                }
            }

            16 -> {
                with(p1 as SemanticsPropertyReceiver) {
                    n()
                }
            }
            17 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            18 -> {
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
            19 -> {
                with(p1 as Int) {
                }
            }
            20 -> {
                with(p1 as String) {
                }
            }
            21 -> {
                with(p1 as String) {
                }
            }
            // Selectors 22 and 26 give the same ContentTransform.
            22 -> transition(p1)
            23 -> {
                with(p1 as Int) {
                    // The Int comes back unchanged, so 120 returns 120.
                    this
                }
            }
            // The Int comes back negated, so 120 returns -120. Selectors 25, 27 and 28 behave the
            // same way.
            24 -> {
                with(p1 as Int) {
                    -this
                }
            }
            25 -> {
                with(p1 as Int) {
                    -this
                }
            }
            26 -> transition(p1)
            27 -> {
                with(p1 as Int) {
                    -this
                }
            }

            28 -> {
                with(p1 as Int) {
                    -this
                }
            }

            else -> {
                // Any selector outside 0 to 28 comes here, so it still needs a
                // SemanticsPropertyReceiver.
                with(p1 as SemanticsPropertyReceiver) {
                }
            }
        }
    }

    /**
     * Both states are cast to String, so this transform only suits AnimatedContent over String
     * targets.
     */
    private fun transition(p1: Any?): ContentTransform {
        val scope = p1 as AnimatedContentTransitionScope<*>
        val initialState = scope.initialState as String
        val targetState = scope.targetState as String

        // The states are compared lexicographically. Going from "b" to "a", the new content enters
        // from below (offset +height) and the old leaves upward. Equal or rising states, such as
        // "a" to "b", slide the other way.
        val transition = if (initialState.compareTo(targetState) > 0) {
            slideInVertically { it } + fadeIn() togetherWith slideOutVertically { -it } + fadeOut()
        } else {
            slideInVertically { -it } + fadeIn() togetherWith slideOutVertically { it } + fadeOut()
        }

        // With clip = false, content may draw outside the bounds while the size animates.
        return transition using SizeTransform(clip = false)
    }
}
