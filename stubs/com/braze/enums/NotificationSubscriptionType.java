// Stand-in for Braze's NotificationSubscriptionType.
package com.braze.enums;

/** Whether a user is subscribed to a channel. */
public enum NotificationSubscriptionType {
    OPTED_IN, SUBSCRIBED, UNSUBSCRIBED
}
