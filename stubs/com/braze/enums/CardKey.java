// Stand-in for Braze's CardKey: the keys of a content card's stored fields.
package com.braze.enums;

/** A content card's stored field. */
public enum CardKey {
    ID, VIEWED, CREATED, EXPIRES_AT, REMOVED, PINNED, DISMISSIBLE, DISMISSED, TEST
}
