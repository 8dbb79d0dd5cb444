/*
 * Implements LazyItemScope with each modifier extension returning its receiver, so item content
 * composed with this scope keeps its modifiers as given.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/** [LazyItemScope] that returns every modifier unchanged. */
public class NoOpLazyItemModifiers : LazyItemScope {
  public override fun Modifier.a(): Modifier = this

  public override fun Modifier.c(fraction: Float): Modifier = this

  /**
   * All three specs are ignored, so no fade or placement animation is added.
   */
  public override fun Modifier.animateItem(
    fadeInSpec: FiniteAnimationSpec<Float>?,
    placementSpec: FiniteAnimationSpec<IntOffset>?,
    fadeOutSpec: FiniteAnimationSpec<Float>?,
  ): Modifier = this
}
