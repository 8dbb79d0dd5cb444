// Stand-in for Braze's IInAppMessageManagerListener: hooks around showing an in-app message.
package com.braze.ui.inappmessage.listeners;

import android.view.View;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.InAppMessageOperation;

/** Decides whether and how in-app messages are shown. */
public interface IInAppMessageManagerListener {
    default InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
        return InAppMessageOperation.DISPLAY_NOW;
    }

    default void beforeInAppMessageViewOpened(View inAppMessageView, IInAppMessage inAppMessage) {}

    default void afterInAppMessageViewOpened(View inAppMessageView, IInAppMessage inAppMessage) {}

    default boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button) {
        return false;
    }
}
