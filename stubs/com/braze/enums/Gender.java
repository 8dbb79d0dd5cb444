// Stand-in for Braze's Gender.
package com.braze.enums;

/** A user's gender as Braze records it. */
public enum Gender {
    MALE, FEMALE, OTHER, UNKNOWN, NOT_APPLICABLE, PREFER_NOT_TO_SAY
}
