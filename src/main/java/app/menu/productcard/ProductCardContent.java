/*
 * Renders one product-grid card into a Compose composition, choosing between two layouts from the
 * item's data. When the item has a merchandising card, it draws a coloured row with headline, body
 * text and a button on the left and an image on the right. Otherwise it draws the product image
 * with an optional badge overlay, then a details column with badges, title, health warnings and
 * descriptions, and ends with either an availability pill or a row of action buttons. All data and
 * callbacks are captured once by the constructor and read by invoke. Each click callback is
 * wrapped in a ProductCardCallbackAction paired with the callback item.
 */
package app.menu.productcard;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.d0_2;
import androidx.compose.foundation.BorderStroke;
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
import androidx.compose.foundation.text.contextmenu.internal.m_2;
import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.material.x9_2;
import androidx.compose.material.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.o4_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.q1_2;
import androidx.compose.ui.k_2;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.l1_2;
import androidx.compose.ui.node.n_2;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.node.o_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.s_2;

import app.ui.components.SodiumWarningView;
import app.ui.components.SugarWarning;

import app.pricing.ComboConversionCta;

import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardBadgeKt;
import com.telneto.bread.common.composables.layout.AnimatedButtonColors;
import com.telneto.bread.common.composables.layout.AnimatedButtonIcons;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.ButtonColors;
import com.telneto.bread.common.composables.layout.ButtonSize;
import com.telneto.bread.common.composables.layout.ButtonComposables;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.SemanticsLambda;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.CategoryMerchandisingCard;
import com.telneto.bread.features.menu.ProductCardSemantics;
import com.telneto.bread.features.menu.ProductCardStyle;
import com.telneto.bread.features.menu.productgrid.ProductBadge;
import com.telneto.bread.features.menu.productgrid.ProductGridCartAction;
import com.telneto.bread.features.menu.productgrid.ProductGridItem;
import com.telneto.bread.views.ActionLambda;
import com.telneto.bread.views.composables.ComposeHelpersKt;

import app.orderui.ComposeUtils;

import androidx.compose.ui.unit.Dp;

import app.payments.config.RestoreDispatcher;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambda.ComposableLambda;
import lambda.ComposableLambdas;

import app.caffeine.CaffeineWarningMessage;

import androidx.compose.ui.text.Placeholder;
import k2.o1_2;

import theme.Colors;
import theme.Dimens;

import app.theme.TextStyles;
import app.pricing2.TorsaDexIconSingletons;
import app.ui.typography.AppTypography;

import push.TextUnits;

/**
 * A Function2 called with a Composer and an Integer of change flags. Every field is final and set
 * only by the constructor, so an instance always draws the same item with the same style and
 * callbacks. A different card needs a new instance.
 */
public final class ProductCardContent implements Function2 {
    /**
     * Source of nearly everything drawn: the merchandising card check, image, name, badges,
     * warnings, descriptions, availability message and the set of actions all come from this item.
     */
    public final ProductGridItem item;
    /**
     * Used only on the merchandising path, where it is wrapped with callbackItem and the number 0
     * for the card's button.
     */
    public final Function1 onCardButtonClick;
    /**
     * Second item reference. It goes into every click wrapper, and on the regular path it supplies
     * the badge overlay image, the title's content description and the add-to-cart test-tag
     * suffix.
     */
    public final ProductGridItem callbackItem;
    public final ProductCardStyle style;
    /**
     * Resolves the secondary description, the pill text and the description semantics. The title,
     * customize and CTA texts instead use the Context read from the composition.
     */
    public final Context context;
    /**
     * Passed unchanged to the add-to-cart button call, next to the wrapped onAddToCartClick.
     */
    public final Function0 addToCartAction;
    public final Function1 onAddToCartClick;
    public final Function1 onCustomizeClick;
    public final Function1 onCtaClick;
    public final Function1 onComboConversionClick;

    /**
     * Arguments are stored without checks. Any invocation that is not skipped dereferences item,
     * and the regular path also dereferences callbackItem and style, so a null there throws during
     * composition.
     */
    public ProductCardContent(ProductGridItem item, Function1 onCardButtonClick, ProductGridItem callbackItem,
            ProductCardStyle style, Context context, Function0 addToCartAction, Function1 onAddToCartClick,
            Function1 onCustomizeClick, Function1 onCtaClick, Function1 onComboConversionClick) {
        this.item = item;
        this.onCardButtonClick = onCardButtonClick;
        this.callbackItem = callbackItem;
        this.style = style;
        this.context = context;
        this.addToCartAction = addToCartAction;
        this.onAddToCartClick = onAddToCartClick;
        this.onCustomizeClick = onCustomizeClick;
        this.onCtaClick = onCtaClick;
        this.onComboConversionClick = onComboConversionClick;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            ProductGridItem item = this.item;
            CategoryMerchandisingCard card = item.getMerchandisingCard();
            ProductGridItem callbackItem = this.callbackItem;
            // A non-null merchandising card selects the first layout for the whole card. None of
            // the regular card's badges, title, warnings or buttons are drawn for such an item.
            if (card != null) {
                // Merchandising card: text column with a button, image on the end
                composer.W(-1082495301);
                Modifier.Companion companion = Modifier.H0;
                Modifier fillWidth = m2_2.d(companion, 1.0F);
                CategoryMerchandisingCard merchandisingCard = item.getMerchandisingCard();
                // The row's background colour comes from the merchandising card. The shape
                // argument q1_2.a is the same value that the regular path later types as Shape.
                Modifier rowModifier = d0_2.d(fillWidth, merchandisingCard.getBgColor_0d7_KjU(), q1_2.a);
                l_2.a.getClass();
                l_2$h start = l_2.b;
                androidx.compose.ui.h_2.a.getClass();
                RowMeasurePolicy rowPolicy = f2_2.a(start, androidx.compose.ui.e_2.k, composer, 0);
                b2_2 localMapKey = q_2.a;
                // The hash of E() is taken before the node is opened and later handed to the
                // setHash setter. The same pattern repeats for every node in this method.
                int rowHash = Long.hashCode(composer.E());
                u2_2 rowLocals = composer.I();
                Modifier rowMaterialized = androidx.compose.ui.q_2.c(composer, rowModifier);
                o_2.J0.getClass();
                Function0 nodeFactory = n_2.b_5;
                // When y() returns null, ComposeUtils.invalidApplier runs and throw null follows,
                // so the node is never opened and nothing after the check runs.
                if (composer.y() == null) {
                    ComposeUtils.invalidApplier();
                    throw null;
                }
                composer.v();
                // Exactly one of A, given the node factory, or K runs for each node. The choice
                // depends only on o().
                if (composer.o()) {
                    composer.A(nodeFactory);
                } else {
                    composer.K();
                }
                // These setters are fetched once and reused for every nested node in this branch.
                // They are applied in a fixed order: measure policy, locals, hash, then K with
                // reconcile, then the materialized modifier. Nested nodes do the middle steps
                // through kotlin.collections.unsigned.a_2.p.
                n_2$e setMeasurePolicy = n_2.g_4;
                android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy);
                n_2$g setLocals = n_2.f_3;
                android.support.v4.media.session.b_2.P(composer, rowLocals, setLocals);
                Integer rowHashKey = rowHash;
                n_2$b setHash = n_2.i;
                android.support.v4.media.session.b_2.P(composer, rowHashKey, setHash);
                n_2$a reconcile = n_2.j;
                android.support.v4.media.session.b_2.K(composer, reconcile);
                n_2$f setModifier = n_2.d_4;
                android.support.v4.media.session.b_2.P(composer, rowMaterialized, setModifier);
                i2_2 rowScope = i2_2.a;
                // The text column gets the 0.6 factor through rowScope.b, while the image after it
                // gets a fixed 112. The column takes a share of the row and the image keeps its
                // own size.
                Modifier weighted = rowScope.b(companion, 0.6F);
                // The value 16 is used twice: for the column's modifier and for the width spacer
                // after the image.
                float padding = 16;
                Dp.Companion dpCompanion = Dp.Companion;
                Modifier columnModifier = androidx.compose.foundation.layout.q_2.s(weighted, padding);
                ColumnMeasurePolicy columnPolicy = e0_2.a(l_2.d, androidx.compose.ui.e_2.n, composer, 0);
                int columnHash = Long.hashCode(composer.E());
                u2_2 columnLocals = composer.I();
                Modifier columnMaterialized = androidx.compose.ui.q_2.c(composer, columnModifier);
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
                android.support.v4.media.session.b_2.P(composer, columnPolicy, setMeasurePolicy);
                android.support.v4.media.session.b_2.P(composer, columnLocals, setLocals);
                kotlin.collections.unsigned.a_2.p(columnHash, composer, setHash, composer, reconcile);
                android.support.v4.media.session.b_2.P(composer, columnMaterialized, setModifier);
                g0_2 columnScope = g0_2.a;
                String headlineText = merchandisingCard.getHeadlineText();
                // The headline is optional. The W/N pair around it runs whether or not
                // headlineText is null, so both paths keep the same call pairing. Headline text is
                // 19 sp against 11 sp for the body.
                composer.W(-1416158725);
                if (headlineText != null) {
                    long headlineTextColor = merchandisingCard.getHeadlineTextColor_0d7_KjU();
                    androidx.compose.ui.text.font.w_2 headlineWeight = AppTypography.headlineFontFamily;
                    x9_2.b(headlineText, null, headlineTextColor, TextUnits.sp(19), null, null, headlineWeight, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                // Both 10-unit height spacers run even when headline and body are null. A card
                // with neither text still gets two 10-unit gaps above its button.
                float spacing = 10;
                Spacers.addHeightSpacer(spacing, composer, 6);
                String bodyText = merchandisingCard.getBodyText();
                composer.W(-1416144908);
                if (bodyText != null) {
                    long bodyTextColor = merchandisingCard.getBodyTextColor_0d7_KjU();
                    androidx.compose.ui.text.font.w_2 bodyWeight = AppTypography.bodyFontFamily;
                    x9_2.b(bodyText, null, bodyTextColor, TextUnits.sp(11), null, null, bodyWeight, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                Spacers.addHeightSpacer(spacing, composer, 6);
                // The button height comes from ButtonSize.SMALL and is combined with the 1.0
                // factor used for full-width modifiers elsewhere.
                Modifier buttonModifier = m2_2.d(m2_2.e(companion, ButtonSize.SMALL.getButtonHeight_D9Ej5fM()),
                        1.0F);
                z0_2 buttonDefaults = z0_2.a;
                long buttonColor = merchandisingCard.getButtonColor_0d7_KjU();
                long buttonTextColor = merchandisingCard.getButtonTextColor_0d7_KjU();
                long disabledColor = Colors.disabledButton;
                buttonDefaults.getClass();
                // The button's normal colours come from the merchandising card, and
                // Colors.disabledButton fills both of the following colour slots.
                androidx.compose.material.ButtonColors buttonColors = z0_2.a(buttonColor, buttonTextColor, disabledColor, disabledColor, composer, 0,
                        0);
                androidx.compose.foundation.shape.RoundedCornerShape buttonShape = androidx.compose.foundation.shape.f_2.a(50);
                float vertical = 0;
                float horizontal = 20;
                // The arguments are given in the order horizontal, vertical, horizontal, vertical,
                // which produces (20, 0, 20, 0).
                w1_2 contentPadding = new w1_2(horizontal, vertical, horizontal, vertical);
                Function1 onCardButtonClick = this.onCardButtonClick;
                // The wrapper pairs the callback with callbackItem and the number 0. Across this
                // method the numbers 0 to 4 each go with a different callback. The button's
                // content lambda is built from item, not callbackItem.
                androidx.compose.material.l_2.a(new ProductCardCallbackAction(onCardButtonClick, callbackItem, 0),
                        buttonModifier, false, null, buttonShape, null, buttonColors, contentPadding,
                        ComposableLambdas.composableLambda(853585619, new m_2(item, 29), composer), composer,
                        805306368, 92);
                // This T pairs with the text column opened above, so the image and width spacer
                // that follow belong to the row, not the column.
                composer.T();
                Modifier imageModifier = rowScope.a(m2_2.l(companion, 112), androidx.compose.ui.e_2.l);
                ContentScale.Companion_2.getClass();
                ContentScale scale = ContentScale.Companion.a();
                Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                RemoteImageKt.renderImageOrFallback(item.getImageData(), imageModifier, scale, null, null, null, 0.0F, null, null,
                        composer, 392, 504);
                Spacers.addWidthSpacer(padding, composer, 6);
                // This T closes the row. The N after it pairs with the branch's opening W.
                composer.T();
                composer.N();
            } else {
                // Regular product card: image box, then the details column
                composer.W(-1079317832);
                androidx.compose.ui.h_2.a.getClass();
                androidx.compose.ui.l_2 rowAlignment = androidx.compose.ui.e_2.l;
                Modifier.Companion companion = Modifier.H0;
                Modifier fillWidth = m2_2.d(companion, 1.0F);
                l_2.a.getClass();
                l_2$h start = l_2.b;
                RowMeasurePolicy rowPolicy = f2_2.a(start, rowAlignment, composer, 48);
                b2_2 localMapKey = q_2.a;
                int rowHash = Long.hashCode(composer.E());
                u2_2 rowLocals = composer.I();
                Modifier rowMaterialized = androidx.compose.ui.q_2.c(composer, fillWidth);
                o_2.J0.getClass();
                Function0 nodeFactory = n_2.b_5;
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
                n_2$e setMeasurePolicy = n_2.g_4;
                android.support.v4.media.session.b_2.P(composer, rowPolicy, setMeasurePolicy);
                n_2$g setLocals = n_2.f_3;
                android.support.v4.media.session.b_2.P(composer, rowLocals, setLocals);
                Integer rowHashKey = rowHash;
                n_2$b setHash = n_2.i;
                android.support.v4.media.session.b_2.P(composer, rowHashKey, setHash);
                n_2$a reconcile = n_2.j;
                android.support.v4.media.session.b_2.K(composer, reconcile);
                n_2$f setModifier = n_2.d_4;
                android.support.v4.media.session.b_2.P(composer, rowMaterialized, setModifier);
                i2_2 rowScope = i2_2.a;
                a0_2 localConfiguration = AndroidCompositionLocals_androidKt.a_7;
                // The image box width is 31% of the screen width from the composition's
                // Configuration. For example, screenWidthDp 360 gives 360 × 0.31 = 111.6, and 411
                // gives 127.41. The double result is cast to float.
                int screenWidthDp = ((Configuration) composer.Z(localConfiguration)).screenWidthDp;
                Dp.Companion dpCompanion = Dp.Companion;
                Modifier boxModifier = m2_2.o(companion, (float) (screenWidthDp * 0.31));
                androidx.compose.ui.m_2 boxAlignment = androidx.compose.ui.e_2.b;
                // The box uses alignment e_2.b. The badge overlay below is aligned with the same
                // value.
                l1_2 boxPolicy = androidx.compose.foundation.layout.w_2.d(boxAlignment, false);
                int boxHash = Long.hashCode(composer.E());
                u2_2 boxLocals = composer.I();
                Modifier boxMaterialized = androidx.compose.ui.q_2.c(composer, boxModifier);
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
                android.support.v4.media.session.b_2.P(composer, boxPolicy, setMeasurePolicy);
                android.support.v4.media.session.b_2.P(composer, boxLocals, setLocals);
                kotlin.collections.unsigned.a_2.p(boxHash, composer, setHash, composer, reconcile);
                android.support.v4.media.session.b_2.P(composer, boxMaterialized, setModifier);
                androidx.compose.foundation.layout.a0_2 boxScope = androidx.compose.foundation.layout.a0_2.a;
                // Configuration is read again and scaled by the same 0.31, so the image width
                // always equals the box width computed above.
                Modifier imageModifier = m2_2.o(companion,
                        (float) (((Configuration) composer.Z(localConfiguration)).screenWidthDp * 0.31));
                ContentScale.Companion_2.getClass();
                ContentScale scale = ContentScale.Companion.a();
                // Retired items are drawn at 0.4 alpha and others at 1.0. The same isRetired flag
                // also controls whether the retired tag appears below.
                float alpha = item.isRetired() ? 0.4F : 1.0F;
                Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                RemoteImageKt.renderImageOrFallback(item.getImageData(), imageModifier, scale, null, null, null, alpha, null, null,
                        composer, 392, 440);
                // The badge image comes from callbackItem, not item. It is emitted after the
                // product image in the same box, with ContentScale.Companion.e() instead of the
                // product image's scale.
                AsyncImageData badgeImage = callbackItem.getProductBadgeImageData();
                composer.W(-1416058152);
                if (badgeImage != null) {
                    RemoteImageKt.renderImageOrFallback(badgeImage, boxScope.a(m2_2.r(companion, null, 3), boxAlignment),
                            ContentScale.Companion.e(), null, null, null, 0.0F, null, null, composer, 392, 504);
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                // This T closes the image box. The details column that follows is a sibling of the
                // box inside the outer row.
                composer.T();
                k_2 columnAlignment = androidx.compose.ui.e_2.n;
                // The details column uses the 1.0 factor and the value 14.
                Modifier columnModifier = androidx.compose.foundation.layout.q_2.s(m2_2.d(companion, 1.0F), 14);
                ColumnMeasurePolicy columnPolicy = e0_2.a(l_2.d, columnAlignment, composer, 48);
                int columnHash = Long.hashCode(composer.E());
                u2_2 columnLocals = composer.I();
                Modifier columnMaterialized = androidx.compose.ui.q_2.c(composer, columnModifier);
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
                android.support.v4.media.session.b_2.P(composer, columnPolicy, setMeasurePolicy);
                android.support.v4.media.session.b_2.P(composer, columnLocals, setLocals);
                kotlin.collections.unsigned.a_2.p(columnHash, composer, setHash, composer, reconcile);
                android.support.v4.media.session.b_2.P(composer, columnMaterialized, setModifier);
                g0_2 columnScope = g0_2.a;
                ProductBadge badge = item.getProductBadge();
                composer.W(-1416035553);
                if (badge != null) {
                    String label = badge.getDisplayText();
                    // badgeText falls back to an empty string, and label becomes the accessibility
                    // text when present. Example: display "New" and accessibility null give
                    // badgeText "New" and label "New". Display null and accessibility "Offer" give
                    // badgeText "" and label "Offer". Both null give "" for both.
                    String badgeText = label == null ? "" : label;
                    String contentDescription = badge.getAccessibilityText();
                    // The content description falls back to the label
                    if (contentDescription == null) {
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = contentDescription;
                    }
                    RewardBadgeKt.rewardBadge(badgeText, null, badge.getTextColor_0d7_KjU(), badge.getBackgroundColor_0d7_KjU(), label,
                            composer, 0, 2);
                    Spacers.addHeightSpacerMedium(composer, 0);
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                String tag = item.getRetiredReasonBadgeText();
                composer.W(-1416019615);
                // The tag needs both non-null text and isRetired() true. Text on a non-retired
                // item draws nothing but still runs the inner W/N pair.
                if (tag != null) {
                    composer.W(-1416018587);
                    if (item.isRetired()) {
                        TextStyles.INSTANCE.getClass();
                        o1_2 tagStyle = TextStyles.tag;
                        long tagColor = Colors.tagBorder;
                        // The border is 1 unit wide in Colors.tagBorder. The corner value 4 is
                        // used for the border shape, the clip shape and the inner padding, and the
                        // same colour is passed as the text colour.
                        BorderStroke border = d0_2.a(1, tagColor);
                        float corner = 4;
                        androidx.compose.foundation.shape.RoundedCornerShape tagShape = androidx.compose.foundation.shape.f_2
                                .b(corner);
                        androidx.compose.ui.graphics.Brush borderBrush = border.b;
                        x9_2.b(tag,
                                androidx.compose.foundation.layout.q_2.s(androidx.compose.ui.draw.m_2.b(BorderKt.c(companion,
                                border.a, borderBrush, tagShape), androidx.compose.foundation.shape.f_2.b(corner)),
                                corner), tagColor, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, tagStyle, composer, 0, 0, 65016);
                        Spacers.addHeightSpacerMedium(composer, 0);
                    }
                    composer.N();
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                o4_2 localContext = AndroidCompositionLocals_androidKt.b_5;
                Context localContextValue = (Context) composer.Z(localContext);
                // This string is built from callbackItem's content description and the composition
                // Context, and it feeds only the title's semantics. The visible title is
                // item.getName().
                String title = coil.util.k_2.R(callbackItem.getContentDescription(), localContextValue);
                Modifier titleModifier = ModifierExtensionsKt.withTestTag(companion, "product_title");
                composer.W(-1415980451);
                // A new SemanticsLambda is built and handed to O when V(title) is true or when g()
                // returned the o_2.b marker. Otherwise the object returned by g() is reused. The
                // title's semantics block is rebuilt only when the title string changes.
                boolean titleChanged = composer.V(title);
                Object semanticsBlock = composer.g();
                remember: {
                    if (!titleChanged) {
                        Composer.a.getClass();
                        if (semanticsBlock != androidx.compose.runtime.o_2.b) {
                            break remember;
                        }
                    }
                    semanticsBlock = new SemanticsLambda(title, 12);
                    composer.O(semanticsBlock);
                }
                Function1 titleSemantics = (Function1) semanticsBlock;
                composer.N();
                Modifier titleSemanticsModifier = s_2.c(titleModifier, false, titleSemantics);
                TextStyles.INSTANCE.getClass();
                o1_2 baseTitleStyle = TextStyles.title;
                ProductCardStyle style = this.style;
                // The base title style is copied with style.titleColor as its colour argument and
                // the 16777214 mask. The message, both descriptions and the customize text follow
                // the same pattern with their own base styles and colours.
                o1_2 titleStyle = o1_2.a(baseTitleStyle, style.titleColor, 0L, null, null, 0L, null, 0,
                        0L, null, null, 0, 16777214);
                // The sugar warning icon is attached only to a high-sugar item. Otherwise the title
                // gets no icon.
                InlineTextContent titleIcon = item.getHasHighSugar() ? SugarWarning.textStyle : null;
                // The call receives the semantics modifier, the item name, the optional sugar icon
                // and the coloured title style.
                com.adobe.marketing.mobile.internal.util.g_2.H(titleSemanticsModifier, item.getName(), titleIcon,
                        titleStyle, null, 0, composer, 0, 48);
                composer.W(-1415971245);
                // The sodium warning appears only when getHighSodium() is true, drawn in
                // style.sodiumForegroundColor.
                if (item.getHighSodium()) {
                    SodiumWarningView.ShowSodiumWarning(style.sodiumForegroundColor, null, null, composer, 0, 6);
                }
                composer.N();
                composer.W(-1415965666);
                CaffeineWarningMessage message = item.getCaffeineMessage();
                // The message is drawn only when its text is non-empty. Example: "" has length 0,
                // so nothing is added. "Contains caffeine" has length 17, so a small spacer, the
                // text with ProductCardSemantics(item) semantics, and a medium spacer are added.
                if (message.getText().length() > 0) {
                    Spacers.addHeightSpacerSmall(composer, 0);
                    String messageText = message.getText();
                    o1_2 messageStyle = o1_2.a(TextStyles.message, style.caffeineForegroundColor, 0L, null, null,
                            0L, null, 0, 0L, null, null, 0, 16777214);
                    x9_2.b(messageText, s_2.c(companion, false, new ProductCardSemantics(item)), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0,
                            65532);
                    Spacers.addHeightSpacerMedium(composer, 0);
                }
                composer.N();
                composer.W(-1415945349);
                StringResource secondaryDescription = item.getSecondaryDescription();
                Context context = this.context;
                // The secondary description is resolved with the field context. It gets a small
                // spacer above it and the test tag "product_description_two".
                if (secondaryDescription != null) {
                    Spacers.addHeightSpacerSmall(composer, 0);
                    String secondaryText = coil.util.k_2.R(secondaryDescription, context);
                    o1_2 descriptionStyle = o1_2.a(TextStyles.description, style.subtitleColor, 0L,
                            null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
                    x9_2.b(secondaryText, ModifierExtensionsKt.withTestTag(companion, "product_description_two"), 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 0, 0, 65532);
                    Unit unit = Unit.INSTANCE;
                }
                composer.N();
                composer.W(-1415930050);
                // The description row is opened only when getDescription() is non-null, and the T
                // inside the same block closes it. A null description adds no node.
                if (item.getDescription() != null) {
                    RowMeasurePolicy descriptionPolicy = f2_2.a(start, androidx.compose.ui.e_2.k, composer, 0);
                    b2_2 descriptionLocalKey = q_2.a;
                    int descriptionHash = Long.hashCode(composer.E());
                    u2_2 descriptionLocals = composer.I();
                    Modifier descriptionMaterialized = androidx.compose.ui.q_2.c(composer, companion);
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
                    android.support.v4.media.session.b_2.P(composer, descriptionPolicy, setMeasurePolicy);
                    android.support.v4.media.session.b_2.P(composer, descriptionLocals, setLocals);
                    kotlin.collections.unsigned.a_2.p(descriptionHash, composer, setHash, composer, reconcile);
                    android.support.v4.media.session.b_2.P(composer, descriptionMaterialized, setModifier);
                    // The map starts empty and gains exactly one entry when the item is
                    // subscription-eligible. It goes to x9_2.c as the text's inline content.
                    Map inlineContent = MapsKt.emptyMap();
                    if (item.isSubscriptionEligible()) {
                        // Inline icon keyed by its drawable id
                        String iconKey = String.valueOf(com.telneto.bread.R.drawable.ico_sip_club);
                        long iconWidth = TextUnits.sp(18);
                        long iconHeight = TextUnits.sp(16);
                        // PlaceholderVerticalAlign.TextCenter
                        int verticalAlign = 7;
                        Placeholder placeholder = Placeholder.a(iconWidth, iconHeight, verticalAlign);
                        Object iconContent = TorsaDexIconSingletons.INSTANCE.getTorsaDexIcon();
                        inlineContent = MapsKt.mapOf(TuplesKt.to(iconKey, new InlineTextContent(placeholder, iconContent)));
                    }
                    o1_2 descriptionStyle = o1_2.a(TextStyles.description, style.subtitleColor, 0L,
                            null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
                    // The description is full width, tagged "product_description", and has only a
                    // top padding of Dimens.descriptionTopPadding. Its semantics come from
                    // ActionLambda(20, item, context).
                    Modifier descriptionModifier = s_2.c(androidx.compose.foundation.layout.q_2.w(ModifierExtensionsKt.withTestTag(m2_2.d(companion,
                            1.0F), "product_description"), 0.0F, Dimens.descriptionTopPadding, 0.0F, 0.0F, 13), false,
                            new ActionLambda(20, item, context));
                    x9_2.c(item.getDescription(), descriptionModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            inlineContent, null, descriptionStyle, composer, 0, 262144, 98300);
                    composer.T();
                }
                composer.N();
                composer.W(-1415861440);
                // unit serves as a marker: it stays null when there is no unavailability message
                // and becomes Unit.INSTANCE once the pill is drawn. The pill and the action
                // buttons therefore never appear together.
                StringResource pillLabel = item.getUnavailabilityMessage();
                Unit unit;
                if (pillLabel == null) {
                    unit = null;
                } else {
                    Spacers.addHeightSpacerMedium(composer, 0);
                    // The same call, with columnScope.c(companion, 1.0F, true), also runs before
                    // the button row. Both alternatives start with the same element after their
                    // medium spacer.
                    androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(companion, 1.0F, true));
                    String pillText = coil.util.k_2.R(pillLabel, context);
                    o1_2 pillBase = TextStyles.pill;
                    // Only the alignment is overridden on the pill style. The colour is passed
                    // directly to the text instead.
                    // TextAlign.Center
                    o1_2 pillStyle = o1_2.a(pillBase, 0L, 0L, null, null, 0L, null,
                            3, 0L, null, null, 0, 16744447);
                    Dp.Companion pillDp = Dp.Companion;
                    // The pill border is 1 unit wide in the style's border colour. The corner
                    // value 30 shapes both the border and the clip.
                    BorderStroke pillBorder = d0_2.a(1, style.availabilityButtonBorderColor);
                    float pillCorner = 30;
                    androidx.compose.foundation.shape.RoundedCornerShape pillShape = androidx.compose.foundation.shape.f_2
                            .b(pillCorner);
                    androidx.compose.ui.graphics.Brush pillBrush = pillBorder.b;
                    Modifier pillModifier = androidx.compose.ui.draw.m_2.b(BorderKt.c(companion, pillBorder.a,
                            pillBrush, pillShape), androidx.compose.foundation.shape.f_2.b(pillCorner));
                    Shape rectangle = q1_2.a;
                    // The background is painted with the rectangle shape over the clipped,
                    // bordered modifier. The value 7 goes to q_2.u, and the pill is full width.
                    x9_2.b(pillText,
                            m2_2.d(androidx.compose.foundation.layout.q_2.u(d0_2.d(pillModifier,
                            style.availabilityButtonBackgroundColor, rectangle), 0.0F, 7, 1), 1.0F),
                            style.availabilityButtonForegroundColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            pillStyle, composer, 0, 0, 65528);
                    unit = Unit.INSTANCE;
                }
                composer.N();
                composer.W(-1415856791);
                // Action buttons are shown only when there is no pill label
                if (unit == null) {
                    composer.W(-1415822593);
                    StringResource ctaText = item.getExploreMoreAction();
                    StringResource customizeText = item.getCustomizeAction();
                    ProductGridCartAction cartAction = item.getAddToCartAction();
                    // The button row appears only when at least one of cart action, customize text
                    // or CTA text is non-null. When all three are null, nothing is added here,
                    // including the combo conversion, which is checked only inside this block.
                    if (cartAction != null || customizeText != null || ctaText != null) {
                        Spacers.addHeightSpacerMedium(composer, 0);
                        androidx.compose.foundation.layout.q_2.d(composer, columnScope.c(companion, 1.0F, true));
                        Modifier buttonRowModifier = m2_2.d(companion, 1.0F);
                        Dp.Companion buttonRowDp = Dp.Companion;
                        // The row uses l_2.g(24) as its arrangement and the same vertical
                        // alignment as the outer row.
                        RowMeasurePolicy buttonRowPolicy = f2_2.a(l_2.g(24), rowAlignment, composer, 54);
                        b2_2 buttonRowLocalKey = q_2.a;
                        int buttonRowHash = Long.hashCode(composer.E());
                        u2_2 buttonRowLocals = composer.I();
                        Modifier buttonRowMaterialized = androidx.compose.ui.q_2.c(composer, buttonRowModifier);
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
                        android.support.v4.media.session.b_2.P(composer, buttonRowPolicy, setMeasurePolicy);
                        android.support.v4.media.session.b_2.P(composer, buttonRowLocals, setLocals);
                        kotlin.collections.unsigned.a_2.p(buttonRowHash, composer, setHash, composer, reconcile);
                        android.support.v4.media.session.b_2.P(composer, buttonRowMaterialized, setModifier);
                        composer.W(-762771335);
                        if (cartAction != null) {
                            // The test tag appends callbackItem's name. For example, name "Latte"
                            // gives "add_to_cart_button_Latte". Semantics come from
                            // ActionLambda(21, item, callbackItem).
                            Modifier cartModifier = ModifierExtensionsKt.withTestTag(s_2.c(companion, false,
                                    new ActionLambda(21, item, callbackItem)),
                                    "add_to_cart_button_" + callbackItem.getName());
                            // Both flags are read through getValue() and cast to Boolean. The
                            // second one comes from isAddItemFailed, whatever its local name
                            // suggests.
                            boolean addingToCart = (Boolean) item.isAddToCartInProgress().getValue();
                            boolean noCustomize = customizeText == null;
                            boolean addedToCart = (Boolean) item.isAddItemFailed().getValue();
                            boolean active = cartAction.isSelected;
                            // With isSelected true, containerColor is
                            // style.primaryCTASelectedForegroundColor and contentColor is
                            // style.primaryCTASelectedBackgroundColor. With false, they are the
                            // animated text and animated background colours. The plain foreground
                            // and background colours are always passed as the first two.
                            long containerColor = active ? style.primaryCTASelectedForegroundColor : style.primaryCTAAnimatedTextColor;
                            long contentColor = active ? style.primaryCTASelectedBackgroundColor : style.primaryCTAAnimatedBackgroundColor;
                            long foregroundColor = style.primaryCTAForegroundColor;
                            long accentColor = style.primaryCTABackgroundColor;
                            AnimatedButtonColors cartColors = new AnimatedButtonColors(foregroundColor, accentColor,
                                    containerColor, contentColor);
                            Integer icon = null;
                            Integer activeIcon = cartAction.selectedIconRes;
                            AnimatedButtonIcons cartIcons = new AnimatedButtonIcons(icon, activeIcon);
                            // animate is true only when the cart action is selected and
                            // callbackItem.isSelected() is also true. An unselected action never
                            // animates.
                            boolean animate = active ? callbackItem.isSelected() : false;
                            Function1 onAddToCartClick = this.onAddToCartClick;
                            ProductCardCallbackAction onCartClick = new ProductCardCallbackAction(onAddToCartClick,
                                    callbackItem, 1);
                            int stable = StringResource.$stable;
                            // noCustomize is true exactly when there is no customize text, so the
                            // cart button knows whether a customize link sits beside it. The
                            // unselected icon is always null, and only the selected icon comes
                            // from the action.
                            com.adobe.marketing.mobile.internal.util.i_2.b(cartModifier, cartAction.initialText,
                                    cartAction.animatedText, onCartClick, addToCartAction, addingToCart, false, null,
                                    noCustomize, addedToCart, cartIcons, cartColors, animate, active, composer,
                                    stable << 3 | stable << 6, 0, 928);
                            Unit unit1 = Unit.INSTANCE;
                        }
                        composer.N();
                        composer.W(-762683810);
                        if (customizeText != null) {
                            Function1 onCustomizeClick = this.onCustomizeClick;
                            // The customize text is clickable through clickableWithInteraction
                            // with the callback numbered 2. It also carries RestoreDispatcher(6)
                            // semantics and the test tag "customize_button".
                            Modifier customizeModifier = ModifierExtensionsKt.withTestTag(s_2.c(ModifierExtensionsKt.clickableWithInteraction(companion,
                                    false, new ProductCardCallbackAction(onCustomizeClick, callbackItem, 2), composer,
                                    6, 3), false, new RestoreDispatcher(6)), "customize_button");
                            x9_2.b(coil.util.k_2.R(customizeText, (Context) composer.Z(localContext)),
                                    customizeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null,
                                    o1_2.a(TextStyles.customize, style.secondaryCTAForegroundColor, 0L, null, null, 0L,
                                    null, 0, 0L, null, null, 0, 16777214), composer, 0, 0, 65532);
                            Unit unit1 = Unit.INSTANCE;
                        }
                        composer.N();
                        composer.W(-762650137);
                        if (ctaText != null) {
                            // The CTA label is resolved with the composition Context and drawn
                            // with ButtonColors.DeprecatedSmallButtonCta. The wrapper carries
                            // number 3.
                            String cta = coil.util.k_2.R(ctaText, (Context) composer.Z(localContext));
                            ButtonColors ctaButtonStyle = ButtonColors.DeprecatedSmallButtonCta;
                            Modifier ctaModifier = m2_2.q(companion, null, 3);
                            Function1 onCtaClick = this.onCtaClick;
                            ButtonComposables.ButtonWithStyle(ctaModifier, cta, null, new ProductCardCallbackAction(onCtaClick,
                                    callbackItem, 3), false, false, ctaButtonStyle, null, null, null, false, null,
                                    composer, 1572870, 0, 4020);
                            Unit unit1 = Unit.INSTANCE;
                        }
                        composer.N();
                        // This T closes the button row. The combo conversion below is therefore
                        // added to the details column, under the buttons.
                        composer.T();
                        ComboConversionCta comboConversion = item.getComboConversionCta();
                        if (comboConversion != null) {
                            // The combo widget is preceded by an element of height
                            // Dimens.comboSpacing, and its callback wrapper carries number 4.
                            androidx.compose.foundation.layout.w_2.a(m2_2.e(companion, Dimens.comboSpacing), composer,
                                    0);
                            Function1 onComboConversionClick = this.onComboConversionClick;
                            ComposeHelpersKt.comboConversion(comboConversion,
                                    new ProductCardCallbackAction(onComboConversionClick, callbackItem, 4), composer,
                                    0);
                            Unit unit1 = Unit.INSTANCE;
                        }
                    }
                    composer.N();
                    Unit unit1 = Unit.INSTANCE;
                }
                composer.N();
                // These two T calls close the details column and then the outer row, in reverse
                // order of opening. The N after them pairs with this branch's opening W.
                composer.T();
                composer.T();
                composer.N();
            }
        }
        // Every path, including the skip path and both layouts, returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
