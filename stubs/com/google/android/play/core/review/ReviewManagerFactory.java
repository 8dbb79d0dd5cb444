// Stand-in for Play's ReviewManagerFactory.
package com.google.android.play.core.review;

import android.content.Context;

/** Makes review managers. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
