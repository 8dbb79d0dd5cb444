package com.lanvotro.instrument.internal;

import kotlin.ranges.RangesKt;

/**
 * A pluggable rule that determines whether a UI element qualifies as "visible"
 * for impression tracking. Implementations are registered with the tracker and
 * evaluated in order until one {@link #appliesTo(Object) applies to} the element.
 */
public interface VisibilityFilter {
    boolean appliesTo(Object target);
    /**
     * The tracker calls this only after appliesTo returned true for the same target. It passes the
     * entry's ratio if that lies in 0.1..1.0, otherwise the configured threshold.
     */
    boolean isVisible(Object target, double threshold);

    /**
     * Shared helper that computes the visible pixel area of an axis-aligned
     * rectangle after clamping it to the window bounds.
     *
     * @param top    rectangle top edge
     * @param left   rectangle left edge
     * @param bottom rectangle bottom edge
     * @param right  rectangle right edge
     * @param maxX   window width
     * @param maxY   window height
     * @return visible area in square pixels
     */
    static float visibleArea(float top, float left, float bottom, float right, int maxX, int maxY) {
        // Vertical edges are bounded by maxY and horizontal ones by maxX. Note that parameters run
        // top, left, bottom, right, not left-first.
        float clippedTop = RangesKt.coerceIn(top, 0.0f, maxY);
        float clippedLeft = RangesKt.coerceIn(left, 0.0f, maxX);
        float clippedBottom = RangesKt.coerceIn(bottom, 0.0f, maxY);
        float clippedRight = RangesKt.coerceIn(right, 0.0f, maxX);
        return (clippedBottom - clippedTop) * (clippedRight - clippedLeft);
    }
}
