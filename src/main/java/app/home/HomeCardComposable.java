/*
 * Draws one home card: invoke takes the Composer and an int flag value, reads the card fixed at
 * construction and emits an outer column. That column holds an optional remote image, then an
 * inner colored, padded column with headline, body and, when link text exists, a link button whose
 * tap lambda is the only user of navigator. Both columns repeat the same node steps: a null check
 * on composer0.y(), insertion with nodeFactory, then measure policy, composition locals, key hash
 * and modifier written through the n_2 setters in that order.
 */
package app.home;

import alignment.Alignment;
import alignment.Alignments;

import android.os.Parcelable;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.material.p5_2;
import androidx.compose.material.pullrefresh.f_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.semantics.s_2;
import androidx.compose.ui.text.font.k0_2;

import app.dispatch2.DispatchLambda;
import app.orderui.ComposeUtils;
import app.text.style.TextOverflows;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.ButtonColors;
import com.telneto.bread.common.composables.layout.ButtonComposables;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.models.home.HomeCard;
import com.telneto.bread.features.home.CardCtaTapReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import push.TextUnits;

public final class HomeCardComposable implements Function2 {
   public final HomeCard card;
   public final CardCtaTapReference navigator;

   public HomeCardComposable(HomeCard card, CardCtaTapReference navigator) {
      this.card = card;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object object0, Object object1) {
      Composer composer0 = (Composer)object0;
      // The body is skipped only when the flags masked with 11 equal 2 and composer0.w() also
      // returns true: flags 6 give 6 & 11 = 2 and may skip, while flags 3 give 3 and always draw
      // the card.
      if((((Number)object1).intValue() & 11) == 2 && composer0.w()) {
         composer0.D();
      }
      else {
         Modifier$Companion companion = Modifier.H0;
         l_2.a.getClass();
         l_2$i columnArrangement = l_2.d;
         h_2.a.getClass();
         k_2 horizontalAlignment = androidx.compose.ui.e_2.n;
         ColumnMeasurePolicy columnMeasurePolicy0 = e0_2.a(columnArrangement, horizontalAlignment, composer0, 0);
         b2_2 compositionKey = q_2.a;
         // Long.hashCode folds the 64-bit value from composer0.E() into an int by XORing its high
         // and low halves; that int becomes the outer node's key hash.
         int keyHash = Long.hashCode(composer0.E());
         u2_2 compositionLocals = composer0.I();
         Modifier modifier1 = androidx.compose.ui.q_2.c(composer0, companion);
         o_2.J0.getClass();
         Function0 nodeFactory = n_2.b_5;
         // A null from composer0.y() stops composition: throw null raises a NullPointerException,
         // so nothing below runs even if invalidApplier returns normally.
         if(composer0.y() == null) {
            ComposeUtils.invalidApplier();
            throw null;
         }

         composer0.v();
         if(composer0.o()) {
            composer0.A(nodeFactory);
         }
         else {
            composer0.K();
         }

         // The four setters are kept in locals and reused for the inner column, which repeats the
         // same write order, policy first and modifier last.
         n_2$e setMeasurePolicy = n_2.g_4;
         android.support.v4.media.session.b_2.P(composer0, columnMeasurePolicy0, setMeasurePolicy);
         n_2$g setCompositionLocals = n_2.f_3;
         android.support.v4.media.session.b_2.P(composer0, compositionLocals, setCompositionLocals);
         Integer keyHashValue = keyHash;
         n_2$b setKeyHash = n_2.i;
         android.support.v4.media.session.b_2.P(composer0, keyHashValue, setKeyHash);
         n_2$a applyKeyHash = n_2.j;
         android.support.v4.media.session.b_2.K(composer0, applyKeyHash);
         n_2$f setModifier = n_2.d_4;
         android.support.v4.media.session.b_2.P(composer0, modifier1, setModifier);
         g0_2 columnScope = g0_2.a;
         HomeCard card = this.card;
         AsyncImageData asyncImageData0 = card.getAsyncImageData();
         composer0.W(1033422975);
         // The image is drawn only when the card carries AsyncImageData; with null nothing is
         // drawn in its place and the card opens with the colored section.
         if(asyncImageData0 != null) {
            Modifier modifier2 = SizeKt.d(companion, 1.0f);
            ContentScale.Companion_2.getClass();
            ContentScale contentScale0 = ContentScale.Companion.a();
            Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
            RemoteImageKt.renderImageOrFallback(asyncImageData0, modifier2, contentScale0, null, null, null, 0.0f, null, null, composer0, 440, 504);
         }

         composer0.N();
         // The card background color is chained onto the full-size modifier first, and q_2.v then
         // wraps that colored modifier with 20, 10, 20 and 10.
         Modifier modifier4 = d0_2.d(SizeKt.d(companion, 1.0f), ColorParser.cardBackgroundColor, q1_2.a);
         float f = 20;
         Alignment alignment = Alignments.defaultAlignment;
         float f1 = 10;
         Modifier modifier5 = androidx.compose.foundation.layout.q_2.v(modifier4, f, f1, f, f1);
         // The inner column uses l_2.e where the outer one used l_2.d and passes 6 instead of 0,
         // while sharing the same horizontal alignment.
         ColumnMeasurePolicy columnMeasurePolicy1 = e0_2.a(l_2.e, horizontalAlignment, composer0, 6);
         int keyHash1 = Long.hashCode(composer0.E());
         u2_2 compositionLocals1 = composer0.I();
         Modifier modifier6 = androidx.compose.ui.q_2.c(composer0, modifier5);
         if(composer0.y() == null) {
            ComposeUtils.invalidApplier();
            throw null;
         }

         composer0.v();
         if(composer0.o()) {
            composer0.A(nodeFactory);
         }
         else {
            composer0.K();
         }

         android.support.v4.media.session.b_2.P(composer0, columnMeasurePolicy1, setMeasurePolicy);
         android.support.v4.media.session.b_2.P(composer0, compositionLocals1, setCompositionLocals);
         // One call takes the key hash together with both key-hash setters, which the outer node
         // handled in two separate calls at this step.
         kotlin.collections.unsigned.a_2.p(keyHash1, composer0, setKeyHash, composer0, applyKeyHash);
         android.support.v4.media.session.b_2.P(composer0, modifier6, setModifier);
         // These three test tags are how the title, body and link are found by tag, so renaming
         // one breaks lookups that use it.
         Modifier modifier8 = s_2.c(ModifierExtensionsKt.withTestTag(companion, "home_screen_card_title"), false, new p5_2(21));
         String s = card.getHeadlineText();
         String s1 = (s == null ? "" : s);
         long v = ColorParser.headlineTextColor;
         long v1 = TextUnits.intSp(22);
         k0_2.b.getClass();
         k0_2 headlineWeight = k0_2.e;
         TextOverflows.companion.getClass();
         int overflow = TextOverflows.ellipsis;
         // Headline and body share the ellipsis overflow but differ in size (22 sp here, 13 sp for
         // the body), weight, font family, and the integer after the false flag, 2 here and 4 for
         // the body.
         x9_2.b(s1, modifier8, v, v1, null, headlineWeight, AppTypography.championFamily, TextUnits.doubleSp(0.5), null, null, 0L, overflow, false, 2, 0, null, null, composer0, 12782592, 3120, 120592);
         Modifier modifier10 = s_2.c(ModifierExtensionsKt.withTestTag(companion, "home_screen_card_body"), false, new f_2(card, 9));
         String s2 = card.getBodyText();
         String s3 = (s2 == null ? "" : s2);
         long bodyColor = ColorParser.bodyTextColor;
         long bodySize = TextUnits.intSp(13);
         androidx.compose.ui.text.font.w_2 bodyFamily = AppTypography.sequelSansFamily;
         k0_2 bodyWeight = k0_2.o;
         // The body passes this 21 sp value where the headline call passes 0L, and letter spacing
         // 0.2 where the headline uses 0.5.
         long bodyLineHeight = TextUnits.intSp(21);
         x9_2.b(s3, modifier10, bodyColor, bodySize, null, bodyWeight, bodyFamily, TextUnits.doubleSp(0.2), null, null, bodyLineHeight, overflow, false, 4, 0, null, null, composer0, 12782592, 3126, 119568);
         // This spacer follows the body whether or not a link exists; with a link a second spacer
         // comes before the button, so two stand between body and button.
         Spacers.addWidthSpacerD(composer0, 0);
         composer0.W(1771791746);
         String linkText = card.getLinkText();
         // The button shows only for non-null, non-empty link text: null and an empty string skip
         // it, while a single space passes the check.
         if(linkText != null && linkText.length() > 0) {
            Spacers.addWidthSpacerD(composer0, 0);
            Modifier modifier13 = SizeKt.o(SizeKt.e(ModifierExtensionsKt.withTestTag(companion, "home_screen_card_link"), 30), 130);
            String s4 = card.getLinkText();
            String s5 = (s4 == null ? "" : s4);
            ButtonColors buttonColors0 = ButtonColors.DeprecatedSmallButtonCta;
            ButtonComposables.ButtonWithStyle(modifier13, s5, null, new DispatchLambda(25, this.navigator, card), false, false, buttonColors0, null, null, null, false, null, composer0, 1597440, 0, 4004);
         }

         kotlin.collections.unsigned.a_2.s(composer0);
      }

      return Unit.INSTANCE;
   }
}
