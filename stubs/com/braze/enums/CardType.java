// Stand-in for Braze's CardType.
package com.braze.enums;

/** Kinds of content card. */
public enum CardType {
    DEFAULT, BANNER, CAPTIONED_IMAGE, IMAGE, SHORT_NEWS, TEXT_ANNOUNCEMENT, CONTROL
}
