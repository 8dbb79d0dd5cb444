/*
 * Replays one call to com.adobe.marketing.mobile.internal.util.g_2.l with a fixed modifier, color
 * and size each time invoke runs with a Composer.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorBoxComposable implements Function2 {

  public final androidx.compose.ui.w_2 modifier;

  public final long color;
  public final int changedFlags;
  public final int size;

  public ColorBoxComposable(androidx.compose.ui.w_2 modifier, long color, int changedFlags, int size) {
    this.modifier = modifier;
    this.color = color;
    this.changedFlags = changedFlags;
    this.size = size;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj1) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    ((Integer) obj1).getClass();
    // changedFlags goes through with bit 1 set; size is passed after the Composer and flags, not
    // in its constructor position.
    int e0 = ej.a_2.e0(this.changedFlags | 1);
    long color = this.color;
    int size = this.size;
    com.adobe.marketing.mobile.internal.util.g_2.l(this.modifier, color, composer, e0, size);
    return Unit.INSTANCE;
  }
}
