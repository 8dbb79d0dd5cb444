/*
 * Emits one upsell product card as a composable function: an outer card column holding the product
 * image, a nested text column with the name, an optional sodium warning and an optional discount
 * price, then an add button. The item state, the dismiss-drawer reference and the context are
 * captured at construction and read on every invocation. Both columns are opened with the same
 * sequence of composer calls and setter objects, and composer.T() is called once for each after
 * its children. The context turns the title resource into text and is handed to the price handler.
 */
package com.telneto.bread.features.pdp.upsell;

import android.content.Context;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.text.font.k0_2;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda;
import com.telneto.bread.features.home.CartRefreshAction;
import com.telneto.bread.features.home.HomeClickHandler;

import app.orderui.ComposeUtils;
import app.pricing2.TorsaDexIconSingletons;
import app.ui.components.SodiumTextSize;
import app.ui.components.SodiumWarningView;
import app.ui.components.SugarWarning;
import app.cart.ui.AddToCartState;
import app.cart.ui.DrawerUpsellAction;
import androidx.compose.material.x9_2;
import androidx.compose.ui.text.Placeholder;
import k2.o1_2;
import theme.AppColors;
import theme.AppTextSizes;
import app.ui.typography.AppTypography;
import push.TextUnits;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpsellCardContent implements Function2 {
    /**
     * Supplies the image, title, warning flags, discount price, button texts and enabled and
     * loading state that the card reads.
     */
    public final AddToCartState item;
    /**
     * Not used by the card itself; it is handed to the button call next to the add action.
     */
    public final DismissDrawerReference actions;
    /**
     * Used to turn the title resource into a String and passed to the handler on the price text.
     */
    public final Context context;

    public UpsellCardContent(AddToCartState item, DismissDrawerReference actions, Context context) {
        this.item = item;
        this.actions = actions;
        this.context = context;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            androidx.compose.ui.k_2 horizontalAlignment = androidx.compose.ui.e_2.o;
            Modifier.Companion companion = Modifier.H0;
            Modifier cardModifier = androidx.compose.ui.semantics.s_2.c(m2_2.q(androidx.compose.foundation.layout.q_2.s(d0_2.d(m2_2.o(companion,
                    145), AppColors.cardBackground, q1_2.a), 8), null, 3), true, new HomeClickHandler(29));
            // Both columns measure with this arrangement and the alignment above, so changing
            // either here changes both.
            l_2$i verticalArrangement = androidx.compose.foundation.layout.l_2.d;
            ColumnMeasurePolicy measurePolicy = e0_2.a(verticalArrangement, horizontalAlignment, composer, 48);
            // The key hash, locals and materialized modifier are read before the node is opened
            // and written onto it right after.
            int keyHash = Long.hashCode(composer.E());
            u2_2 locals = composer.I();
            Modifier materialized = androidx.compose.ui.q_2.c(composer, cardModifier);
            Function0 nodeFactory = androidx.compose.ui.node.n_2.b_5;
            // When composer.y() returns null, invalidApplier() is called and the method ends by
            // throwing, before any node work starts.
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            // This only chooses between A(nodeFactory) and K(); the policy, locals, key hash and
            // modifier writes below run after either branch.
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            // The setter objects are kept in locals because the text column below writes with the
            // same ones.
            n_2$e setPolicy = androidx.compose.ui.node.n_2.g_4;
            android.support.v4.media.session.b_2.P(composer, measurePolicy, setPolicy);
            n_2$g setLocals = androidx.compose.ui.node.n_2.f_3;
            android.support.v4.media.session.b_2.P(composer, locals, setLocals);
            Integer boxedKeyHash = keyHash;
            n_2$b setKeyHash = androidx.compose.ui.node.n_2.i;
            android.support.v4.media.session.b_2.P(composer, boxedKeyHash, setKeyHash);
            n_2$a applyKeyHash = androidx.compose.ui.node.n_2.j;
            // Takes only the composer and the apply action, with no value, and runs after the key
            // hash is set.
            android.support.v4.media.session.b_2.K(composer, applyKeyHash);
            n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
            android.support.v4.media.session.b_2.P(composer, materialized, setModifier);
            // Its b(...) method is called with the shared horizontal alignment for the sodium
            // warning and price modifiers.
            g0_2 column = g0_2.a;
            AddToCartState upsell = item;
            AsyncImageData image = upsell.getImageData();
            // cardWidth is passed to both the image modifier and the button modifier, so changing
            // it changes both.
            float cardWidth = 116;
            Modifier imageModifier = androidx.compose.ui.draw.m_2.b(m2_2.e(m2_2.o(companion, cardWidth), 90),
                    androidx.compose.foundation.shape.f_2.a(10));
            ContentScale scale = ContentScale.Companion.b();
            coil.size.Scale fill = coil.size.Scale.FILL;
            RemoteImageKt.renderImageOrFallback(image, imageModifier, scale, null, fill, null, 0.0F, null, null, composer,
                    24968, 488);
            Spacers.addHeightSpacerSmall(composer, 0);
            // The text column reads its own measure policy, key hash, locals and materialized
            // modifier from the composer.
            Modifier textColumnModifier = m2_2.e(m2_2.d(companion, 1.0F), 120);
            ColumnMeasurePolicy textMeasurePolicy = e0_2.a(verticalArrangement, horizontalAlignment, composer, 48);
            int textKeyHash = Long.hashCode(composer.E());
            u2_2 textLocals = composer.I();
            Modifier textMaterialized = androidx.compose.ui.q_2.c(composer, textColumnModifier);
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, textMeasurePolicy, setPolicy);
            android.support.v4.media.session.b_2.P(composer, textLocals, setLocals);
            // Receives the same key-hash and apply setters that the outer column passed to
            // separate P and K calls.
            kotlin.collections.unsigned.a_2.p(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
            android.support.v4.media.session.b_2.P(composer, textMaterialized, setModifier);
            StringResource nameText = upsell.getTitle();
            Context context = this.context;
            // The title resource becomes a String through this call with the captured context.
            String name = coil.util.k_2.R(nameText, context);
            o1_2 baseStyle = AppTypography.titleStyle;
            long textColor = AppColors.textPrimary;
            long textSize = AppTextSizes.titleSize;
            // nameStyle starts from the title typography and sets the primary colour, the title
            // size and k0_2.i; every other argument is left as given.
            o1_2 nameStyle = o1_2.a(baseStyle, textColor, textSize, k0_2.i, null, 0L, null, 0, 0L,
                    null, null, 0, 16777208);
            // When getHighSugarWarning() is true the sugar warning text style is passed, otherwise
            // null, so one call covers both cases; item_name is the test tag.
            com.adobe.marketing.mobile.internal.util.g_2.H(ModifierExtensionsKt.withTestTag(m2_2.q(m2_2.d(companion,
                    1.0F), null, 3), "item_name"), name, upsell.getHighSugarWarning() ? SugarWarning.textStyle : null, nameStyle,
                    null, 4, composer, 196608, 0);
            Spacers.addHeightSpacerSmall(composer, 0);
            // Each optional block sits between composer.W(key) and composer.N() with its own fixed
            // key, and that pair runs even when the condition is false.
            composer.W(778470211);
            // The warning and the spacer after it are emitted only together.
            if (upsell.getShouldShowHighSodiumMessage()) {
                SodiumWarningView.ShowSodiumWarning(AppColors.badge, SodiumTextSize.SMALL,
                        column.b(m2_2.s(companion, null, 3), horizontalAlignment), composer, 48, 0);
                Spacers.addHeightSpacerSmall(composer, 0);
            }
            composer.N();
            composer.W(778483221);
            // With no discount price nothing is emitted here, and the inline icon map is not built
            // at all.
            if (upsell.getDiscountPrice() != null) {
                // The sip club icon is inlined into the price text under its drawable id
                String iconKey = String.valueOf(com.telneto.bread.R.drawable.ico_sip_club);
                long iconWidth = TextUnits.sp(18);
                long iconHeight = TextUnits.sp(16);
                // PlaceholderVerticalAlign.TextCenter
                int iconAlign = 7;
                Placeholder placeholder = Placeholder.a(iconWidth, iconHeight, iconAlign);
                Object iconContent = TorsaDexIconSingletons.INSTANCE.getTorsaDexIcon();
                // A one-entry map from the drawable id, as a string, to the placeholder paired
                // with the icon content.
                Map inlineContent = MapsKt.mapOf(TuplesKt.to(iconKey, new InlineTextContent(placeholder, iconContent)));
                // The price modifier combines the shared alignment with a handler built from the
                // item and the context.
                Modifier priceModifier = androidx.compose.ui.semantics.s_2.c(column.b(companion, horizontalAlignment),
                        false, new SwitchDispatchLambda(21, upsell, context));
                long priceSize = TextUnits.sp(13);
                k0_2 weight = k0_2.h;
                // An empty map means no inline icon is supplied. The prebuilt map is used only
                // when showTorsaDexIcon is true.
                Map priceInlineContent = !upsell.isSubscriptionItem() ? new LinkedHashMap<>() : inlineContent;
                // Passes the discount price, the 13 sp size, weight k0_2.h and the chosen inline
                // map, tagged item_discount_price.
                x9_2.c(upsell.getDiscountPrice(), ModifierExtensionsKt.withTestTag(priceModifier, "item_discount_price"),
                        0L, priceSize, null, weight, 0L, null, 0L, 0, false, 2, 0, priceInlineContent, null, null,
                        composer, 0, 0, 0);
            }
            composer.N();
            // The first of two composer.T() calls, paired with the text column opened above; the
            // second, after the button, pairs with the outer card column.
            composer.T();
            Spacers.addHeightSpacerSmall(composer, 0);
            Modifier buttonModifier = m2_2.o(m2_2.e(companion, 35), cardWidth);
            DrawerUpsellAction button = upsell.getItemDiscount();
            // Without an item discount the button reads Add with no second label; with one, both
            // texts come from it.
            StringResource label = button != null ? button.getInitialText()
                    : new StringResource("Add");
            StringResource subLabel = button != null ? button.getAnimatedText() : null;
            // The loading state is cast to Boolean and then unboxed, so a null value there throws
            // NullPointerException.
            boolean enabled = upsell.isEnabled();
            boolean loading = (Boolean) upsell.isLoading().getValue();
            CartRefreshAction onAdd = new CartRefreshAction(upsell, 16);
            // The flags are stable shifted left by 3 and by 6, ORed with 6: stable = 0 gives 6,
            // and stable = 1 gives 8 | 6 | 64 = 78.
            int stable = StringResource.$stable;
            // Receives both the add action built from the item and the dismiss-drawer reference,
            // along with the enabled and loading flags read above.
            com.adobe.marketing.mobile.internal.util.i_2.b(buttonModifier, label, subLabel, onAdd, actions, enabled,
                    false, null, false, loading, null, null, false, false, composer, stable << 3 | 6 | stable << 6, 0,
                    63392);
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
