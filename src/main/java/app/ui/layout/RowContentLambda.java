/*
 * Compose content lambda that emits one row layout node and renders v8_2 inside it, returning
 * Unit.INSTANCE from either branch. The row's modifier starts from m2_2.d, is combined with an
 * alignment by rowContent.b, and is resolved against the composer. Its measure policy comes from
 * f2_2.a. Inside the row, v8_2 gets countState's value as an index, plus the stored modifier, both
 * colors and a content block built from items, countState and context.
 */
package app.ui.layout;

import android.content.Context;

import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.v8_2;
import androidx.compose.material3.d3_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.f4_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.w_2;

import app.compose.ComposableBlock;
import app.compose.ComposableBlocks;
import app.orderui.ComposeUtils;
import app.tokens.LayoutToken;
import app.tokens.LayoutTokens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowContentLambda implements Function2 {
   public final g0_2 rowContent;
   public final n2_2 countState;
   public final w_2 modifier;
   /**
    * Both colors are held as raw longs and passed unchanged to v8_2.
    */
   public final long containerColor;
   public final long contentColor;
   public final List items;
   public final Context context;

   public RowContentLambda(g0_2 rowContent, n2_2 countState, w_2 modifier, long containerColor, long contentColor, List items, Context context) {
      this.rowContent = rowContent;
      this.countState = countState;
      this.modifier = modifier;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.items = items;
      this.context = context;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      // The mask 11 keeps bits 0, 1 and 3 of changed: 2 or 6 both give 2, so when composer.w() is
      // also true only composer.D() runs; 3 gives 3 and the row is emitted.
      if ((((Number)changed).intValue() & 11) == 2 && composer.w()) {
         composer.D();
      } else {
         w_2 fillModifier = m2_2.d(w_2.H0, 1.0F);
         h_2.a.getClass();
         k_2 alignment = e_2.o;
         w_2 alignedModifier = this.rowContent.b(fillModifier, alignment);
         l_2.a.getClass();
         RowMeasurePolicy policy = f2_2.a(l_2.f, e_2.k, composer, 6);
         b2_2 runtimeKey = q_2.a;
         // Long.hashCode folds the long from composer.E() into an int by XORing its high and low
         // 32 bits; the result is later passed with n_2.i.
         int keyHash = Long.hashCode(composer.E());
         u2_2 currentState = composer.I();
         w_2 resolvedModifier = androidx.compose.ui.q_2.c(composer, alignedModifier);
         o_2.J0.getClass();
         Function0 nodeFactory = n_2.b_5;
         // On a null from composer.y(), reportInvalidState is called; if it returns, throw null
         // raises a NullPointerException, so no node is emitted.
         if (composer.y() == null) {
            ComposeUtils.reportInvalidState();
            throw null;
         }

         composer.v();
         if (composer.o()) {
            composer.A(nodeFactory);
         } else {
            composer.K();
         }

         // Policy, current state, key hash and resolved modifier are each passed to b_2.P with
         // their own n_2 target, after the node branch above has run.
         android.support.v4.media.session.b_2.P(composer, policy, n_2.g_4);
         android.support.v4.media.session.b_2.P(composer, currentState, n_2.f_3);
         android.support.v4.media.session.b_2.P(composer, keyHash, n_2.i);
         android.support.v4.media.session.b_2.K(composer, n_2.j);
         android.support.v4.media.session.b_2.P(composer, resolvedModifier, n_2.d_4);
         i2_2 rowScope = i2_2.a;
         f4_2 countState = this.countState;
         // countState's value is read as a Number and narrowed to int before it becomes v8_2's
         // first argument.
         int selectedIndex = ((Number)countState.getValue()).intValue();
         LayoutToken layoutToken = LayoutTokens.DEFAULT;
         Context context = this.context;
         List items = this.items;
         ComposableBlock content = ComposableBlocks.create(296232475, new d3_2(items, 12, countState, context), composer);
         v8_2.a(selectedIndex, this.modifier, this.containerColor, this.contentColor, 0, null, null, content, composer, 12607488, 96);
         composer.T();
      }

      return Unit.INSTANCE;
   }
}
