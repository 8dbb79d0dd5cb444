/*
 * Renders one payment-method section as a rounded, full-width column. It shows a centered title,
 * then an optional promo banner or promo link chosen by the card's PaymentMethodType, then an
 * optional description in a nested column, then one row per payment option. Each option subtype
 * maps to its own row builder, and the same PaymentFlowState goes to every PaymentMethodRow.
 * Optional sections and each list item are bracketed by W with a fixed key and N, and T closes the
 * outer node opened by v() at the end.
 */
package payment;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;

import app.payment.PaymentCardAction;
import paymentflow.PaymentFlowState;
import promo2.PromoButton;
import promo2.PromoLink;
import app.ui.typography.ColorParser;
import app.theme.TextStyles;
import app.ui.layout2.PromoUiKt;
import app.ui.shared.ScreenHelpers;

import com.telneto.bread.views.composables.ComposeHelpersKt;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKtKt;

import java.util.List;

import k2.o1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.text.style.y_2;

public final class RecoveryContent2 implements Function2 {
    /**
     * Supplies the title, type, description and option list; getPaymentMethods must not return
     * null, since the loop iterates it directly.
     */
    public final PaymentMethodCard data;
    /**
     * Shown only when data's type is Credit_Cards; null hides it.
     */
    public final PromoButton promo;
    /**
     * Shown as a link row only for Gift_Cards; whether it is set also becomes the last argument of
     * every egift row.
     */
    public final PromoLink promoSecondary;
    /**
     * Passed unchanged to every PaymentMethodRow call.
     */
    public final PaymentFlowState payState;

    public RecoveryContent2(PaymentMethodCard data, PromoButton promo, PromoLink promoSecondary, PaymentFlowState payState) {
        this.data = data;
        this.promo = promo;
        this.promoSecondary = promoSecondary;
        this.payState = payState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj2 masked by 11 is tested. A result of 2 (obj2 = 2, or 6 since 6 & 11 = 2) allows
        // skipping if w() agrees, while 0 or 3 always renders.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if (((((Number) obj2).intValue() & 11) != 2 ? 0 : 1) == 0 || !$composer.w()) {
            Modifier.Companion companion = androidx.compose.ui.w_2.H0;
            float f2 = (float) 10;
            // Outer modifier: full width via m2_2.d(companion, 1.0F), shape f_2.b(10) through
            // draw.m_2.b, then a Color.d background. f2 = 10 is reused later as a padding value.
            androidx.compose.ui.w_2 background = d0_2.d(androidx.compose.ui.draw.m_2.b(m2_2.d(companion, 1.0F),
                    androidx.compose.foundation.shape.f_2.b(f2)), Color.d, q1_2.a);
            l_2$i topArrangement = androidx.compose.foundation.layout.l_2.d;
            androidx.compose.ui.k_2 startAlignment = androidx.compose.ui.e_2.n;
            // Top arrangement with start alignment; the same pair is reused for the description
            // column.
            ColumnMeasurePolicy measurePolicy = e0_2.a(topArrangement, startAlignment, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.E());
            u2_2 localMap = $composer.I();
            androidx.compose.ui.w_2 modifier = androidx.compose.ui.q_2.c($composer, background);
            Function0 factory = androidx.compose.ui.node.n_2.b_5;
            // If y() returns null, f6.e_2.L() runs and throw null raises NullPointerException, so
            // no node is emitted.
            if ($composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            $composer.v();
            // o() decides between creating the node with factory and calling K(). The setter
            // locals below are kept because the description column needs them again.
            if ($composer.o()) {
                $composer.A(factory);
            } else {
                $composer.K();
            }
            n_2$e measurePolicySetter = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P($composer, measurePolicy, measurePolicySetter);
            n_2$g localMapSetter = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P($composer, localMap, localMapSetter);
            Integer keyHash = compositeKeyHash;
            n_2$b keyHashSetter = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P($composer, keyHash, keyHashSetter);
            n_2$a keyHashApplier = androidx.compose.ui.node.n_2.j;
            android.support.v4.media.session.b_2.K($composer, keyHashApplier);
            n_2$f modifierSetter = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P($composer, modifier, modifierSetter);
            // Title comes from data.getTitle() through g_2.R. It is centered via y_2.c and drawn
            // in the sectionTitle style on a full-width ColorParser.titleBackground, with q_2.t
            // padding of 20 and 12.
            String title = com.stripe.android.camera.framework.util.g_2.R($composer, this.data.getTitle());
            int center = y_2.c.getValue();
            o1_2 titleStyle = TextStyles.sectionTitle;
            long titleColor = ColorParser.titleText;
            androidx.compose.ui.w_2 titleBackground = d0_2.d(m2_2.d(companion, 1.0F), ColorParser.titleBackground, q1_2.a);
            float f4 = (float) 20;
            x9_2.b(title, androidx.compose.foundation.layout.q_2.t(titleBackground, f4, 12), titleColor, 0L, null, null,
                    null, 0L, null, new y_2(center), 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65016);
            // Promo group; type is read once here and also used by the gift-card group.
            $composer.W(749252029);
            PaymentMethodType type = this.data.getType();
            if (type == PaymentMethodType.Credit_Cards) {
                // Before the banner, q_2.d is called with m2_2.e(companion, 14), as in the
                // gift-card group.
                if (this.promo != null) {
                    androidx.compose.foundation.layout.q_2.d($composer, m2_2.e(companion, 14));
                    PromoUiKt.PromoBanner(this.promo, 0.0F, $composer, 0, 2);
                }
            }
            $composer.N();
            $composer.W(749261582);
            // A Credit_Cards type never reaches this branch, so at most one of the banner and the
            // link appears.
            if (type == PaymentMethodType.Gift_Cards && this.promoSecondary != null) {
                androidx.compose.foundation.layout.q_2.d($composer, m2_2.e(companion, 14));
                ScreenHelpers.PromoLinkRow(this.promoSecondary, $composer, 0);
            }
            $composer.N();
            $composer.W(749272348);
            // A null description leaves this group empty; otherwise a nested column padded 20 and
            // 10 holds the text.
            String str = this.data.getDescription();
            if (str != null) {
                androidx.compose.ui.w_2 padded = androidx.compose.foundation.layout.q_2.t(m2_2.d(companion, 1.0F), f4, f2);
                ColumnMeasurePolicy measurePolicy2 = e0_2.a(topArrangement, startAlignment, $composer, 0);
                int compositeKeyHash2 = Long.hashCode($composer.E());
                u2_2 localMap2 = $composer.I();
                androidx.compose.ui.w_2 modifier2 = androidx.compose.ui.q_2.c($composer, padded);
                if ($composer.y() == null) {
                    f6.e_2.L();
                    throw null;
                }
                $composer.v();
                if ($composer.o()) {
                    $composer.A(factory);
                } else {
                    $composer.K();
                }
                android.support.v4.media.session.b_2.P($composer, measurePolicy2, measurePolicySetter);
                android.support.v4.media.session.b_2.P($composer, localMap2, localMapSetter);
                // The key-hash setter and applier are both handed to a_2.p here, where the outer
                // column called P and K separately.
                kotlin.collections.unsigned.a_2.p(compositeKeyHash2, $composer, keyHashSetter, $composer, keyHashApplier);
                android.support.v4.media.session.b_2.P($composer, modifier2, modifierSetter);
                x9_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body,
                        $composer, 0, 0, 65534);
                // T closes the nested column before g_2.l runs, so that call follows the
                // description node rather than sitting in it.
                $composer.T();
                com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, $composer, 0, 3);
            }
            $composer.N();
            $composer.W(749289314);
            // Each item gets its own W/N pair keyed by subtype. An empty list emits nothing
            // between this group's W and N.
            for (PaymentOption item : this.data.getPaymentMethods()) {
                if (item instanceof CreditCardOption) {
                    $composer.W(1679134609);
                    CreditCardOption card = (CreditCardOption) item;
                    // Credit-card rows pass false for both booleans around payState.
                    RecoveryUiKtKt.PaymentMethodRow(card.getLabel(), card.getSubtext(), card.getResId(), card.getOnClick(), card.isSelected(), false,
                            this.payState, false);
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, $composer, 0, 3);
                    $composer.N();
                } else if (item instanceof EgiftCardOption) {
                    $composer.W(1679779254);
                    EgiftCardOption gift = (EgiftCardOption) item;
                    // Egift rows are the only ones passing true as the sixth argument; the last
                    // argument is true only when promoSecondary is set.
                    boolean hasPromoLink = this.promoSecondary != null;
                    RecoveryUiKtKt.PaymentMethodRow(gift.getLabel(), gift.getSubtext(), gift.getResId(), gift.getOnClick(), gift.isSelected(), true,
                            this.payState, hasPromoLink);
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, $composer, 0, 3);
                    $composer.N();
                } else if (item instanceof PayWithOption) {
                    $composer.W(1680566065);
                    PayWithOption storeCredit = (PayWithOption) item;
                    // onClick is read into a local first; the other arguments match the
                    // credit-card row.
                    PaymentCardAction paymentCard = storeCredit.getOnClick();
                    RecoveryUiKtKt.PaymentMethodRow(storeCredit.getLabel(), storeCredit.getSubtext(), storeCredit.getResId(), paymentCard,
                            storeCredit.isSelected(), false, this.payState, false);
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, $composer, 0, 3);
                    $composer.N();
                } else if (item instanceof AddPaymentOption) {
                    $composer.W(1681186220);
                    AddPaymentOption addOption = (AddPaymentOption) item;
                    // Drawn by g_2.a from label, onClick and id; this is the only item type with
                    // no trailing g_2.l call.
                    com.stripe.android.camera.framework.util.g_2.a(addOption.getLabel(), addOption.getOnClick(), addOption.getId(),
                            $composer, 0);
                    $composer.N();
                } else if (!(item instanceof GroupedGiftCardOption)) {
                    // Any other PaymentOption subtype runs W and N, then throws
                    // NoWhenBranchMatchedException.
                    $composer.W(608354808);
                    $composer.N();
                    throw new NoWhenBranchMatchedException();
                } else {
                    $composer.W(1681408552);
                    GroupedGiftCardOption option = (GroupedGiftCardOption) item;
                    // Nested gift cards go to ContentCard with their title, subtext, callbacks,
                    // selection state and card list, with flags 16777216 (1 << 24).
                    ComposeHelpersKt.ContentCard(option.getTitle(), option.getSubtext(), option.getOnClick(), option.isSelected(),
                            option.getOnExpand(), option.getCards(), $composer, 16777216);
                    com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, $composer, 0, 3);
                    $composer.N();
                }
            }
            // N ends the list group, then T closes the outer node from v(), in reverse of the
            // order they were opened.
            $composer.N();
            $composer.T();
        } else {
            // Skip path: only D runs, and nothing else in this method is emitted.
            $composer.D();
        }
        return Unit.INSTANCE;
    }
}
