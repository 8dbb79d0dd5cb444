/*
 * Wraps a ShapeType, whose shape property clips each confetti piece.
 */
package com.telneto.bread.common.animation.confetti

data class Shape(
    val value: ShapeType,
)
