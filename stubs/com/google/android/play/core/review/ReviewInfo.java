// Stand-in for Play's in-app review ReviewInfo.
package com.google.android.play.core.review;

/** A ticket to show the review flow once. */
public final class ReviewInfo {
}
