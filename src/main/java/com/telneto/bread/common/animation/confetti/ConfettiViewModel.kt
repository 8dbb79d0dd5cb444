package com.telneto.bread.common.animation.confetti

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import theme.BrandColors

/**
 * [ConfettiViewModel] holds the configuration parameters for the confetti animation.
 *
 * @property particleCount The total number of confetti particles.
 * @property confettiTypes A list of shapes that the confetti particles can be.
 * @property colors A list of colors for the confetti particles.
 * @property particleSize The size of each confetti particle.
 * @property dropHeight The vertical distance the confetti will fall.
 * @property fadeOut Whether the confetti should fade out during the drop animation.
 * @property opacity The opacity the confetti particles animate to during the explosion.
 * @property angleRange The angle range for the confetti explosion.
 * @property radius The radius of the confetti explosion.
 * @property dropAnimationDuration The duration of the confetti's drop animation in milliseconds.
 * @property explosionAnimationDuration The duration of the confetti's explosion animation.
 */
class ConfettiViewModel : ViewModel() {
    /**
     * Each batch emits this many pieces; the value is fixed, and nothing here makes it
     * configurable.
     */
    val particleCount: Int = 80
    val confettiTypes: List<Shape> = listOf(Shape(ShapeType.RECTANGLE))
    val colors: List<Color> = listOf(BrandColors.Primary, BrandColors.Secondary, BrandColors.Tertiary, BrandColors.Accent)
    val particleSize: Float = 8f
    val dropHeight: Float = 1000f
    /**
     * When true, the drop phase animates alpha to 0. When false, alpha stays at the opacity value.
     */
    val fadeOut: Boolean = true
    val opacity: Double = 1.0
    val angleRange: Double = 180.0
    val radius: Float = 300f
    /**
     * In milliseconds, truncated to Int for the drop TweenSpec. Unlike the explosion duration, it
     * skips scaledDuration.
     */
    val dropAnimationDuration: Double = 200.0
    /**
     * This also sets the drop delay: 2500 * 0.0002 = 0.5, which truncates to 0 ms.
     */
    val explosionAnimationDuration: Double = 2500.0
}
