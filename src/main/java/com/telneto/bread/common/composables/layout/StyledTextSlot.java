/*
 * Passes its fixed text to o3_2.b with a copy of TextStyles.linkLarge whose first overridden
 * argument is Color.h. As a Function2 it can be handed wherever a two-argument composable body is
 * expected.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.material3.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import text.TextAppearance;
import app.theme.TextStyles;

public final class StyledTextSlot implements Function2 {
   public final String text;

   public StyledTextSlot(String text) {
      this.text = text;
   }

   @Override
   public final Object invoke(Object o, Object o2) {
      Composer composer = (Composer) o;
      // As in the other slot lambdas, a masked flag of 2 with composer.w() true leads only to
      // composer.D().
      if ((((Number) o2).intValue() & 0xb) == 2 && composer.w()) {
         composer.D();
      } else {
         TextStyles.INSTANCE.getClass();
         TextAppearance linkLarge = TextStyles.linkLarge;
         Color.a.getClass();
         TextAppearance style = TextAppearance.copy(linkLarge, Color.h, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
         o3_2.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
