/*
 * Lays out a column driven by an EldaVoUpsell. CartOffersHeader is always emitted, and only when
 * the state's expanded flag is set does one QualifiedOfferRow follow per entry in its offers list,
 * each given state.rowState. The column uses plain Modifier.Companion and alignment e_2.o. The
 * stored state is read on each invocation, so expanded and offers are taken as they stand at that
 * moment.
 */
package com.telneto.bread.features.cart.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.b2_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.cart.ui.EldaVoUpsell;

import com.telneto.bread.common.models.CartOffers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CartOffersList implements Function2 {
    /**
     * Its offers must be an ArrayList, since the loop below casts to one.
     */
    public final EldaVoUpsell offersState;

    public CartOffersList(EldaVoUpsell offersState) {
        this.offersState = offersState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // As elsewhere in these blocks, changed & 0xb equal to 2 together with a true w() leads to
        // D alone.
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.w()) {
            composer.D();
        } else {
            Alignment.Companion.getClass();
            androidx.compose.ui.k_2 horizontalAlignment = androidx.compose.ui.e_2.o;
            Modifier.Companion companion = Modifier.Companion;
            Arrangement.INSTANCE.getClass();
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.d, horizontalAlignment,
                    composer, 48);
            b2_2 runtimeMarker = androidx.compose.runtime.q_2.a;
            int hashCode = Long.hashCode(composer.E());
            CompositionLocalMap localMap = composer.I();
            Modifier materialized = ComposedModifierKt.c(composer, companion);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = androidx.compose.ui.node.n_2.b_5;
            // A null from y() ends in throw null, a NullPointerException, after f6.e_2.L() runs.
            if (composer.y() == null) {
                f6.e_2.L();
                throw null;
            }
            composer.v();
            if (composer.o()) {
                composer.A(constructor);
            } else {
                composer.K();
            }
            android.support.v4.media.session.b_2.P(composer, columnMeasurePolicy, androidx.compose.ui.node.n_2.g_4);
            android.support.v4.media.session.b_2.P(composer, localMap, androidx.compose.ui.node.n_2.f_3);
            // The int hash is boxed to an Integer for this P call.
            android.support.v4.media.session.b_2.P(composer, hashCode, androidx.compose.ui.node.n_2.i);
            android.support.v4.media.session.b_2.K(composer, androidx.compose.ui.node.n_2.j);
            android.support.v4.media.session.b_2.P(composer, materialized, androidx.compose.ui.node.n_2.d_4);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            EldaVoUpsell state = offersState;
            CartOffersComposables.CartOffersHeader(state, composer, 8);
            // The W group keyed -356225656 is opened whether or not the list is expanded, and N
            // closes it after the loop, so the group exists in both cases.
            composer.W(-356225656);
            // When expanded is false, or offers is empty, only the header appears. Three offers
            // give three QualifiedOfferRow calls in list order.
            if (state.expanded) {
                for (CartOffers.PricingRuleMappings.Offer offer : (ArrayList<CartOffers.PricingRuleMappings.Offer>) state.offers) {
                    // Every row receives Offer.$stable as its flags.
                    int stability = CartOffers.PricingRuleMappings.Offer.$stable;
                    CartOffersComposables.QualifiedOfferRow(offer, state.rowState, composer, stability);
                }
            }
            composer.N();
            // A single T closes the one column block.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
