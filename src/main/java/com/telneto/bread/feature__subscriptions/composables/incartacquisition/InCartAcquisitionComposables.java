/*
 * Renders an in-cart choice between a one-time purchase and a subscription.
 * InCartAcquisitionContent keeps the chosen ScreenEvent in a remembered mutable state that starts
 * at ONE_TIME_PURCHASE. It builds one UpsellCallbackDispatcher from the content and that state and
 * shares it between two PurchaseOptionRow calls inside a padded, full-width column. Each row
 * compares its own ScreenEvent with the stored one to choose its border color, and hands l_2.c a
 * PressHandler that wraps the shared callback and its own ScreenEvent. Both functions finish by
 * storing a restart object with their arguments in the d field of the scope returned by z().
 */
package com.telneto.bread.feature__subscriptions.composables.incartacquisition;

import androidx.compose.ui.Alignment;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.f_2;
import androidx.compose.material.l_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.w_2;

import app.cart.upsell.UpsellCallbackDispatcher;

import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.views.mixandmatch.MultiCaseFunction2;

import app.orderui.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.cart.acquisition.ScreenEvent;

import runtime.ComposableLambdaFactory;

import app.ui.typography.ColorParser;


public abstract class InCartAcquisitionComposables {
   public static final void InCartAcquisitionContent(final InCartAcquisitionToggle.Content content, Composer composer, final int $$changed) {
      Composer $composer = composer.t(-1778833496);
      // $dirty adds 4 when V(content) is true and 2 otherwise; with $$changed of 0, the false case
      // gives 2 & 11 = 2, so w() is checked, and on true only D() runs.
      int $dirty = ($composer.V(content) ? 4 : 2) | $$changed;
      if (($dirty & 11) == 2 && $composer.w()) {
         $composer.D();
      } else {
         $composer.W(224857630);
         Object rememberedValue = $composer.g();
         Composer.a.getClass();
         Object empty = o_2.b;
         // A fresh state set to ONE_TIME_PURCHASE is created and passed to O only when g() returns
         // o_2.b; otherwise the value from g() is used, so the choice is not reset here.
         if (rememberedValue == empty) {
            rememberedValue = ComposeUtils.mutableStateOf(ScreenEvent.ONE_TIME_PURCHASE);
            $composer.O(rememberedValue);
         }

         final State selectedItem$delegate = (MutableState) rememberedValue;
         $composer.N();
         $composer.W(224861227);
         // The dispatcher is rebuilt when the flags masked by 14 equal 4 (e.g. $$changed 0 with
         // V(content) true) or when g() returns o_2.b, so new content that V reports leads to a
         // new dispatcher.
         boolean contentChanged = ($dirty & 14) == 4;
         Object value = $composer.g();
         if (contentChanged || value == empty) {
            value = new UpsellCallbackDispatcher(18, content, selectedItem$delegate);
            $composer.O(value);
         }

         final Function1 onSelectionChange = (Function1) value;
         $composer.N();
         w_2 fillWidth = m2_2.d(w_2.H0, 1.0F);
         Alignment alignment = Alignment.Companion.getTopStart();
         w_2 padded = q_2.s(fillWidth, 10);
         androidx.compose.foundation.layout.l_2.a.getClass();
         l_2$i arrangement = androidx.compose.foundation.layout.l_2.d;
         androidx.compose.ui.h_2.a.getClass();
         ColumnMeasurePolicy policy = e0_2.a(arrangement, androidx.compose.ui.e_2.n, $composer, 0);
         b2_2 compositionLocals = androidx.compose.runtime.q_2.a;
         int hashCode = Long.hashCode($composer.E());
         u2_2 localMap = $composer.I();
         w_2 materialized = androidx.compose.ui.q_2.c($composer, padded);
         androidx.compose.ui.node.o_2.J0.getClass();
         Function0 nodeFactory = n_2.b_5;
         // Without a y() result nothing is built and an exception is thrown.
         if ($composer.y() == null) {
            ComposeUtils.invalidApplier();
            throw null;
         }

         $composer.v();
         if ($composer.o()) {
            $composer.A(nodeFactory);
         } else {
            $composer.K();
         }

         b_2.P($composer, policy, n_2.g_4);
         b_2.P($composer, localMap, n_2.f_3);
         b_2.P($composer, hashCode, n_2.i);
         b_2.K($composer, n_2.j);
         b_2.P($composer, materialized, n_2.d_4);
         g0_2 columnScope = g0_2.a;
         // A $$default of 48 is 0x10 | 0x20, so this row omits description and tag, and
         // PurchaseOptionRow turns both into empty strings; both rows read the same state value,
         // so at most one of them is selected.
         PurchaseOptionRow(ScreenEvent.ONE_TIME_PURCHASE, (ScreenEvent) selectedItem$delegate.getValue(), onSelectionChange, content.getDeclineTitle(), null, null, content.getDeclinePrice(), $composer, 6, 48);
         Spacers.addWidthSpacerD($composer, 0);
         ScreenEvent subscribe = ScreenEvent.SUBSCRIBE;
         ScreenEvent selected = (ScreenEvent) selectedItem$delegate.getValue();
         String acceptTag = content.getAcceptTag();
         String acceptPrice = content.getAcceptPrice();
         // A $$default of 0 means every string passed here, description and tag included, is used
         // as given.
         PurchaseOptionRow(subscribe, selected, onSelectionChange, content.getAcceptTitle(), content.getAcceptDescription(), acceptTag, acceptPrice, $composer, 6, 0);
         $composer.T();
      }

      // Runs on both the skip and the draw path; when z() returns a scope, its d field receives a
      // MultiCaseFunction2 that carries content and the original $$changed.
      b3_2 scope = $composer.z();
      if (scope != null) {
         scope.d = (kotlin.jvm.functions.Function2) new MultiCaseFunction2(content, $$changed, 25);
      }

   }

   /**
    * Callers pass the row's own option as selection and the current state value as key; the row
    * counts as selected only when they are the same constant.
    */
   public static final void PurchaseOptionRow(ScreenEvent selection, ScreenEvent key, Function1 onSelectionChange, String title, String description, String tag, String price, Composer composer, int $$changed, int $$default) {
      Composer $composer = composer.t(121345698);
      // Each checked argument adds one of two bits: key 32 or 16, onSelectionChange 256 or 128
      // through m, and title 2048 or 1024.
      int $dirty = $$changed | ($composer.V(key) ? 32 : 16) | ($composer.m(onSelectionChange) ? 256 : 128) | ($composer.V(title) ? 2048 : 1024);
      int descriptionDefault = $$default & 0x10;
      int $dirty1;
      String descriptionValue;
      // An omitted description (bit 0x10 of $$default) adds the fixed bits 0x6000 instead of a V
      // check; the value itself stays as passed until the draw path.
      if (descriptionDefault != 0) {
         $dirty1 = $dirty | 0x6000;
         descriptionValue = description;
      } else {
         descriptionValue = description;
         $dirty1 = $dirty | ($composer.V(description) ? 16384 : 8192);
      }

      int tagDefault = $$default & 0x20;
      int $dirty2;
      String tagValue;
      // Same for tag, with bit 0x20 and the fixed bits 0x30000.
      if (tagDefault != 0) {
         $dirty2 = $dirty1 | 0x30000;
         tagValue = tag;
      } else {
         tagValue = tag;
         $dirty2 = $dirty1 | ($composer.V(tag) ? 131072 : 65536);
      }

      int $dirty3 = $dirty2 | ($composer.V(price) ? 1048576 : 524288);
      // The draw path is skipped only when the masked flags equal 599186 and w() is true.
      if ((0x2db6db & $dirty3) == 599186 && $composer.w()) {
         $composer.D();
      } else {
         // Defaults apply only on the draw path, so a skipped pass keeps the description and tag
         // as passed.
         if (descriptionDefault != 0) {
            descriptionValue = "";
         }

         if (tagDefault != 0) {
            tagValue = "";
         }

         // Enum constants compare by identity; e.g. the ONE_TIME_PURCHASE row with SUBSCRIBE
         // stored gives false and the unselected border color.
         boolean isSelected = selection == key;
         w_2 fillWidth = SizeModifierHolder.fillWidth();
         Alignment alignment = Alignment.Companion.getTopStart();
         RoundedCornerShape shape = f_2.b(8);
         // Border width 2 on the shape from f_2.b(8); only the color depends on isSelected.
         BorderStroke border = d0_2.a(2, isSelected ? ColorParser.selectedBorderColor : ColorParser.unselectedBorderColor);
         $composer.W(-861554595);
         // Bits 7..9 of the dirty flags track whether onSelectionChange changed.
         boolean callbackChanged = ($dirty3 & 0x380) == 256;
         Object value = $composer.g();
         boolean recreate = callbackChanged;
         if (!recreate) {
            Composer.a.getClass();
            recreate = value == o_2.b;
         }

         // A new PressHandler holding the callback and this row's selection is built when the
         // callback bits show a change or g() returns o_2.b; otherwise the value from g() is
         // reused.
         if (recreate) {
            value = new PressHandler(6, onSelectionChange, selection);
            $composer.O(value);
         }

         Function0 onClickCallback = (Function0) value;
         $composer.N();
         // The row body is a PurchaseOptionContent with price, description, tag, title and
         // isSelected, wrapped by ComposableLambdaFactory.create and passed to l_2.c with the
         // click callback, modifier, shape and border.
         l_2.c(onClickCallback, fillWidth, shape, border, ComposableLambdaFactory.create(1342844424, new PurchaseOptionContent(1, price, descriptionValue, tagValue, title, isSelected), $composer), $composer);
      }

      b3_2 scope = $composer.z();
      if (scope != null) {
         // The restart copy keeps $$changed and $$default, so a rerun applies the same
         // empty-string defaults again.
         scope.d = new PurchaseOptionRowRestart(selection, key, onSelectionChange, title, descriptionValue, tagValue, price, $$changed, $$default);
      }

   }

   /**
    * Builds m2_2.d(w_2.H0, 1.0F) anew on each call; the same expression sets the column width in
    * InCartAcquisitionContent.
    */
   private static final class SizeModifierHolder {
      static w_2 fillWidth() {
         return m2_2.d(w_2.H0, 1.0F);
      }
   }
}
