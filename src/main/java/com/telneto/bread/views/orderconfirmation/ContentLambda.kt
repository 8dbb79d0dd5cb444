/*
 * Wraps three composable bodies of the order confirmation screen in one callable class, and the
 * kind tag set by each public constructor picks which one runs. Kind 0 renders the order status
 * content wired to view-model handlers. Kind 1 renders the expandable order details section, whose
 * body is itself a kind 0 instance. Kind 2 draws a charge icon. Because state and payload are
 * typed Any, invoke casts them back by kind, so each constructor must keep pairing the types its
 * branch expects.
 */
package com.telneto.bread.views.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.m2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.e_2
import app.cart.ui.Charge
import app.orderconfirmation.RestartableOrderConfirmationContent
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.orderdetails.ExpandableSection
import androidx.compose.ui.res.painterResource

// kind 0: order status content, kind 1: order details section, kind 2: charge icon.
class ContentLambda private constructor(
    val kind: Int,
    val key: Int,
    val state: Any,
    val payload: Any,
) {
    constructor(
        state: OrderConfirmationState,
        screenKey: Int,
        activity: OrderConfirmationActivity,
    ) : this(0, screenKey, state, activity)

    /**
     * The two OrderConfirmationState constructors differ only in parameter order: an Int second
     * gives kind 0, an activity second gives kind 1.
     */
    constructor(
        state: OrderConfirmationState,
        activity: OrderConfirmationActivity,
        orderKey: Int,
    ) : this(1, orderKey, state, activity)

    /**
     * For this kind, key is a drawable resource id for painterResource, state is the i2_2 scope
     * and payload is the Charge whose label builds an icon test tag ending in "_icon".
     */
    constructor(key: Int, scope: i2_2, charge: Charge) :
        this(2, key, scope, charge)

    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = payload as OrderConfirmationActivity
                // The last action passes kind 2 to OrderConfirmationActivityAction, which falls
                // through to onNeedHelpClicked.
                RestartableOrderConfirmationContent(
                    state as OrderConfirmationState,
                    key,
                    TabChangedHandler(activity.viewModel),
                    CallCafeHandler(activity.viewModel),
                    DirectionsHandler(activity.viewModel),
                    StarClickHandler(activity.viewModel),
                    OrderConfirmationActivityAction(activity, 2),
                )
            }

            1 -> {
                val orderState = state as OrderConfirmationState
                val activity = payload as OrderConfirmationActivity
                // The content lambda calls the (state, Int, activity) constructor, so the body is
                // a kind 0 instance with the same key; dismissing uses action kind 1, which goes
                // through the authentication helper.
                ExpandableSection(
                    orderState.orderDetailsState,
                    onDismiss = OrderConfirmationActivityAction(activity, 1),
                    onExpand = OrderDetailsExpandedTracker(activity.viewModel),
                    onCollapse = OrderDetailsCollapsedTracker(activity.viewModel),
                    content = { ContentLambda(orderState, key, activity)(it) },
                )
            }

            else -> Image(
                painter = painterResource(key),
                contentDescription = null,
                modifier = m2_2.l(
                    (state as i2_2).a(Modifier, e_2.l)
                        .withTestTag(coil.util.k_2.R((payload as Charge).label, LocalContext.current) + "_icon"),
                    16f,
                ),
            )
        }
    }
}
