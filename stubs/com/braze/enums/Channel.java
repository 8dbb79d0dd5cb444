// Stand-in for Braze's Channel.
package com.braze.enums;

/** Where an action came from. */
public enum Channel {
    PUSH, INAPP_MESSAGE, NEWS_FEED, CONTENT_CARD, BANNER, UNKNOWN
}
