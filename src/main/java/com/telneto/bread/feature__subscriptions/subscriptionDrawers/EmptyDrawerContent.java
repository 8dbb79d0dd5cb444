/*
 * Composable body that emits nothing of its own: it calls composer.D() only when the masked
 * changed flags equal 2 and composer.w() is true, then returns Unit.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyDrawerContent implements Function2 {
  public static final EmptyDrawerContent instance = new EmptyDrawerContent();

  public EmptyDrawerContent() {}

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    Composer composer = (Composer)composerObject;
    if ((((Number)changedObject).intValue() & 11) == 2 && composer.w()) {
      composer.D();
    }

    return Unit.INSTANCE;
  }
}
