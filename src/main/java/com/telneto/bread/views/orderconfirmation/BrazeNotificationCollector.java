/*
 * Collects notification cards from a flow and shows one in the activity's notification drawer
 * view. The drawer is shown only while the HAS_SEEN_NOTIFICATION_DRAWER preference is false.
 * Nothing happens when canShow is true, when the card is null, or when the drawer view is null.
 */
package com.telneto.bread.views.orderconfirmation;

import androidx.compose.material3.d3_2;
import androidx.compose.ui.platform.ComposeView;

import com.telneto.bread.common.models.home.BrazeNotificationCard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BrazeNotificationCollector implements FlowCollector {
    public final OrderStatusActivity activity;
    public final boolean canShow;

    public BrazeNotificationCollector(boolean canShow, OrderStatusActivity activity) {
        this.canShow = canShow;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Casting null succeeds, and the check below treats null as having no card.
        BrazeNotificationCard card = (BrazeNotificationCard) value;
        boolean canShow = this.canShow;
        OrderStatusActivity activity = this.activity;
        if (!canShow) {
            // The notification drawer is shown only once
            if (!activity.sharedPreferencesUtil.preferences.getBoolean("HAS_SEEN_NOTIFICATION_DRAWER", false) && card != null) {
                ComposeView composeView = activity.notificationDrawerView;
                if (composeView != null) {
                    // 0 is View.VISIBLE, so the drawer appears before its content is set.
                    composeView.setVisibility(0);
                    d3_2 content = new d3_2(card, 11, activity, composeView);
                    composeView.setContent(new r1.o_2(-1187384590, content, true));
                    // Reached only after the view exists and its content is set; when the drawer
                    // view is null, this call is skipped and a later card gets another chance.
                    androidx.compose.material.j0_2.A(activity.sharedPreferencesUtil.preferences, "HAS_SEEN_NOTIFICATION_DRAWER", true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
