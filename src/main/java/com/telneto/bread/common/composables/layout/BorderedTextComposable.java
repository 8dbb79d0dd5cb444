/*
 * Captures the arguments of one ButtonComposables.ButtonWithPadding call and replays them each
 * time invoke runs with a Composer; the fields are final, so every replay uses the same text,
 * styling, click callback, border, line limit and modifiers.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BorderedTextComposable implements Function2 {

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
  public final androidx.compose.foundation.BorderStroke border;
  public final Integer maxLines;
  /**
   * Comes from the constructor's modifier2 argument and is passed as the last argument before the
   * Composer.
   */
  public final Modifier.Companion extraModifier;
  /**
   * Only one flag word is kept here; no default-flags value is stored or forwarded, unlike
   * StyledTextComposable.
   */
  public final int changedFlags;

  public BorderedTextComposable(androidx.compose.ui.w_2 modifier, String text, androidx.compose.ui.text.font.w_2 fontWeight, long fontSize, androidx.compose.foundation.layout.w1_2 padding, androidx.compose.ui.text.font.k0_2 fontFamily, androidx.compose.material.ButtonColors style, Function0 onClick, boolean enabled, boolean selected, androidx.compose.foundation.BorderStroke border, Integer maxLines, Modifier.Companion modifier2, int changedFlags) {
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
    this.border = border;
    this.maxLines = maxLines;
    this.extraModifier = modifier2;
    this.changedFlags = changedFlags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj1) {
    // A null or non-Integer second argument fails at the cast or at getClass; its value is not
    // used otherwise.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    ((Integer) obj1).getClass();
    // changedFlags is ORed with 1 and passed through ej.a_2.e0 before the forward, as in the other
    // replay classes of this package.
    int e0 = ej.a_2.e0(this.changedFlags | 1);
    androidx.compose.foundation.layout.w1_2 paddingValues = this.padding;
    androidx.compose.material.ButtonColors textStyle = this.style;
    Integer num = maxLines;
    Modifier.Companion modifier2 = extraModifier;
    ButtonComposables.ButtonWithPadding(this.modifier, this.text, this.fontWeight, this.fontSize, paddingValues, this.fontFamily, textStyle, this.onClick, this.enabled, this.selected, this.border, num, modifier2, composer, e0);
    return Unit.INSTANCE;
  }
}
