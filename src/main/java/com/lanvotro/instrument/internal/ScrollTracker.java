/*
 * Tracks how deep the user scrolls one near-full-screen container and how long parts of its
 * content stay in view, sending the results as out-of-band values "xs", "sd" and "sd0" to "sd9".
 * onScrollStart picks a container that passes the name filter and fills most of the screen, then
 * builds ScrollViewMetrics or PagerMetrics for it. onScrollEnd updates the content size and the
 * deepest percentage. onTick and addTimeBucket share the ten buckets and the timestamps, and reset
 * clears the state so a new container can be picked. applyConfig must run before onScrollStart for
 * the filters to apply.
 */
package com.lanvotro.instrument.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lanvotro.instrument.LanvoTro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ScrollTracker {

    private final ScreenInfo screen;

    public ScrollTracker(ScreenInfo screenSize) {
        screen = screenSize;
        rootNames = new ArrayList<>();
        ignoreNames = new ArrayList<>();
    }

    /**
     * Plain scroll view metrics: start is the target's scrollY, and end adds the height that
     * measureChild last stored.
     */
    public static final class ScrollViewMetrics extends ScrollMetrics {

        private int childHeight;

        public ScrollViewMetrics(ScrollableTarget metrics, ScreenInfo size) {
            super(metrics, size);
            measureChild();
        }

        @Override public int getStart() {
            return target.scrollY;
        }

        @Override public int getEnd() {
            return target.scrollY + childHeight;
        }

        /**
         * Returns the first child's height, not a count; updateMetrics uses it as the full content
         * size.
         */
        @Override public int getChildCount() {
            if (target == null || target.viewRef.get() == null) {
                return 0;
            }
            final ViewGroup root = (ViewGroup) target.viewRef.get();
            final View child = root.getChildCount() > 0 ? root.getChildAt(0) : null;
            return child != null ? child.getHeight() : 0;
        }

        @Override public int getContentSize() {
            // Re-measures on each call, so the value follows the view's current height.
            measureChild();
            return childHeight;
        }

        private void measureChild() {
            if (target == null || target.viewRef.get() == null) {
                return;
            }
            final View scrollableElement = target.viewRef.get();
            // Stores the container's own height, so getEnd is scrollY plus the height on screen.
            final int count = scrollableElement.getHeight();
            childHeight = count;
        }
    }

    private ScrollableTarget metrics;
    private ScrollMetrics activeMetrics;

    /**
     * Deepest percentage reported so far; updateMetrics resets it to the share of content in view
     * when the content size changes.
     */
    private int maxScrollPercent;
    private int maxSpeedPercent;
    /**
     * Content size from the last successful updateMetrics; while it is 0, onScrollEnd and onTick
     * do nothing.
     */
    private int maxScrollSize;
    /**
     * True initially and after reset; set false once a container is picked or when updateMetrics
     * finds no new size.
     */
    private boolean tracking = true;
    /**
     * Set by onScrollEnd and consumed by the next ending onTick.
     */
    private boolean scrolling;

    private long lastScrollTime;
    private long lastReportTime;
    private long scrollStartTime;
    /**
     * Ten buckets, each covering a tenth of maxScrollSize, summing the milliseconds that part of
     * the content was in view.
     */
    private final long[] timeBuckets = new long[10];

    private boolean hasFilter;
    private List<String> rootNames;
    private List<String> ignoreNames;

    public void applyConfig(JSONObject config) {
        if (config != null) {
            rootNames = JsonUtils2.getStringList(config, "root_names");
            ignoreNames = JsonUtils2.getStringList(config, "ignore_names");
            // The filter applies only when at least one list is non-empty.
            hasFilter = !rootNames.isEmpty() || !ignoreNames.isEmpty();
        }
    }

    public boolean isTracking() {
        return tracking;
    }

    public void onScrollStart(ScrollableTarget scrollable) {
        if (scrollable == null || scrollable.viewRef.get() == null) {
            return;
        }
        boolean allowed = true;
        View view = scrollable.viewRef.get();
        if (hasFilter) {
            String pathName = ComposeUtil.getViewName(view);
            String className = view.getClass().getSimpleName();
            // Both the path name and the simple class name are checked. For example, with
            // rootNames ["Feed"] and ignoreNames empty, the view needs either name to be "Feed",
            // while any name listed in ignoreNames excludes the view.
            allowed = (rootNames.isEmpty() || (rootNames.contains(pathName) || rootNames.contains(className))) &&
                    (ignoreNames.isEmpty() || (!ignoreNames.contains(pathName) && !ignoreNames.contains(className)));
        }
        if (allowed) {
            view = scrollable.viewRef.get();
            if (view instanceof ScrollView || ModifierInspector.isComposeView((Object) view) || ModifierInspector.isScrollContainer(view)) {
                int screenHeight = screen.getScreenHeight();
                int screenWidth = screen.getScreenWidth();
                // For example, on a 2000 by 1000 screen, a view 1300 high and 950 wide gives
                // ratios 0.65 and 0.95 and passes both thresholds.
                float heightRatio = (float) view.getHeight() / screenHeight;
                float widthRatio = (float) view.getWidth() / screenWidth;
                // Only containers that fill most of the screen are tracked.
                if (heightRatio > 0.6f && widthRatio > 0.9f) {
                    tracking = false;
                    metrics = scrollable;
                    // A new pick replaces any earlier container without a reset; ScrollableConfig
                    // targets get page-based metrics.
                    activeMetrics = (scrollable instanceof ScrollableConfig)
                            ? new PagerMetrics((ScrollableConfig) scrollable, screen)
                            : new ScrollViewMetrics(scrollable, screen);
                    long now = System.currentTimeMillis();
                    scrollStartTime = now;
                    lastScrollTime = now;
                    // Records the starting content size and in-view percentage before any scroll
                    // is reported.
                    updateMetrics();
                    // Marks the target so reset can clear the flag later.
                    scrollable.tracked = true;
                }
            }
        }
    }

    public void onScrollEnd(ScrollableTarget scrollable) {
        try {
            // Identity comparison: only the picked container counts.
            if (metrics == scrollable) {
                scrolling = true;
                updateMetrics();
                if (maxScrollSize > 0) {
                    long now = System.currentTimeMillis();
                    // Time since scrollStartTime, which addTimeBucket moves forward, so each
                    // stretch longer than a second is credited to the current range once and may
                    // trigger a report.
                    long elapsed = System.currentTimeMillis() - scrollStartTime;
                    if (elapsed > 1000) {
                        addTimeBucket(now, elapsed);
                        onTick(false, now);
                    }
                    // For example, getEnd 1500 with maxScrollSize 3000 gives 50; a value above 100
                    // stops here with nothing sent.
                    int scrollPercent = activeMetrics.getEnd() * 100 / maxScrollSize;
                    if (scrollPercent > 100) {
                        return;
                    }
                    if (scrollPercent > maxScrollPercent) {
                        maxScrollPercent = scrollPercent;
                        LanvoTro.sendOutOfBandData("xs", scrollPercent);
                        ScrollMetrics am = activeMetrics;
                        // This "sd" value is pxToDp of screen height plus scrollY, sent only when
                        // it exceeds the last one; reportSpeed uses the same key with screen
                        // height alone.
                        int speed = ComposeUtil.pxToDp(am.screen.getScreenHeight() + am.target.scrollY);
                        if (speed > maxSpeedPercent) {
                            maxSpeedPercent = speed;
                            LanvoTro.sendOutOfBandData("sd", speed);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void onTick(boolean end, long now) {
        try {
            if (metrics == null || metrics.viewRef.get() == null || maxScrollSize <= 0) {
                return;
            }
            // The first tick only starts the report clock, so a regular tick right after it
            // returns early.
            if (lastReportTime == 0) {
                lastReportTime = now;
            }
            // An ending tick after a scroll credits the time since the last credit and reports at
            // once, unless 30 s or more have passed since the last report, in which case nothing
            // is added or sent. Regular ticks report only after more than 10 s.
            if (end && scrolling) {
                scrolling = false;
                if (now - lastReportTime >= 30000) {
                    return;
                }
                addTimeBucket(now, now - scrollStartTime);
            } else if (now - lastReportTime <= 10000) {
                return;
            }
            reportTimeBuckets(now);
        } catch (Exception ignored) {
        }
    }

    public void reportSpeed() {
        int speed = ComposeUtil.pxToDp(screen.getScreenHeight());
        if (speed > maxSpeedPercent) {
            maxSpeedPercent = speed;
            LanvoTro.sendOutOfBandData("sd", speed);
        }
    }

    // Adds the elapsed time to every tenth of the content between the current start and end.
    private void addTimeBucket(long endTime, long timeMs) {
        // Moving the start forward keeps the same milliseconds from being credited twice.
        scrollStartTime = endTime;
        // Content under 10 units gives a bucket size of 0, and nothing is recorded.
        int bucketSize = maxScrollSize / 10;
        if (bucketSize > 0) {
            // For example, maxScrollSize 3000 gives bucketSize 300; start 600 and end 1500 round
            // to 2 and 5, so buckets 2, 3 and 4 each get timeMs. An end above 10 buckets, or one
            // not past the start, adds nothing.
            int start = Math.round(activeMetrics.getStart() / (float) bucketSize);
            int end = Math.round(activeMetrics.getEnd() / (float) bucketSize);
            if (start < end && end <= timeBuckets.length) {
                for (int i = start; i < end; i++) {
                    timeBuckets[i] += timeMs;
                }
            }
        }
    }

    private void updateMetrics() {
        // An unchanged or non-positive size keeps the old values and sets tracking false.
        // Otherwise maxScrollPercent becomes the share now in view, for example 1000 of 4000 gives
        // 25, so onScrollEnd reports only deeper points.
        int newContentSize = activeMetrics.getChildCount();
        if (newContentSize == maxScrollSize || newContentSize <= 0) {
            tracking = false;
            return;
        }
        int pages = activeMetrics.getContentSize();
        maxScrollSize = newContentSize;
        maxScrollPercent = pages * 100 / newContentSize;
    }

    private void reportTimeBuckets(long now) {
        // Percentages are relative to the time since the container was picked, because
        // lastScrollTime is set only in onScrollStart; for example, 3000 ms over a 12000 ms window
        // gives 25.
        long windowMs = now - lastScrollTime;
        lastReportTime = now;
        for (int i = 0; i < timeBuckets.length; i++) {
            LanvoTro.sendOutOfBandData("sd" + i, timeBuckets[i] * 100 / windowMs);
        }
    }

    public void reset() {
        // lastScrollTime and activeMetrics are left as they are until the next pick replaces them.
        if (metrics != null) {
            metrics.tracked = false;
        }
        metrics = null;
        tracking = true;
        scrolling = false;
        maxScrollPercent = 0;
        maxSpeedPercent = 0;
        maxScrollSize = 0;
        lastReportTime = 0;
        scrollStartTime = 0;
        Arrays.fill(timeBuckets, 0);
    }

    /**
     * Pager metrics in units of 10 per page: start comes from startPage and end from pageCount,
     * and the content is quantityFactor minus one pages. For example, quantityFactor 5 gives
     * content 40 and pageCount 3 gives end 30, so onScrollEnd reports 75.
     */
    public static final class PagerMetrics extends ScrollMetrics {

        private final int pageSize;

        public PagerMetrics(ScrollableConfig scrollable, ScreenInfo screen) {
            super(scrollable, screen);
            pageSize = 10;
        }

        @Override public int getStart() {
            return ((ScrollableConfig) target).startPage * pageSize;
        }

        @Override public int getEnd() {
            return ((ScrollableConfig) target).pageCount * pageSize;
        }

        @Override public int getChildCount() {
            return (((ScrollableConfig) target).quantityFactor - 1) * pageSize;
        }

        @Override public int getContentSize() {
            return ((ScrollableConfig) target).pageCount * pageSize;
        }
    }

    /**
     * Base for the metrics: start, end and content sizes must share one unit, because
     * ScrollTracker divides them by each other and by maxScrollSize.
     */
    public static abstract class ScrollMetrics {
        ScrollableTarget target;
        final ScreenSize screen;

        public ScrollMetrics(ScrollableTarget target, ScreenSize screen) {
            this.target = target;
            this.screen = screen;
        }

        public abstract int getStart();

        public abstract int getEnd();

        public abstract int getChildCount();

        public abstract int getContentSize();

    }
}
