/*
 * Draws small bordered boxes and a row of segments with Jetpack Compose. drawBorderedBox builds a
 * fixed-width box with a fill and a one-unit border, and takes the border color from the fill when
 * bit 2 of defaultFlags is set; the two previews call it with fixed colors and flags.
 * SelectableSegmentRow emits an outer box node, a row node, then one slot per segment index. Each
 * function ends by storing a new object, built from its own arguments, on the group returned from
 * z().
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

import kotlin.jvm.functions.Function0;

public abstract class BorderedBoxes {

  /**
   * Bits 16 and 32 of changedFlags describe borderColor; when neither is set (mask 112) they are
   * computed here, and bit 2 of defaultFlags marks borderColor as omitted.
   */
  public static final void drawBorderedBox(
      final int changedFlags,
      final int defaultFlags,
      final long fillColor,
      long borderColor,
      androidx.compose.runtime.Composer composer
  ) {
    int $changed;
    int borderChanged;
    androidx.compose.runtime.Composer $composer = composer.t(-1564653139);
    $changed = changedFlags;
    if ((changedFlags & 112) == 0) {
      // Example: previewBorderedBoxSmall passes changedFlags 6 and defaultFlags 2; 6 & 112 is 0
      // and bit 2 is set, so borderChanged is 16 and $changed becomes 22.
      borderChanged = ((defaultFlags & 2) == 0 && $composer.k(borderColor)) ? 32 : 16;
      $changed |= borderChanged;
    }
    // The body is skipped only when ($changed & 91) equals 18 and w() returns true; both previews
    // reach 18, since 54 & 91 = 18 and 22 & 91 = 18.
    if (($changed & 91) != 18 || !$composer.w()) {
      $composer.s();
      // The default substitution sits in the else branch, so when bit 1 of changedFlags is set and
      // J() is false, borderColor keeps the value passed in.
      if ((changedFlags & 1) != 0 && !$composer.J()) {
        $composer.D();
      } else {
        // Without an explicit border color the border takes the fill color
        if ((defaultFlags & 2) != 0) {
          // This is why previewBorderedBoxSmall can pass 0L: with defaultFlags 2 that value is
          // replaced by ColorParser.fillColor.
          borderColor = fillColor;
        }
      }
      $composer.U();
      androidx.compose.ui.w_2 padded = androidx.compose.foundation.layout.q_2.s(androidx.compose.ui.w_2.H0, AppDimens.horizontalSpacing);
      a3.g_2 style = a3.h_2.b;
      androidx.compose.ui.w_2 width = androidx.compose.foundation.layout.m2_2.l(padded, 8);
      androidx.compose.foundation.shape.RoundedCornerShape rectangleShape = androidx.compose.foundation.shape.f_2.a;
      androidx.compose.ui.w_2 background = androidx.compose.foundation.d0_2.d(width, fillColor, rectangleShape);
      androidx.compose.foundation.BorderStroke border = androidx.compose.foundation.d0_2.a(1, borderColor);
      SolidColor brush = (SolidColor) border.b;
      androidx.compose.ui.w_2 modifierD = BorderKt.c(background, border.a, brush, rectangleShape);
      androidx.compose.foundation.layout.w_2.a(modifierD, $composer, 0);
    } else {
      $composer.D();
    }
    b3_2 endRestartGroup = $composer.z();
    if (endRestartGroup != null) {
      // Takes borderColor after any substitution, so in the small preview it carries the fill
      // color as both colors.
      endRestartGroup.d = new com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsSwitchContent(fillColor, borderColor, changedFlags, defaultFlags, 1);
    }
  }

  public static final void previewBorderedBox(androidx.compose.runtime.Composer composer, int changedFlags) {
    androidx.compose.runtime.Composer $composer = composer.t(-103694427);
    if (changedFlags != 0 || !$composer.w()) {
      Color.a.getClass();
      // 54 already has bits inside mask 112, so drawBorderedBox skips its own borderColor
      // inference for this call.
      drawBorderedBox(54, 0, Color.g, ColorParser.borderColor, $composer);
    } else {
      $composer.D();
    }
    b3_2 endRestartGroup = $composer.z();
    if (endRestartGroup != null) {
      endRestartGroup.d = new com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter(changedFlags, 12);
    }
  }

  public static final void previewBorderedBoxSmall(androidx.compose.runtime.Composer composer, int changedFlags) {
    androidx.compose.runtime.Composer $composer = composer.t(185654358);
    if (changedFlags != 0 || !$composer.w()) {
      drawBorderedBox(6, 2, ColorParser.fillColor, 0L, $composer);
    } else {
      $composer.D();
    }
    b3_2 endRestartGroup = $composer.z();
    if (endRestartGroup != null) {
      endRestartGroup.d = new com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsScreenRouter(changedFlags, 13);
    }
  }

  public static final void SelectableSegmentRow(Modifier.Companion modifier, final int segmentQty, final int selectedIndex, r1.o_2 selectedSegment, r1.o_2 unselectedSegment, androidx.compose.runtime.Composer composer, final int changedFlags) {
    Modifier.Companion modifier0;
    r1.o_2 selectedContent;
    r1.o_2 unselectedContent;
    androidx.compose.runtime.Composer $composer = composer.t(1700558952);
    // Worked case: changedFlags 0 with both j() checks false gives 6|16|128|0x6c00 = 0x6c96, and
    // 0x6c96 & 0xb6db = 9362, so the body is skipped when w() is true; with both checks true the
    // value is 0x2402 and the row is emitted.
    if (((changedFlags | 6 | ($composer.j(segmentQty) ? 32 : 16) | ($composer.j(selectedIndex) ? 256 : 128) | 0x6c00) & 0xb6db) == 9362 && $composer.w()) {
      $composer.D();
      // On the skip path the caller's modifier and contents are kept, so the restart object below
      // receives them unchanged.
      modifier0 = modifier;
      selectedContent = selectedSegment;
      unselectedContent = unselectedSegment;
    } else {
      // On the emit path the parameters are replaced: the modifier becomes w_2.H0 and the segments
      // use OrderConfirmationLayoutHolder's two lambdas, whatever was passed in.
      modifier0 = androidx.compose.ui.w_2.H0;
      OrderConfirmationLayoutHolder holder = OrderConfirmationLayoutHolder.INSTANCE;
      holder.getClass();
      selectedContent = OrderConfirmationLayoutHolder.orderConfirmationLambda;
      holder.getClass();
      unselectedContent = OrderConfirmationLayoutHolder.orderConfirmationLambdaB;
      androidx.compose.ui.w_2 Modifier2 = androidx.compose.foundation.layout.q_2.w(androidx.compose.foundation.layout.m2_2.d(androidx.compose.foundation.layout.m2_2.q(modifier0, null, 3), 1.0F), 0.0F, AppDimens.topSpacing, 0.0F, 0.0F, 13).then(modifier0);
      androidx.compose.ui.h_2.a.getClass();
      androidx.compose.ui.layout.l1_2 measurePolicyD = androidx.compose.foundation.layout.w_2.d(androidx.compose.ui.e_2.b, false);
      androidx.compose.runtime.b2_2 compositionKey = androidx.compose.runtime.q_2.a;
      int keyHash = Long.hashCode($composer.E());
      u2_2 compositionLocals = $composer.I();
      androidx.compose.ui.w_2 materialized = androidx.compose.ui.q_2.c($composer, Modifier2);
      androidx.compose.ui.node.o_2.J0.getClass();
      Function0 createNode = androidx.compose.ui.node.n_2.b_5;
      // If y() returns null, f6.e_2.L() is called and a NullPointerException is thrown, so node
      // creation never runs in that case.
      if ($composer.y() == null) {
        f6.e_2.L();
        throw null;
      }
      $composer.v();
      if ($composer.o()) {
        $composer.A(createNode);
      } else {
        $composer.K();
      }
      n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
      // Setters run in a fixed order: measure policy, composition locals, key hash, apply
      // callback, then the materialized modifier; the row node below repeats this order, with key
      // hash and callback handled by one call.
      android.support.v4.media.session.b_2.P($composer, measurePolicyD, setMeasurePolicy);
      n_2$g setCompositionLocals = androidx.compose.ui.node.n_2.f_3;
      android.support.v4.media.session.b_2.P($composer, compositionLocals, setCompositionLocals);
      Integer keyHashValue = keyHash;
      n_2$b setKeyHash = androidx.compose.ui.node.n_2.i;
      android.support.v4.media.session.b_2.P($composer, keyHashValue, setKeyHash);
      n_2$a applyCallback = androidx.compose.ui.node.n_2.j;
      android.support.v4.media.session.b_2.K($composer, applyCallback);
      n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
      android.support.v4.media.session.b_2.P($composer, materialized, setModifier);
      // The row gets its own modifier, again starting from modifier0 with
      // AppDimens.horizontalSpacing and AppDimens.verticalSpacing, and its own measure policy from
      // f2_2.a.
      androidx.compose.ui.w_2 rowModifier = androidx.compose.foundation.layout.q_2.t(androidx.compose.foundation.layout.a0_2.a.a(androidx.compose.foundation.layout.m2_2.d(androidx.compose.foundation.layout.m2_2.q(modifier0, null, 3), 1.0F), androidx.compose.ui.e_2.i), AppDimens.horizontalSpacing, AppDimens.verticalSpacing);
      androidx.compose.foundation.layout.l_2.a.getClass();
      RowMeasurePolicy measurePolicy = androidx.compose.foundation.layout.f2_2.a(androidx.compose.foundation.layout.l_2.f, androidx.compose.ui.e_2.k, $composer, 6);
      int rowKeyHash = Long.hashCode($composer.E());
      u2_2 rowCompositionLocals = $composer.I();
      androidx.compose.ui.w_2 materialized1 = androidx.compose.ui.q_2.c($composer, rowModifier);
      if ($composer.y() == null) {
        f6.e_2.L();
        throw null;
      }
      $composer.v();
      if ($composer.o()) {
        $composer.A(createNode);
      } else {
        $composer.K();
      }
      android.support.v4.media.session.b_2.P($composer, measurePolicy, setMeasurePolicy);
      android.support.v4.media.session.b_2.P($composer, rowCompositionLocals, setCompositionLocals);
      kotlin.collections.unsigned.a_2.p(rowKeyHash, $composer, setKeyHash, $composer, applyCallback);
      android.support.v4.media.session.b_2.P($composer, materialized1, setModifier);
      androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
      $composer.W(-138992020);
      // One slot per segment; the slot at selectedIndex gets the selected content
      for (int index = 0; index < segmentQty; index++) {
        // Each content is called with 6; segmentQty 0 or less emits no slots, and a selectedIndex
        // outside 0..segmentQty-1 leaves every slot unselected. Example: segmentQty 3 and
        // selectedIndex 1 give unselected, selected, unselected.
        if (selectedIndex == index) {
          $composer.W(-1742646687);
          selectedContent.invoke($composer, Integer.valueOf(6));
        } else {
          $composer.W(-1742578146);
          unselectedContent.invoke($composer, Integer.valueOf(6));
        }
        $composer.N();
      }
      kotlin.collections.unsigned.a_2.s($composer);
    }
    b3_2 endRestartGroup = $composer.z();
    if (endRestartGroup != null) {
      // Built from modifier0 and the content variables, so it holds the replaced values when the
      // body ran and the caller's values when it was skipped.
      endRestartGroup.d = new androidx.compose.foundation.lazy.layout.k1_2(modifier0, segmentQty, selectedIndex, selectedContent, unselectedContent, changedFlags);
    }
  }
}
