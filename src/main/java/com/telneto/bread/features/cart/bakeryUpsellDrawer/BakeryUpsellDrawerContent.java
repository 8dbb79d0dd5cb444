/*
 * A Function2 singleton that takes a Composer and an int of change flags, emits nothing, and
 * always returns Unit.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for the bakery upsell drawer; draws nothing.
 */
public final class BakeryUpsellDrawerContent implements Function2 {
  public static final BakeryUpsellDrawerContent Instance = new BakeryUpsellDrawerContent();

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer $composer = (Composer) composer;
    int $changed = ((Number) changed).intValue();
    // The mask 11 keeps bits 0, 1 and 3, so the result is 2 only when bit 1 alone of those is set.
    // For example, changed 2 gives 2 and changed 3 gives 3.
    if (($changed & 11) == 2 && $composer.w()) {
      $composer.D();
    }
    return Unit.INSTANCE;
  }
}
