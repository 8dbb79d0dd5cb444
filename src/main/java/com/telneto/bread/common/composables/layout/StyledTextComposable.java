/*
 * Captures the arguments of one ButtonComposables.TextLinkButton call and repeats it on each
 * invoke with the given Composer; unlike BorderedTextComposable it stores no border, line limit or
 * extra modifier, but keeps a defaultFlags word.
 */
package com.telneto.bread.common.composables.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {

  public final androidx.compose.ui.w_2 modifier;

  public final String text;

  public final androidx.compose.ui.text.font.w_2 fontWeight;

  public final long fontSize;

  public final androidx.compose.foundation.layout.w1_2 padding;

  public final androidx.compose.ui.text.font.k0_2 fontFamily;

  public final androidx.compose.material.ButtonColors style;

  public final Function0 onClick;
  public final boolean enabled;
  public final boolean selected;
  public final int changedFlags;
  /**
   * Forwarded unchanged as the final argument, after the adjusted changedFlags.
   */
  public final int defaultFlags;

  public StyledTextComposable(androidx.compose.ui.w_2 modifier, String text, androidx.compose.ui.text.font.w_2 fontWeight, long fontSize, androidx.compose.foundation.layout.w1_2 padding, androidx.compose.ui.text.font.k0_2 fontFamily, androidx.compose.material.ButtonColors style, Function0 onClick, boolean enabled, boolean selected, int changedFlags, int defaultFlags) {
    this.modifier = modifier;
    this.text = text;
    this.fontWeight = fontWeight;
    this.fontSize = fontSize;
    this.padding = padding;
    this.fontFamily = fontFamily;
    this.style = style;
    this.onClick = onClick;
    this.enabled = enabled;
    this.selected = selected;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj1) {
    // The second argument must be a non-null Integer or the cast or getClass throws; only the
    // Composer is used.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    ((Integer) obj1).getClass();
    // The flag word passed on is changedFlags ORed with 1 and run through ej.a_2.e0.
    int e0 = ej.a_2.e0(this.changedFlags | 1);
    androidx.compose.ui.w_2 modifier = this.modifier;
    String text = this.text;
    boolean z = this.enabled;
    boolean z2 = this.selected;
    // invoke returns Unit.INSTANCE after the call, so its result never depends on TextLinkButton.
    ButtonComposables.TextLinkButton(modifier, text, this.fontWeight, this.fontSize, this.padding, this.fontFamily, this.style, this.onClick, z, z2, composer, e0, this.defaultFlags);
    return Unit.INSTANCE;
  }
}
