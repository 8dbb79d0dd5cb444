/*
 * Draws one element of a Jetpack Compose lazy list or lazy grid. Each instance pairs a backing
 * list with a type code. invoke receives the item scope, the element index, the Composer and an
 * int of flags, picks the element at that index and casts it to the class its type code expects.
 * Codes 0 to 3 pass the element to an existing composable for reward choices, points cards, perk
 * rows or cart rewards. Any other code builds a side-item card inline from a column holding nested
 * boxes, an optional tag icon and two lines of text, and all five branches share the same flag
 * arithmetic.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.s0_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import alignment.Alignment;
import alignment.Alignments;
import compose.ComposerChecks;
import app.rewards.RewardModalKt;
import app.rewards.RewardsChoiceModalData;
import app.text.style.TextStyleDefaults;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;
import push.TextUnits;

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.CyreRixPointsComposables;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsCardState;
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksKt;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.RemoteImageKt;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.points.Perk;
import com.telneto.bread.features.cart.rewards.CartRewardData;
import com.telneto.bread.features.cart.rewards.RewardsComponents;
import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemData;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * One class serves several lists, so the type code given at construction must match the class of
 * the elements stored in items. A mismatch shows up only when an element is drawn, as a
 * ClassCastException from the cast in that branch.
 */
public final class ListItemsRenderer implements Function4 {
    // Selects which list item composable is rendered for each list element.
    public final int type;
    /**
     * Read only through List.get with the index passed to invoke, so an index outside the list
     * throws IndexOutOfBoundsException. The element class each type expects is: 0
     * RewardsChoiceModalData, 1 PointsCardState, 2 Perk.LineItem, 3 CartRewardData, and
     * SideItemData for anything else.
     */
    public final List items;

    /**
     * The list comes first and the type second, the reverse of the field order. Neither argument
     * is checked, so a null list fails only when invoke first reads an element.
     */
    public ListItemsRenderer(List list, int i) {
        this.type = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = this.items;
        switch (this.type) {
            case 0:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                int i = intValue2;
                // The flag int packs bits per argument. If neither bit of 6 is set, the scope slot
                // is filled with 4 or 2 depending on the call on the scope. If neither bit of 48
                // is set, the index slot is filled with 32 or 16 depending on the call on the
                // index. Example: flags 0 with both calls returning false gives 2 | 16 = 18.
                if ((intValue2 & 6) == 0) {
                    i = intValue2 | (composer2.V(lazyItemScope2) ? 4 : 2);
                }
                if ((intValue2 & 48) == 0) {
                    i |= composer2.j(intValue) ? 32 : 16;
                }
                // 147 is 128 + 16 + 2 + 1 and 146 is 128 + 16 + 2, so the second argument is false
                // only when bits 2, 16 and 128 are set and bit 1 is clear. In the example, 18 &
                // 147 is 18, not 146, so the argument is true. When this condition fails, nothing
                // is drawn and the else branch runs instead.
                if (composer2.M(i & 1, (i & 147) != 146)) {
                    b2_2 marker = androidx.compose.runtime.q_2.a;
                    // The index decides which element is drawn, and this cast assumes type 0 was
                    // paired with a list of reward choice data.
                    RewardsChoiceModalData choiceData = (RewardsChoiceModalData) list.get(intValue);
                    composer2.W(-240073670);
                    Modifier.Companion companion = Modifier.H0;
                    Alignment alignment = Alignments.defaultAlignment;
                    RewardModalKt.rewardModalContent(choiceData, SizeKt.o(companion, 330).then(SizeKt.b), composer2, 56, 0);
                    composer2.N();
                } else {
                    composer2.D();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                int i2 = intValue4;
                if ((intValue4 & 6) == 0) {
                    i2 = intValue4 | (composer3.V(lazyItemScope3) ? 4 : 2);
                }
                if ((intValue4 & 48) == 0) {
                    i2 |= composer3.j(intValue3) ? 32 : 16;
                }
                if (composer3.M(i2 & 1, (i2 & 147) != 146)) {
                    b2_2 marker2 = androidx.compose.runtime.q_2.a;
                    // Type 1 expects PointsCardState elements. PointsCard gets the item with no
                    // modifier, and 8 combined with StringResource.$stable as its flag value.
                    PointsCardState item = (PointsCardState) list.get(intValue3);
                    composer3.W(-2037672843);
                    Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                    CyreRixPointsComposables.PointsCard(item, composer3, 8 | StringResource.$stable);
                    composer3.N();
                } else {
                    composer3.D();
                }
                return Unit.INSTANCE;
            case 2:
                // Only this branch takes a LazyGridItemScope, so a renderer with type 2 must be
                // used as grid item content. A LazyItemScope passed here throws
                // ClassCastException.
                LazyGridItemScope gridItemScope = (LazyGridItemScope) obj;
                int intValue5 = ((Number) obj2).intValue();
                Composer composer4 = (Composer) obj3;
                int intValue6 = ((Number) obj4).intValue();
                int i3 = intValue6;
                if ((intValue6 & 6) == 0) {
                    i3 = intValue6 | (composer4.V(gridItemScope) ? 4 : 2);
                }
                if ((intValue6 & 48) == 0) {
                    i3 |= composer4.j(intValue5) ? 32 : 16;
                }
                if (composer4.M(i3 & 1, (i3 & 147) != 146)) {
                    b2_2 marker3 = androidx.compose.runtime.q_2.a;
                    Perk.LineItem item3 = (Perk.LineItem) list.get(intValue5);
                    composer4.W(-471017925);
                    // perkRow receives only the line item and Perk.LineItem.$stable as its flags.
                    // No modifier is passed from here.
                    HowItWorksKt.perkRow(item3, composer4, Perk.LineItem.$stable);
                    composer4.N();
                } else {
                    composer4.D();
                }
                return Unit.INSTANCE;
            case 3:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                int intValue7 = ((Number) obj2).intValue();
                Composer composer5 = (Composer) obj3;
                int intValue8 = ((Number) obj4).intValue();
                int i4 = intValue8;
                if ((intValue8 & 6) == 0) {
                    i4 = intValue8 | (composer5.V(lazyItemScope4) ? 4 : 2);
                }
                if ((intValue8 & 48) == 0) {
                    i4 |= composer5.j(intValue7) ? 32 : 16;
                }
                if (composer5.M(i4 & 1, (i4 & 147) != 146)) {
                    b2_2 marker4 = androidx.compose.runtime.q_2.a;
                    CartRewardData cartRewardData = (CartRewardData) list.get(intValue7);
                    composer5.W(1459293900);
                    // The reward item's size value comes from AppDimens.rewardItemSize, so cart
                    // reward tiles follow that shared dimension rather than anything in this
                    // class.
                    RewardsComponents.RewardItem(cartRewardData, SizeKt.o(Modifier.H0, AppDimens.rewardItemSize), composer5, 8);
                    composer5.N();
                } else {
                    composer5.D();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope5 = (LazyItemScope) obj;
                int intValue9 = ((Number) obj2).intValue();
                Composer composer6 = (Composer) obj3;
                int intValue10 = ((Number) obj4).intValue();
                int i5 = intValue10;
                if ((intValue10 & 6) == 0) {
                    i5 = intValue10 | (composer6.V(lazyItemScope5) ? 4 : 2);
                }
                if ((intValue10 & 48) == 0) {
                    i5 |= composer6.j(intValue9) ? 32 : 16;
                }
                if (composer6.M(i5 & 1, (i5 & 147) != 146)) {
                    b2_2 marker5 = androidx.compose.runtime.q_2.a;
                    // Type codes outside 0 to 3 land here and must be backed by SideItemData. This
                    // branch lays the card out directly: a clickable column holding a box for the
                    // image and tag icon, then a spacer, the name, a spacer and the calories line.
                    SideItemData item4 = (SideItemData) list.get(intValue9);
                    composer6.W(-1568892);
                    Modifier.Companion companion2 = Modifier.H0;
                    Alignment alignment2 = Alignments.defaultAlignment;
                    // Each card's click object is built from its own item4, so a click refers to
                    // that card's data. 100, false and the trailing 6 and 3 are the other values
                    // passed to clickableWithInteraction.
                    Modifier clickableModifier = ModifierExtensionsKt.clickableWithInteraction(SizeKt.o(companion2, 100), false,
                            new s0_2(item4, 3), composer6, 6, 3);
                    androidx.compose.ui.h_2.a.getClass();
                    androidx.compose.ui.k_2 horizontalAlignment = androidx.compose.ui.e_2.o;
                    Arrangement.a.getClass();
                    ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.d, horizontalAlignment, composer6, 48);
                    // Long.hashCode folds the 64-bit value into an int by XOR-ing its high and low
                    // halves. The same step is repeated for each of the three layout nodes.
                    int hashCode = Long.hashCode(composer6.E());
                    PersistentCompositionLocalMap localMap = composer6.I();
                    Modifier columnModifier = ComposedModifierKt.c(composer6, clickableModifier);
                    androidx.compose.ui.node.o_2.J0.getClass();
                    Function0 function0 = androidx.compose.ui.node.n_2.b_5;
                    // When y() returns null, invalidApplier is called. The throw null after it
                    // runs only if that call returns, and it then raises a NullPointerException,
                    // so node setup is never reached in that case.
                    if (composer6.y() == null) {
                        ComposerChecks.invalidApplier();
                        throw null;
                    }
                    composer6.v();
                    if (composer6.o()) {
                        // The same function0 is passed here for the column and for both boxes.
                        composer6.A(function0);
                    } else {
                        composer6.K();
                    }
                    n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
                    // Each layout node is configured in the same order: measure policy,
                    // composition local map, hash, node callback, then modifier. The box nodes
                    // pass the hash, setHashCode and nodeCallback in one a_2.p call, where the
                    // column uses two separate calls.
                    android.support.v4.media.session.b_2.P(composer6, measurePolicy, setMeasurePolicy);
                    n_2$g setLocalMap = androidx.compose.ui.node.n_2.f_3;
                    android.support.v4.media.session.b_2.P(composer6, localMap, setLocalMap);
                    Integer integer = hashCode;
                    n_2$b setHashCode = androidx.compose.ui.node.n_2.i;
                    android.support.v4.media.session.b_2.P(composer6, integer, setHashCode);
                    n_2$a nodeCallback = androidx.compose.ui.node.n_2.j;
                    android.support.v4.media.session.b_2.K(composer6, nodeCallback);
                    n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
                    android.support.v4.media.session.b_2.P(composer6, columnModifier, setModifier);
                    ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                    Modifier d = SizeKt.d(companion2, 1.0F);
                    androidx.compose.ui.m_2 center = androidx.compose.ui.e_2.b;
                    MeasurePolicy boxPolicy = BoxKt.d(center, false);
                    int hashCode2 = Long.hashCode(composer6.E());
                    PersistentCompositionLocalMap localMap2 = composer6.I();
                    Modifier c2 = ComposedModifierKt.c(composer6, d);
                    if (composer6.y() == null) {
                        ComposerChecks.invalidApplier();
                        throw null;
                    }
                    composer6.v();
                    if (composer6.o()) {
                        composer6.A(function0);
                    } else {
                        composer6.K();
                    }
                    android.support.v4.media.session.b_2.P(composer6, boxPolicy, setMeasurePolicy);
                    android.support.v4.media.session.b_2.P(composer6, localMap2, setLocalMap);
                    kotlin.collections.unsigned.a_2.p(hashCode2, composer6, setHashCode, composer6, nodeCallback);
                    android.support.v4.media.session.b_2.P(composer6, c2, setModifier);
                    BoxScopeInstance boxScope = BoxScopeInstance.a;
                    Modifier fillWidth = SizeKt.d(companion2, 1.0F);
                    long borderColor = item4.getBorderColor();
                    androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.f_2.a;
                    // The border uses the item's own border color and the shared shape f_2.a. The
                    // image below is clipped with that same shape object, so the border outline
                    // and the image corners come from one shape. 3 goes to the border call and 9
                    // to the padding call wrapped around it.
                    Modifier e = PaddingKt.s(BorderKt.b(fillWidth, 3, borderColor, shape), 9);
                    MeasurePolicy innerBoxPolicy = BoxKt.d(center, false);
                    int hashCode3 = Long.hashCode(composer6.E());
                    PersistentCompositionLocalMap localMap3 = composer6.I();
                    Modifier c3 = ComposedModifierKt.c(composer6, e);
                    if (composer6.y() == null) {
                        ComposerChecks.invalidApplier();
                        throw null;
                    }
                    composer6.v();
                    if (composer6.o()) {
                        composer6.A(function0);
                    } else {
                        composer6.K();
                    }
                    android.support.v4.media.session.b_2.P(composer6, innerBoxPolicy, setMeasurePolicy);
                    android.support.v4.media.session.b_2.P(composer6, localMap3, setLocalMap);
                    kotlin.collections.unsigned.a_2.p(hashCode3, composer6, setHashCode, composer6, nodeCallback);
                    android.support.v4.media.session.b_2.P(composer6, c3, setModifier);
                    Modifier b = ClipKt.b(SizeKt.d(companion2, 1.0F), shape);
                    Parcelable.Creator<AsyncImageData> creator2 = AsyncImageData.CREATOR;
                    // Only the image data and the clipped modifier carry content. The nulls, 0.0F
                    // and the trailing 8 and 508 fill the remaining parameters and flag values of
                    // renderImageOrFallback.
                    RemoteImageKt.renderImageOrFallback(item4.getImageData(), b, null, null, null, null, 0.0F, null, null, composer6, 8, 508);
                    composer6.T();
                    composer6.W(-1856962819);
                    // The tag icon is optional: when getTagIconRes returns null, no icon is drawn.
                    // Otherwise its resource id is turned into a painter and placed in the outer
                    // box at the e_2.i alignment, drawn over the bordered image box that shares
                    // the same parent.
                    Number number = item4.getTagIconRes();
                    if (number != null) {
                        ImageKt.a(RecoveryUiKt.painterResource(number.intValue(), composer6, 0), null,
                                boxScope.a(companion2, androidx.compose.ui.e_2.i), null, null, 0.0F, null, composer6,
                                Painter.$stable | 48, 120);
                        Unit unit = Unit.INSTANCE;
                    }
                    composer6.N();
                    composer6.T();
                    Spacers.ItemSpacer(composer6, 0);
                    TextStyleDefaults.companion.getClass();
                    // Title and subtitle each get a fresh TextStyleDefaults built from the same
                    // default value, and both use AppTypography.fontFamily.
                    int defaultValue = TextStyleDefaults.defaultValue;
                    FontFamily fontFamily = AppTypography.fontFamily;
                    long titleSize = TextUnits.sp(16);
                    FontWeight.b.getClass();
                    FontWeight fontWeight = FontWeight.p;
                    TextStyleDefaults textStyle = new TextStyleDefaults(defaultValue);
                    // The title shows the item name in the item's own title color at 16 sp with
                    // FontWeight.p. 199680 and 130450 are the flag values for this call.
                    TextKt.b(item4.getName(), null, item4.getTitleColor(), titleSize, null, fontWeight, fontFamily, 0L, null, textStyle,
                            0L, 0, false, 0, 0, null, null, composer6, 199680, 0, 130450);
                    Spacers.ItemSpacer(composer6, 0);
                    // The Android Context is read from a composition local and passed with the
                    // calories value to k_2.R, whose string result becomes the subtitle.
                    Context context = (Context) composer6.Z(AndroidCompositionLocals_androidKt.b_5);
                    String subtitle = coil.util.k_2.R(item4.getCalories(), context);
                    long subtitleSize = TextUnits.sp(14);
                    // The color comes from parsing a fixed hex string on every draw. If
                    // ColorParser.parse returns null, ColorParser.fallbackColor is used instead.
                    Color color = ColorParser.parse(Color.a, "#FF6F6F75");
                    // The subtitle is 14 sp, uses the same font family as the title and, unlike
                    // the title, is given no font weight.
                    TextKt.b(subtitle, null, color != null ? color.i() : ColorParser.fallbackColor, subtitleSize, null, null,
                            fontFamily, 0L, null, new TextStyleDefaults(defaultValue), 0L, 0, false, 0, 0, null, null,
                            composer6, 3072, 0, 130482);
                    composer6.T();
                    // BottomSpacer is emitted after the column is finished, so it sits below the
                    // card rather than inside it.
                    Spacers.BottomSpacer(composer6, 0);
                    composer6.N();
                } else {
                    composer6.D();
                }
                return Unit.INSTANCE;
        }
    }
}
