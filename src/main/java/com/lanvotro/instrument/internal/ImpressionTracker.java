/*
 * All impression work runs on the DelayedExecutor. enqueue, enqueueUpdate and flush post
 * ImpressionAction or ImpressionTask objects, which reach the private evaluate, track, reset and
 * report steps through the static run methods. Matcher results pass through applyResults into
 * TrackedStore, which indexes entries both by element and by key. track reposts itself every
 * trackingInterval milliseconds while there are entries and tracking is neither paused nor
 * stopped, and startIfNeeded restarts the loop when new results arrive. The scheduled, paused and
 * stopped flags are shared between these steps and page events.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Top coordinator for impression tracking. Turns zone results into tracked entries
 * kept in TrackedStore, periodically checks their visibility and hands the collected
 * entries to the reporter. Configuration updates adjust interval and threshold.
 */
public final class ImpressionTracker implements ConfigConsumer{
    private final SurveyMatcher zoneResolver;
    private final ElementKeyRegistry keyRegistry;
    private final TrackedStore store;
    private final DelayedExecutor scheduler;
    private final List<VisibilityFilter> visibilityChecks;
    private final Clock clock;
    private final FileStorage reporter;

    /**
     * Milliseconds between visibility checks. applyConfig replaces it only with values of 1000 or
     * more.
     */
    private int trackingInterval = 3000;
    /**
     * Default fraction of an element that must be visible. In track, a per-entry ratio between 0.1
     * and 1.0 overrides it.
     */
    private double visibilityThreshold = 0.5;
    /**
     * True while a delayed track run is pending, so startIfNeeded does not start a second loop.
     */
    private volatile boolean scheduled = false;
    /**
     * Set on an SDK stop and not cleared anywhere in this class, so once it is set track stops
     * rescheduling.
     */
    private volatile boolean stopped = false;
    /**
     * Set on pause, suspend and stop. Cleared when new results are evaluated.
     */
    private volatile boolean paused = false;
    /**
     * Time of the last reportImpressions call. track posts orphan removal only when more than
     * 10000 ms have passed since then.
     */
    private long lastRunTime = 0;

    public ImpressionTracker(
            SurveyMatcher zoneResolver,
            ElementKeyRegistry keyRegistry,
            TrackedStore store,
            DelayedExecutor scheduler,
            List<VisibilityFilter> visibilityChecks,
            Clock clock,
            FileStorage reporter,
            Buffer buffer
    ) {
        this.zoneResolver = zoneResolver;
        this.store = store;
        this.keyRegistry = keyRegistry;
        this.scheduler = scheduler;
        this.visibilityChecks = visibilityChecks;
        this.clock = clock;
        this.reporter = reporter;
        buffer.register(new EventDispatcher(this, 3));
    }

    /**
     * These static entry points let the posted task objects reach the private steps of the
     * tracker.
     */
    public static void runEvaluateTree(ImpressionTracker tracker, SurveyNode node) {
        tracker.evaluateTree(node);
    }

    public static void runReset(ImpressionTracker tracker) {
        tracker.reset();
    }

    public static void runTrack(ImpressionTracker tracker) {
        tracker.track();
    }

    public static void runPageEvent(ImpressionTracker tracker, PageLifecycle.PageEvent pageEvent) {
        tracker.onPageEvent(pageEvent);
    }

    public static void runRemoveEntries(ImpressionTracker tracker, ArrayList entries) {
        tracker.removeEntries(entries);
    }

    public static void runReport(ImpressionTracker tracker) {
        tracker.reportImpressions();
    }

    public static void runEvaluateNode(ImpressionTracker tracker, SurveyNode node) {
        tracker.evaluateNode(node);
    }

    public final void flush() { scheduler.post(new ImpressionTask(this, 2)); }

    public final void enqueue(SurveyNode rootNode) {
        scheduler.post(new ImpressionAction(this, rootNode, 0));
    }

    public final void enqueueUpdate(SurveyNode rootNode) {
        scheduler.post(new ImpressionAction(this, rootNode, 1));
    }

    @Override
    public final void applyConfig(RemoteConfig config) {
        // A missing zone_mapping object or missing fields yield 0, which fails both range checks
        // below, so the current values stay.
        JSONObject zoneMapping = config.optJSONObject("zone_mapping");
        int interval;
        double threshold;
        if (zoneMapping != null) {
            interval = zoneMapping.optInt("tracking_interval", 0);
            threshold = zoneMapping.optDouble("visibility_threshold", 0);
        } else {
            interval = 0;
            threshold = 0d;
        }
        ZoneMapping zm = new ZoneMapping(interval, threshold);
        int parsedInterval = zm.getTrackingInterval();
        if (parsedInterval >= 1000) {
            this.trackingInterval = parsedInterval;
        }
        double parsedThreshold = zm.getVisibilityThreshold();
        // The lower bound is the float 0.1 widened to double. For example, 0.5 is accepted, while
        // a parsed double 0.1 lies just below the bound and leaves the threshold unchanged.
        if (parsedThreshold >= 0.10000000149011612 && parsedThreshold <= 1.0) {
            this.visibilityThreshold = zm.getVisibilityThreshold();
        }
    }

    private void onPageEvent(PageLifecycle.PageEvent pageEvent) {
        // The stop cases fall into the pause cases, so a stop also sets paused and posts
        // ImpressionTask kind 0.
        switch (pageEvent) {
            case SDK_STOP:
            case SDK_STOP_INTERNAL:
                stopped = true;
            case APP_SUSPEND:
            case SDK_PAUSE:
                paused = true;
                scheduler.post(new ImpressionTask(this, 0));
                break;
            default:
                break;
        }
    }

    /** Starts the periodic visibility check if it isn't running and there is something to track. */
    private void startIfNeeded() {
        if (!scheduled && !store.isEmpty()) {
            scheduled = true;
            scheduler.postDelayed(new ImpressionTask(this, 1), trackingInterval);
        }
    }

    /**
     * Evaluates visibility for all tracked elements, collects entries whose element is gone,
     * and schedules the next run.
     */
    private void track() {
        // Clearing scheduled here lets startIfNeeded begin a new loop later. Returning without
        // posting ends the current loop.
        if (stopped || paused || store.isEmpty()) {
            scheduled = false;
            return;
        }
        ArrayList<TrackedEntry> orphaned = new ArrayList<>();
        for (TrackedEntry entry : store.entries()) {
            Object node = entry.getViewRef().getRef();
            long now = clock.now();
            ViewRef viewRef = entry.getViewRef();
            if (viewRef.getKey().isEmpty()) {
                viewRef.setKey(ElementKeyRegistry.describeElement(viewRef.getRef()));
            }
            // Visible time accrues between consecutive checks. If the element was visible at the
            // previous check, the elapsed time is added; for example, visibleSince 10000 and now
            // 13000 adds 3000 ms.
            if (entry.getVisibleSince() > 0) {
                entry.addVisibleTime(now - entry.getVisibleSince());
            }
            double overlap = entry.getThreshold();
            // Stays false when the element has been collected or no filter applies to it.
            boolean visible = false;
            if (node != null) {
                double threshold = visibilityThreshold;
                // A per-entry ratio outside 0.1 to 1.0, such as 0, falls back to the tracker-wide
                // threshold.
                if (overlap >= 0.1 && overlap <= 1.0) {
                    threshold = overlap;
                }

                // the first filter that applies to the element decides
                for (VisibilityFilter check : visibilityChecks) {
                    if (check.appliesTo(node)) {
                        visible = check.isVisible(node, threshold);
                        break;
                    }
                }
            }
            // Restarting visibleSince at now means the next check adds only the time since this
            // one. A value of 0 marks the entry as not visible.
            if (visible) {
                entry.setVisibleSince(now);
            } else {
                entry.setVisibleSince(0L);
            }
            // Entries whose element has been collected are gathered only if they are removable.
            // The others stay in the store under their key.
            if (node == null && entry.isRemovable()) {
                orphaned.add(entry);
            }
        }
        // The orphaned list, even when empty, is posted only when more than 10 seconds have passed
        // since the last report.
        if ((clock.now() - lastRunTime) > 10000) {
            scheduler.post(new SurveyDismissTask(11, this, orphaned));
        }
        // The loop keeps itself alive by reposting after each run.
        scheduled = true;
        scheduler.postDelayed(new ImpressionTask(this, 1), trackingInterval);
    }

    /** Reports entries that have accumulated visible time. */
    private void reportImpressions() {
        ArrayList<TrackedEntry> dismissed = new ArrayList<>();
        for (TrackedEntry entry : store.entries()) {
            // An entry qualifies when its visible time is positive and it is reportable. Reported
            // entries stay in the store here.
            if (!(entry.getVisibleTime() <= 0) && entry.isReportable()) {
                dismissed.add(entry);
            }
        }
        // lastRunTime advances even when nothing is reported, which pushes back the next orphan
        // posting in track.
        lastRunTime = clock.now();
        if (!dismissed.isEmpty()) {
            reporter.report(dismissed);
        }
    }

    private void reset() {
        // Reporting before clearing keeps accumulated visible time from being dropped with the
        // entries.
        reportImpressions();
        store.clear();
        keyRegistry.clear();
    }

    private void evaluateTree(SurveyNode node) {
        Map<SurveyNode, ImpressionZoneResult> result = zoneResolver.evaluate(node);
        applyResults(result);
        // New results resume tracking after a pause. stopped is left as it is, so the loop of a
        // stopped tracker still exits at the start of track.
        paused = false;
        startIfNeeded();
    }

    public final Set<String> collectTouchedKeys(TouchTarget touchTarget) {
        Set<String> keys = new HashSet<>();
        for (TrackedEntry entry : store.entries()) {
            String touchKey = touchTarget.getPath();
            // This is a prefix match on the element path. An entry whose path is still "" matches
            // no touch until a visibility check has filled it in.
            if (!ViewUtils.isNullOrEmpty(touchKey) && !entry.getViewRef().getKey().isEmpty()
                    && touchKey.startsWith(entry.getViewRef().getKey())) {
                entry.markTouched();
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    private void evaluateNode(SurveyNode node) {
        Map<SurveyNode, ImpressionZoneResult> result = zoneResolver.evaluateNode(node);
        applyResults(result);
        paused = false;
        startIfNeeded();
    }

    private void removeEntries(List<TrackedEntry> entries) {
        // Pending impressions are reported before the entries leave the store.
        reportImpressions();
        for (TrackedEntry entry : entries) {
            store.remove(entry);
        }
    }

    private void applyResults(Map<SurveyNode, ImpressionZoneResult> results) {
        for (Map.Entry<SurveyNode, ImpressionZoneResult> e : results.entrySet()) {
            ImpressionZoneResult result = e.getValue();
            SurveyNode node = e.getKey();
            ImpressionZoneAction action = result.getZoneAction();
            // An empty zone name means no action matched this node. Its entry is dropped if
            // removable, otherwise detached so that it remains reachable by key.
            if (action.getZoneName().isEmpty()) {
                TrackedEntry entry = store.findByView(node.getTarget());
                if (entry != null) {
                    if (entry.isRemovable()) {
                        store.remove(entry);
                    } else {
                        store.markDetached(entry);
                    }
                }
            } else {
                Object nodeObj = node.getTarget();
                if (nodeObj != null) {
                    TrackedEntry existing = store.findByView(nodeObj);
                    if (existing == null) {
                        // new element
                        TrackedEntry rekeyTarget = store.findByKey(action.getZoneName());
                        // For a non-positional zone already held by an entry, that entry moves
                        // onto this new element instead of a duplicate being created. Positional
                        // names fall through and get a fresh number.
                        if (!action.getZoneName().endsWith("#") && rekeyTarget != null) {
                            store.rekey(action.getZoneName(), new ViewRef(nodeObj));
                            continue;
                        }
                    } else {
                        // existing element
                        String currentKey = action.getZoneName();
                        // Positional names are compared with the latest number handed out; for
                        // example, "row#" is compared with "row3".
                        if (currentKey.endsWith("#")) {
                            currentKey = keyRegistry.currentKey(currentKey);
                        }
                        // The element is already tracked under this key, so nothing changes.
                        if (existing.getKey().equals(currentKey)) {
                            continue;
                        }

                        String targetKey = action.getZoneName();
                        if (targetKey.endsWith("#")) {
                            targetKey = keyRegistry.currentKey(targetKey);
                        }
                        TrackedEntry rekeyTarget = store.findByKey(targetKey);
                        // The element changed zone and no entry holds the target key, so its old
                        // entry is removed or detached before a new one is created below. If the
                        // target entry exists and is removable, the code falls through to create a
                        // new entry.
                        if (rekeyTarget == null) {
                            if (existing.isRemovable()) {
                                store.remove(existing);
                            } else {
                                store.markDetached(existing);
                            }
                        } else if (!rekeyTarget.isRemovable()) {
                            store.markDetached(existing);
                            store.rekey(targetKey, new ViewRef(nodeObj));
                            continue;
                        }
                    }
                    // Positional names get their next number here, so each new element in a '#'
                    // zone receives a distinct key.
                    TrackedEntry entry =
                            keyRegistry.createEntry(nodeObj, action.getZoneName(), action.getRatio());
                    store.add(entry);
                }
            }
        }
    }
}
