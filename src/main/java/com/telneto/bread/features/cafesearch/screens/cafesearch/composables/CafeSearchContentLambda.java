/*
 * Emits one of three pieces of Compose content, chosen by $id, when invoked with a Composer and an
 * int of changed bits. For id 0 it calls v5_2.a while the boolean is true, and otherwise shows a
 * clickable close image when an action exists and the text is non-empty. For id 1 it builds a
 * full-width column with a title string, a plan card, any applied promos and, when the boolean is
 * true, a clickable row with a plus image and a promo-code button. Any other id renders a tab
 * label whose color depends on the boolean. The two Object fields change type with $id, so each
 * constructor call must pair them with the matching id.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.l_2$i;
import androidx.compose.foundation.layout.m2_2;
import androidx.compose.material.v5_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.n_2$a;
import androidx.compose.ui.node.n_2$b;
import androidx.compose.ui.node.n_2$e;
import androidx.compose.ui.node.n_2$f;
import androidx.compose.ui.node.n_2$g;
import androidx.compose.ui.w_2;

import app.combo.ActionLambda;

import alignment.Alignment;
import alignment.Alignments;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.CallbackAction;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;

import app.orderui.ComposeUtils;

import app.ui.typography.AppDimens;
import app.ui.typography.ColorParser;

import app.learnmore.LearnMoreDialogData;

import app.ui.layout2.PlanCardKt;

import promocode.PromoCodeButtonKt;

import promo2.AppliedPromosBlockData;
import promo2.AppliedPromosSection;
import promo2.PricingTier;

import app.subscriptions.ui.CurrentPlanCardData;

import app.ui.layout.TabData;

import text.TextStyle;

import app.theme.TextStyles;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CafeSearchContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the tab label.
     */
    public final int $id;
    /**
     * Read as the loading flag for id 0, as the switch for the add-promo row for id 1, and as the
     * selected-tab flag for other ids.
     */
    public final boolean $loadingCards;
    /**
     * Holds a Function0, possibly null, for id 0, a CurrentPlanCardData for id 1 and a TabData
     * otherwise; invoke casts it without checking.
     */
    public final Object $onBackPressed;
    /**
     * Holds a String for id 0, a LearnMoreDialogData for id 1 and a Context otherwise.
     */
    public final Object $searchText;

    public CafeSearchContentLambda(int id, Object onBackPressed, Object searchText, boolean loadingCards) {
        $id = id;
        $onBackPressed = onBackPressed;
        $searchText = searchText;
        $loadingCards = loadingCards;
    }

    /**
     * Always fixes $id at 0, so instances from this constructor only produce the id 0 content.
     */
    public CafeSearchContentLambda(boolean loadingCards, Function0 onBackPressed, String searchText) {
        $id = 0;
        $loadingCards = loadingCards;
        $onBackPressed = onBackPressed;
        $searchText = searchText;
    }

    @Override
    public final Object invoke(final Object current, final Object changed) {
        boolean isVisible = this.$loadingCards;
        Object labelItem = this.$searchText;
        Object loadingCards = this.$onBackPressed;
        // 0: loading indicator or close button, 1: plan summary column, otherwise: tab label text
        switch ($id) {
            case 0:
            {
                final Composer composer = (Composer) current;
                // When the changed bits masked with 0xB equal 2 and composer.w() is true, the
                // branch calls composer.D() and emits nothing new; for example changed = 2 takes
                // this path, while 3 or 10 does not, since 3 & 0xB = 3 and 10 & 0xB = 10.
                if ((((Number) changed).intValue() & 0xB) == 2 && composer.w()) {
                    composer.D();
                } else if (isVisible) {
                    composer.W(1034432497);
                    Modifier.Companion companion = w_2.H0;
                    Alignment alignment = Alignments.center;
                    v5_2.a(m2_2.l(companion, 17), ColorParser.primaryColor, 3, 0L, 0, composer, 390);
                    composer.N();
                } else {
                    Function0 labelAction = (Function0) loadingCards;
                    // The null check comes first, so the text is only cast and measured when an
                    // action exists, and it must then be a String; an empty string falls to the
                    // else branch, which only calls W and N with no content.
                    if (labelAction != null && ((String) labelItem).length() > 0) {
                        composer.W(1034665183);
                        final Painter closePainter = RecoveryUiKt.painterResource(R.drawable.white_close_green_circle, composer, 0);
                        Modifier.Companion companion = w_2.H0;
                        composer.W(-1213543611);
                        // A new CallbackAction wrapping the action is built and handed to
                        // composer.O only when V returns true for the action or g() returns the
                        // o_2.b sentinel; otherwise the object returned by g() is reused as the
                        // click handler.
                        boolean actionChanged = composer.V(labelAction);
                        Object onClick = composer.g();
                        if (actionChanged || onClick == androidx.compose.runtime.o_2.b) {
                            onClick = new CallbackAction(3, labelAction);
                            composer.O(onClick);
                        }
                        composer.N();
                        i2_2.a(closePainter, null, ModifierExtensionsKt.clickableWithInteraction(companion, false, (Function0) onClick, composer, 6, 3), null, null, 0.0F, null, composer, (Painter.$stable | 0x30), 120);
                        composer.N();
                    } else {
                        composer.W(1034891018);
                        composer.N();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) current;
                if ((((Number) changed).intValue() & 0xB) == 2 && composer.w()) {
                    composer.D();
                } else {
                    Modifier.Companion companion = w_2.H0;
                    w_2 modifier = m2_2.d(companion, 1.0F);
                    androidx.compose.foundation.layout.l_2.a.getClass();
                    l_2$i verticalArrangement = androidx.compose.foundation.layout.l_2.d;
                    androidx.compose.ui.h_2.a.getClass();
                    // The column is measured through the ColumnMeasurePolicy from e0_2.a, built
                    // from l_2.d and e_2.n.
                    final ColumnMeasurePolicy columnMeasurePolicy = e0_2.a(verticalArrangement, androidx.compose.ui.e_2.n, composer, 0);
                    b2_2 invocation = q_2.a;
                    // The key hash, the local scope from I() and the materialized modifier are
                    // captured before the node is started, then written into it through b_2.P with
                    // the n_2 setters below.
                    int keyHash = Long.hashCode(composer.E());
                    u2_2 currentCompositionLocalScope = composer.I();
                    w_2 materialize = androidx.compose.ui.q_2.c(composer, modifier);
                    androidx.compose.ui.node.o_2.J0.getClass();
                    Function0 constructor = androidx.compose.ui.node.n_2.b_5;
                    // composer.y() must be non-null; otherwise throwComposeError is called and
                    // throw null follows, so this path never reaches the node setup.
                    if (composer.y() == null) {
                        ComposeUtils.throwComposeError();
                        throw null;
                    }
                    composer.v();
                    // When composer.o() is true, A is called with the n_2.b_5 constructor;
                    // otherwise K() is called instead.
                    if (composer.o()) {
                        composer.A(constructor);
                    } else {
                        composer.K();
                    }
                    n_2$e setMeasurePolicy = androidx.compose.ui.node.n_2.g_4;
                    android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, setMeasurePolicy);
                    n_2$g setCompositionState = androidx.compose.ui.node.n_2.f_3;
                    android.support.v4.media.session.b_2.P(composer, currentCompositionLocalScope, setCompositionState);
                    Integer boxedKeyHash = keyHash;
                    n_2$b setCompositeKeyHash = androidx.compose.ui.node.n_2.i;
                    android.support.v4.media.session.b_2.P(composer, boxedKeyHash, setCompositeKeyHash);
                    n_2$a reuseNode = androidx.compose.ui.node.n_2.j;
                    android.support.v4.media.session.b_2.K(composer, reuseNode);
                    n_2$f setModifier = androidx.compose.ui.node.n_2.d_4;
                    android.support.v4.media.session.b_2.P(composer, materialize, setModifier);
                    g0_2 columnScope = g0_2.a;
                    // The title comes from the manage_subscriptions_plan_summary_title string
                    // resource and is drawn before the plan card.
                    com.adobe.marketing.mobile.internal.util.h_2.s(0, 1, composer, null,
                            com.stripe.android.camera.framework.util.g_2.R(composer, R.string.manage_subscriptions_plan_summary_title));
                    // For id 1, $onBackPressed must hold a CurrentPlanCardData and $searchText a
                    // LearnMoreDialogData, or these casts throw ClassCastException.
                    final CurrentPlanCardData currentPlanCardData = (CurrentPlanCardData) loadingCards;
                    PricingTier activePlan = currentPlanCardData.activePlanBlockData;
                    int orRead = StringResource.$stable;
                    Parcelable.Creator<AsyncImageData> creator = AsyncImageData.CREATOR;
                    // The flag argument is orRead | (orRead | 8) << 3; with StringResource.$stable
                    // at 0, for example, it is 0 | 8 << 3 = 64.
                    PlanCardKt.PlanCard(activePlan, (LearnMoreDialogData) labelItem, composer, orRead | (orRead | 8) << 3, 0);
                    composer.W(-1438490915);
                    AppliedPromosBlockData appliedPromos = currentPlanCardData.appliedPromosBlockData;
                    // promos is cast to Collection, so it must be non-null; an empty list skips
                    // the section while W and N still run around it.
                    if (!((Collection) appliedPromos.promos).isEmpty()) {
                        AppliedPromosSection.AppliedPromos(appliedPromos, composer, 8);
                    }
                    composer.N();
                    composer.W(-1438485443);
                    // The add-promo row is built only when the boolean is true; when it is false,
                    // W and N are still called back to back.
                    if (isVisible) {
                        com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, composer, 0, 3);
                        // The row fills the width, takes AppDimens.iconSpacing through q_2.s and
                        // runs ActionLambda with code 7 on the plan data when clicked.
                        w_2 clickableWithInteraction = ModifierExtensionsKt.clickableWithInteraction(androidx.compose.foundation.layout.q_2.s(m2_2.d(companion,
                                1.0F), AppDimens.iconSpacing), false, new ActionLambda(currentPlanCardData, 7), composer, 0, 3);
                        androidx.compose.ui.l_2 verticalAlignment = androidx.compose.ui.e_2.l;
                        RowMeasurePolicy rowMeasurePolicy = f2_2.a(androidx.compose.foundation.layout.l_2.b, verticalAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.E());
                        u2_2 composition = composer.I();
                        w_2 materializeRow = androidx.compose.ui.q_2.c(composer, clickableWithInteraction);
                        // Repeats the column's node setup sequence, with the row's measure policy,
                        // key hash and modifier.
                        if (composer.y() == null) {
                            ComposeUtils.throwComposeError();
                            throw null;
                        }
                        composer.v();
                        if (composer.o()) {
                            composer.A(constructor);
                        } else {
                            composer.K();
                        }
                        android.support.v4.media.session.b_2.P(composer, rowMeasurePolicy, setMeasurePolicy);
                        android.support.v4.media.session.b_2.P(composer, composition, setCompositionState);
                        // a_2.p takes the row key hash with the key-hash setter and reuseNode,
                        // covering the two steps done separately for the column.
                        kotlin.collections.unsigned.a_2.p(rowKeyHash, composer, setCompositeKeyHash, composer, reuseNode);
                        android.support.v4.media.session.b_2.P(composer, materializeRow, setModifier);
                        androidx.compose.foundation.layout.i2_2 rowScope = androidx.compose.foundation.layout.i2_2.a;
                        // The plus image comes before the spacer and the AddPromoCodeButton, whose
                        // kind is read from addPromoCodeAction.
                        i2_2.a(RecoveryUiKt.painterResource(R.drawable.plus_add_item, composer, 0), null, null, null, null, 0.0F, null, composer, (Painter.$stable | 0x30), 124);
                        Spacers.addHeightSpacerG(composer, 0);
                        PromoCodeButtonKt.AddPromoCodeButton(currentPlanCardData.addPromoCodeAction.kind, null, null, composer, 0, 6);
                        // This T() pairs with the row's v(), and the later T() pairs with the
                        // column's v(); the calls must stay nested in this order.
                        composer.T();
                    }
                    composer.N();
                    composer.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) current;
                if ((((Number) changed).intValue() & 0xB) == 2 && composer.w()) {
                    composer.D();
                } else {
                    // The label text comes from k_2.R on the tab's label with $searchText as the
                    // Context, so for other ids that field must be a Context.
                    String resolveString = coil.util.k_2.R(((TabData) loadingCards).label, (Context) labelItem);
                    TextStyles.INSTANCE.getClass();
                    TextStyle textStyle = TextStyles.captionMedium;
                    long accentColor;
                    // A true boolean picks ColorParser.accentColor and false picks Color.d.
                    if (isVisible) {
                        accentColor = ColorParser.accentColor;
                    } else {
                        Color.a.getClass();
                        accentColor = Color.d;
                    }
                    // The copy mask 16777214 is 0xFFFFFE, which leaves only bit 0 clear, so only
                    // the color argument is supplied explicitly and every other argument of copy
                    // takes its default.
                    x9_2.b(resolveString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy(textStyle, accentColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
