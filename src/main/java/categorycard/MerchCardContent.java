/*
 * Renders a merchandising card as Compose UI, reading every text, color and image from the
 * MenuMerchCard given to the constructor. The tree is one row holding two columns: the first
 * column holds a row with an optional tag image and title, then an optional description and an
 * optional call-to-action button; the second column holds an optional image. Each optional part is
 * emitted only when its getter returns non-null. Each color string falls back to a ColorParser
 * constant when it is null or does not parse. The onCtaClick callback is wrapped in a
 * CallbackAction that is kept in the composer and rebuilt only when the callback changes.
 */
package categorycard;

import android.os.Parcelable;

import android.support.v4.media.session.b_2;

import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.layout.l_2;
import androidx.compose.foundation.layout.l_2$h;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.foundation.shape.f_2;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.x9_2;
import androidx.compose.material.z0_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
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
import androidx.compose.ui.w_2;

import app.ui.typography.ColorParser;

import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.ButtonSize;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.SubscriptionPricingContent;
import com.telneto.bread.common.models.MenuMerchCard;
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction;

import composition.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.orderui.ComposeUtils;

import androidx.compose.ui.text.TextStyle;

import app.theme.TextStyles;

/**
 * Holds the card and the click callback and renders them on each invoke; it keeps no other state,
 * so calls with the same inputs build the same tree.
 */
public final class MerchCardContent implements Function2 {
    /**
     * Every text, color and image comes from this card, read fresh on each invoke; any getter may
     * return null to omit a part or pick a fallback color.
     */
    public final MenuMerchCard card;
    /**
     * Never called directly here; it is wrapped in a CallbackAction, and the button receives that
     * wrapper.
     */
    public final Function0 onCtaClick;

    public MerchCardContent(MenuMerchCard card, Function0 onCtaClick) {
        this.card = card;
        this.onCtaClick = onCtaClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Masking with 0xb keeps bits 0, 1 and 3: changed = 2 or 6 gives 2, so the body is
        // bypassed when composer.w() is also true, while changed = 3 gives 3 and always renders.
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Modifier.Companion companion = w_2.H0;
            w_2 fillWidthModifier = m2_2.d(companion, 1.0F);
            MenuMerchCard merchCard = card;
            String backgroundColor = merchCard.getBackgroundColor();
            Color parsedBackground;
            long background;
            // The assignment inside the condition parses the string once; a null string and a null
            // parse result both lead to FALLBACK_BACKGROUND, so the card always gets some
            // background.
            if (backgroundColor != null && (parsedBackground = ColorParser.parseColor(Color.a, backgroundColor)) != null) {
                background = parsedBackground.i();
            } else {
                background = ColorParser.FALLBACK_BACKGROUND;
            }
            w_2 cardModifier = d0_2.d(fillWidthModifier, background, q1_2.a);
            l_2.a.getClass();
            l_2$h horizontalArrangement = l_2.b;
            h_2.a.getClass();
            RowMeasurePolicy rowPolicy = f2_2.a(horizontalArrangement, androidx.compose.ui.e_2.k, composer, 0);
            b2_2 compositionLocals = q_2.a;
            // Long.hashCode folds the 64-bit value to an int by XOR-ing its high and low halves; a
            // value of 5 gives 5.
            int compositeKeyHash = Long.hashCode(composer.E());
            u2_2 localMap = composer.I();
            w_2 materializedModifier = androidx.compose.ui.q_2.c(composer, cardModifier);
            o_2.J0.getClass();
            Function0 nodeFactory = n_2.b_5;
            // When composer.y() is null, invalidApplier runs, and throw null then raises a
            // NullPointerException should it return, so no node is opened. The same guard precedes
            // each of the four node openings.
            if (composer.y() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.v();
            // Both branches fall through to the same setters, so the measure policy, locals map,
            // key hash and modifier are applied whichever way composer.o() goes.
            if (composer.o()) {
                composer.A(nodeFactory);
            } else {
                composer.K();
            }
            // These setter objects are fetched once and reused for the text column, title row and
            // image column, which repeat this order: measure policy, locals map, key hash, then
            // modifier.
            n_2$e setMeasurePolicy = n_2.g_4;
            b_2.P(composer, rowPolicy, setMeasurePolicy);
            n_2$g setLocalMap = n_2.f_3;
            b_2.P(composer, localMap, setLocalMap);
            Integer hashKey = compositeKeyHash;
            n_2$b setCompositeKeyHash = n_2.i;
            b_2.P(composer, hashKey, setCompositeKeyHash);
            n_2$a applyKeyHash = n_2.j;
            // applyKeyHash is passed without a value, through b_2.K instead of b_2.P.
            b_2.K(composer, applyKeyHash);
            n_2$f setModifier = n_2.d_4;
            b_2.P(composer, materializedModifier, setModifier);
            i2_2 rowScope = i2_2.a;
            // The 0.7 passed here and the 0.3 passed for the image column sum to 1.0.
            w_2 textColumnWeight = rowScope.b(companion, 0.7F);
            w_2 paddedTextColumn = androidx.compose.foundation.layout.q_2.s(textColumnWeight, 16);
            // The text column passes 10 through l_2.g, while the image column passes l_2.d
            // instead.
            androidx.compose.foundation.layout.n_2 columnSpacing = l_2.g(10);
            k_2 columnAlignment = androidx.compose.ui.e_2.n;
            ColumnMeasurePolicy textColumnPolicy = e0_2.a(columnSpacing, columnAlignment, composer, 6);
            int textColumnKeyHash = Long.hashCode(composer.E());
            u2_2 textColumnLocalMap = composer.I();
            w_2 textColumnModifier = androidx.compose.ui.q_2.c(composer, paddedTextColumn);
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
            b_2.P(composer, textColumnPolicy, setMeasurePolicy);
            b_2.P(composer, textColumnLocalMap, setLocalMap);
            // a_2.p takes the hash together with both key-hash setters, in the place where the
            // outer row made separate b_2.P and b_2.K calls.
            kotlin.collections.unsigned.a_2.p(textColumnKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            b_2.P(composer, textColumnModifier, setModifier);
            g0_2 columnScope = g0_2.a;
            w_2 titleRowFill = m2_2.d(companion, 1.0F);
            androidx.compose.ui.l_2 rowAlignment = androidx.compose.ui.e_2.l;
            // Passes 48 where the outer row passed 0; the same rowAlignment is reused for the tag
            // image and the image column.
            RowMeasurePolicy titleRowPolicy = f2_2.a(horizontalArrangement, rowAlignment, composer, 48);
            int titleRowKeyHash = Long.hashCode(composer.E());
            u2_2 titleRowLocalMap = composer.I();
            w_2 titleRowModifier = androidx.compose.ui.q_2.c(composer, titleRowFill);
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
            b_2.P(composer, titleRowPolicy, setMeasurePolicy);
            b_2.P(composer, titleRowLocalMap, setLocalMap);
            kotlin.collections.unsigned.a_2.p(titleRowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            b_2.P(composer, titleRowModifier, setModifier);
            AsyncImageData titleTagImageData = merchCard.getTitleTagImageData();
            // Each optional part sits between composer.W with its own integer key and a composer.N
            // that runs whether or not the part is present, so the calls stay paired when a field
            // is null.
            composer.W(1237944524);
            if (titleTagImageData != null) {
                Modifier tagModifier = rowScope.a(m2_2.s(m2_2.e(companion, 20), null, 3), rowAlignment);
                ContentScale.Companion_2.getClass();
                ContentScale scale = ContentScale.Companion.e();
                Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                // The final two ints are 392 and 504; the image column's call passes 440 and 504.
                RemoteImageKt.renderImageOrFallback(titleTagImageData, tagModifier, scale, null, null, null, 0.0F,
                        null, null, composer, 392, 504);
                Unit unit = Unit.INSTANCE;
            }
            composer.N();
            String titleText = merchCard.getTitleText();
            composer.W(1237957911);
            if (titleText != null) {
                String titleColor = merchCard.getTitleColor();
                Color parsedTitleColor;
                long titleTextColor;
                // Same fallback rule as the background but with FALLBACK_COLOR, which the
                // description, CTA background and CTA text colors also use.
                if (titleColor != null && (parsedTitleColor = ColorParser.parseColor(Color.a, titleColor)) != null) {
                    titleTextColor = parsedTitleColor.i();
                } else {
                    titleTextColor = ColorParser.FALLBACK_COLOR;
                }
                TextStyles.INSTANCE.getClass();
                TextStyle titleStyle = TextStyles.headingMedium;
                // Unlike the description, the title gets a modifier built from rowScope.b with 1.0
                // plus 8 through q_2.w, and uses headingMedium where the description uses body.
                x9_2.b(titleText,
                        androidx.compose.foundation.layout.q_2.w(rowScope.b(companion, 1.0F), 8, 0.0F, 0.0F, 0.0F, 14),
                        titleTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle,
                        composer, 0, 3072, 57336);
                Unit unit = Unit.INSTANCE;
            }
            composer.N();
            composer.T();
            String descriptionText = merchCard.getDescriptionText();
            composer.W(1104878293);
            if (descriptionText != null) {
                String descriptionColor = merchCard.getDescriptionColor();
                Color parsedDescriptionColor;
                long descriptionTextColor;
                if (descriptionColor != null
                        && (parsedDescriptionColor = ColorParser.parseColor(Color.a, descriptionColor)) != null) {
                    descriptionTextColor = parsedDescriptionColor.i();
                } else {
                    descriptionTextColor = ColorParser.FALLBACK_COLOR;
                }
                TextStyles.INSTANCE.getClass();
                // Passes a null modifier, so the description receives no modifier of its own.
                x9_2.b(descriptionText, null, descriptionTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, TextStyles.body, composer, 0, 0, 65530);
                Unit unit = Unit.INSTANCE;
            }
            composer.N();
            String ctaText = merchCard.getCtaText();
            composer.W(1104887333);
            if (ctaText != null) {
                // The height comes from ButtonSize.SMALL, so changing that value resizes this
                // button.
                w_2 buttonModifier = m2_2.d(m2_2.e(companion, ButtonSize.SMALL.getButtonHeight_D9Ej5fM()), 1.0F);
                z0_2 buttonDefaults = z0_2.a;
                String ctaBackgroundColor = merchCard.getCtaBackgroundColor();
                Color parsedCtaBackground;
                long ctaBackground;
                if (ctaBackgroundColor != null
                        && (parsedCtaBackground = ColorParser.parseColor(Color.a, ctaBackgroundColor)) != null) {
                    ctaBackground = parsedCtaBackground.i();
                } else {
                    ctaBackground = ColorParser.FALLBACK_COLOR;
                }
                String ctaTextColor = merchCard.getCtaTextColor();
                Color parsedCtaTextColor;
                long ctaForeground;
                if (ctaTextColor != null && (parsedCtaTextColor = ColorParser.parseColor(Color.a, ctaTextColor)) != null) {
                    ctaForeground = parsedCtaTextColor.i();
                } else {
                    ctaForeground = ColorParser.FALLBACK_COLOR;
                }
                // Both disabled colors receive FALLBACK_COLOR through the chained assignment to
                // disabled, making the third and fourth arguments of z0_2.a identical.
                long disabledColor = ColorParser.FALLBACK_COLOR;
                buttonDefaults.getClass();
                long disabled;
                ButtonColors buttonColors = z0_2.a(ctaBackground, ctaForeground, disabled = disabledColor, disabled, composer, 0, 0);
                androidx.compose.foundation.shape.RoundedCornerShape buttonShape = f_2.a(50);
                float vertical = 0;
                float horizontal = 20;
                // Built as (20, 0, 20, 0) from horizontal and vertical.
                w1_2 contentPadding = new w1_2(horizontal, vertical, horizontal, vertical);
                composer.W(1237987805);
                Function0 onClick = onCtaClick;
                boolean clickChanged = composer.V(onClick);
                Object cached = composer.g();
                // Reuse the remembered click handler unless the callback changed.
                remember: {
                    // The handler is rebuilt when composer.V reports that onClick changed, or when
                    // composer.g returned o_2.b. Otherwise break remember jumps to the cast and
                    // the stored object is reused. For example, the first pass finds o_2.b, builds
                    // a CallbackAction and stores it via composer.O; a later pass with the same
                    // callback reuses it.
                    if (!clickChanged) {
                        Composer.a.getClass();
                        if (cached != androidx.compose.runtime.o_2.b) {
                            break remember;
                        }
                    }
                    // 22 is passed as CallbackAction's first argument, together with the current
                    // onClick.
                    cached = new CallbackAction(22, onClick);
                    composer.O(cached);
                }
                // The cast assumes the stored object is a Function0, such as the CallbackAction
                // built above.
                Function0 clickHandler = (Function0) cached;
                composer.N();
                // The label content wraps ctaText in SubscriptionPricingContent with 3, and
                // ComposableLambdaFactory creates it under key -1758359335.
                androidx.compose.material.l_2.a(clickHandler, buttonModifier, false, null, buttonShape, null,
                        buttonColors, contentPadding,
                        ComposableLambdaFactory.create(-1758359335, new SubscriptionPricingContent(ctaText, 3), composer),
                        composer, 805306368, 92);
                Unit unit = Unit.INSTANCE;
            }
            composer.N();
            composer.T();
            // The image column combines 0.3 from rowScope.b, 1.0 from m2_2.d and 8 through q_2.w,
            // and aligns with rowAlignment like the tag image.
            w_2 imageColumnArea = rowScope.a(androidx.compose.foundation.layout.q_2.w(
                    m2_2.d(rowScope.b(companion, 0.3F), 1.0F), 0.0F, 0.0F, 8, 0.0F, 11), rowAlignment);
            ColumnMeasurePolicy imageColumnPolicy = e0_2.a(l_2.d, columnAlignment, composer, 0);
            int imageColumnKeyHash = Long.hashCode(composer.E());
            u2_2 imageColumnLocalMap = composer.I();
            w_2 imageColumnModifier = androidx.compose.ui.q_2.c(composer, imageColumnArea);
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
            b_2.P(composer, imageColumnPolicy, setMeasurePolicy);
            b_2.P(composer, imageColumnLocalMap, setLocalMap);
            kotlin.collections.unsigned.a_2.p(imageColumnKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
            b_2.P(composer, imageColumnModifier, setModifier);
            AsyncImageData imageData = merchCard.getImageData();
            composer.W(1104926081);
            if (imageData != null) {
                // The image passes a fixed 94 to m2_2.l and uses ContentScale.Companion.a(), where
                // the tag image used e().
                Modifier imageModifier = m2_2.l(companion, 94);
                ContentScale.Companion_2.getClass();
                ContentScale scale = ContentScale.Companion.a();
                Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                RemoteImageKt.renderImageOrFallback(imageData, imageModifier, scale, null, null, null, 0.0F, null,
                        null, composer, 440, 504);
                Unit unit = Unit.INSTANCE;
            }
            kotlin.collections.unsigned.a_2.s(composer);
        }
        // Both the rendered path and the bypassed path end here.
        return Unit.INSTANCE;
    }
}
