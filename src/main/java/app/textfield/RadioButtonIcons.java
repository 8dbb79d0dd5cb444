/*
 * Shows one of two things depending on shouldShowSelector. When it holds true, the selectedIcon
 * drawable is drawn; otherwise x5_2.a is called with that state, onClick and radioColors. In both
 * cases the modifier is extended with m2_2.l(companion, 30). The ints i and i2 carry per-argument
 * bits and a defaults mask: bit 4 of i2 substitutes colors built from ColorParser, and bit 8
 * substitutes R.drawable.ic_radiobutton_selected. At the end, the returned scope receives a k4_2
 * holding the final arguments.
 */
package app.textfield;

import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.i2_2;
import androidx.compose.material.k4_2;
import androidx.compose.material.w5_2;
import androidx.compose.material.x5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.ui.typography.ColorParser;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import kotlin.jvm.functions.Function0;

public abstract class RadioButtonIcons {

  public static final void RadioButtonIcon(
      final Modifier modifier,
      final MutableState shouldShowSelector,
      i2_2 colors,
      int selectedIcon,
      Function0 onClick,
      Composer composer,
      final int i,
      final int i2) {
    composer = composer.t(-1256751819);
    // Each argument gets a slot of three bits. For example, modifier adds 4 when composer.V is
    // true and 2 otherwise, and shouldShowSelector adds 32 or 16.
    int i3 = i | (composer.V(modifier) ? 4 : 2) | (composer.V(shouldShowSelector) ? 32 : 16);
    int i4;
    i2_2 radioColors;
    if ((i2 & 4) == 0) {
      radioColors = colors;
      if (composer.V(colors)) {
        i4 = 256;
      } else {
        i4 = 128;
      }
    } else {
      radioColors = colors;
      i4 = 128;
    }
    int i5 = i3 | i4 | ((i2 & 8) == 0 && composer.j(selectedIcon) ? 2048 : 1024)
        | (composer.m(onClick) ? 16384 : 8192);
    // The condition holds when every slot took its lower value, 2+16+128+1024+8192 = 9362, the
    // other masked bits are clear and composer.w() is true. In that case only composer.D() runs
    // and nothing is drawn.
    if ((46811 & i5) == 9362 && composer.w()) {
      composer.D();
    } else {
      composer.s();
      // On this path the defaults are not substituted, so the caller's colors and selectedIcon are
      // kept even when i2 asks for defaults.
      if ((i & 1) != 0 && !composer.J()) {
        composer.D();
        if ((i2 & 4) != 0) {
          // -897 is the complement of 896, which clears bits 7–9 (the colors slot). -7169 is the
          // complement of 7168, which clears bits 10–12 (the selectedIcon slot).
          i5 &= -897;
        }
        if ((i2 & 8) != 0) {
          i5 &= -7169;
        }
      } else {
        if ((i2 & 4) != 0) {
          long selectorColor = ColorParser.selectorColor;
          long disabledSelectorColor = ColorParser.disabledSelectorColor;
          radioColors = w5_2.a(selectorColor, selectorColor, disabledSelectorColor,
              composer, 438, 0);
          i5 &= -897;
        }
        if ((i2 & 8) != 0) {
          i5 &= -7169;
          selectedIcon = R.drawable.ic_radiobutton_selected;
        }
      }
      composer.U();
      // Each branch is bracketed by composer.W with its own key and by composer.N.
      if ((Boolean) shouldShowSelector.getValue()) {
        composer.W(-1793644463);
        Modifier$Companion companion = Modifier.H0;
        a3.g_2 i6 = a3.h_2.b;
        Modifier androidModifier = modifier.then(m2_2.l(companion, 30));
        androidx.compose.ui.graphics.painter.b_2 painter =
            RecoveryUiKt.painterResource(selectedIcon, composer, (i5 >> 9) & 14);
        androidx.compose.foundation.i2_2.a(
            painter,
            "",
            androidModifier,
            null,
            ContentScale.Companion.e(),
            0.0f,
            null,
            composer,
            androidx.compose.ui.graphics.painter.b_2.$stable | 24624,
            104);
        composer.N();
      } else {
        composer.W(-1793422937);
        Modifier$Companion companion = Modifier.H0;
        a3.g_2 i6 = a3.h_2.b;
        Modifier androidModifier = modifier.then(m2_2.l(companion, 30));
        // (i5 << 9) & 458752 moves the colors bits 7–9 up to bits 16–18, and (i5 >> 9) & 112 moves
        // the onClick bits 13–15 down to bits 4–6.
        x5_2.a((Boolean) shouldShowSelector.getValue(), onClick, androidModifier, false, radioColors,
            composer, (i5 << 9) & 458752 | ((i5 >> 9) & 112), 24);
        composer.N();
      }
    }
    // k4_2 receives radioColors and selectedIcon after any default substitution, along with the
    // original i and i2.
    b3_2 scope = composer.z();
    if (scope != null) {
      scope.d =
          new k4_2(
              modifier,
              shouldShowSelector,
              radioColors,
              selectedIcon,
              onClick,
              i,
              i2
          );
    }
  }

}
