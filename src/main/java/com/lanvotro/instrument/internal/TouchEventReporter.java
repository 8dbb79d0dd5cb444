/*
 * Reads the pf block lists once, at construction; a config without them leaves both lists empty.
 * handleTouch builds a target through the factory and, for a valid target, registers the click and
 * attaches the timer only when isFiltered is true. It then posts report to the TaskScheduler, so
 * matching, logging and the queued "qc" payload run outside the touch call. dispatchTouch runs
 * report directly on the calling thread instead.
 */
package com.lanvotro.instrument.internal;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Resolves touch targets, filters them against the {@code pf} block lists of the config
 * and reports the resulting clicks on the task scheduler.
 */
public final class TouchEventReporter {

    private final AgentRegistry runtimeConfig;
    private List<String> blockMessages;
    private List<String> blockContainerIds;
    private final EventMatcher eventSender;
    private final SessionInfo traversalLookup;
    private final AgentRegistry listener;
    private final ScrollEventHandler viewTracker;

    /**
     * Three AgentRegistry references are passed separately: settings supplies the block lists,
     * callbacks gets callback notifications and the timer, and config supplies the action matcher.
     */
    public TouchEventReporter(SessionInfo ctx,
                              AgentRegistry settings,
                              AgentRegistry callbacks,
                              EventMatcher sender,
                              ScrollEventHandler tracker,
                              AgentRegistry config) {
        traversalLookup = ctx;
        listener = callbacks;
        eventSender = sender;
        viewTracker = tracker;
        runtimeConfig = config;
        blockMessages = new ArrayList<>();
        blockContainerIds = new ArrayList<>();
        JSONObject rules = settings.getConfig();
        if (rules != null) {
            JSONObject blocking = rules.optJSONObject("pf");
            if (blocking != null) {
                blockContainerIds = JsonUtils2.getStringList(blocking, "block_container_ids");
                blockMessages = JsonUtils2.getStringList(blocking, "block_messages");
            }
        }
    }

    /** Posts a callback notification on the task scheduler. */
    public final void postCallback(TouchCallback callback) {
        TaskScheduler.postTask(() -> listener.onTouchCallback(callback));
    }

    /** Resolves the touch target and reports it on the task scheduler. */
    public final void handleTouch(TouchTargetFactory factory, View view, MotionEvent event, TouchPoint point, boolean visibility) {
        // A null target ends handling with nothing reported.
        TouchTarget target = factory.createTarget(view, event, point, visibility);
        if (target == null) {
            return;
        }

        // An invalid target is not reported at all, not even as a payload; a valid one is reported
        // whether or not isFiltered passed.
        if (target.isValid()) {
            if (target.isFiltered(blockMessages, blockContainerIds)) {
                EventRecorder.registerClick(target.getRawName());
                Timer2 callback = listener.getTimer();
                if (callback != null) {
                    target.setListener(callback);
                }
            }
            TaskScheduler.postTask(() -> report(target));
        }
    }

    private void report(TouchTarget target) {
        Set<String> clickActions = runtimeConfig.getActionMatcher().getMatchingActions(target);
        Object node = target.getTarget();
        if (node != null) {
            String clickEventKey = target.getEventKey();
            target.getName();
            String traversalKey = target.getId();
            String name = target.getRawName();
            // A nested target is matched first under its nested id.
            if (target.isNested()) {
                eventSender.match(target.getNestedId(), target, true);
            }
            EventRecorder.logClick(clickEventKey, traversalKey, target.getEffectValue(), clickActions);
            eventSender.match(traversalKey, target, false);
            // The raw name is matched separately only when it differs from the id, so a target
            // whose id is its name is matched once.
            if (!traversalKey.equals(name)) {
                eventSender.match(name, target, true);
            }
            // Web views detected among touched objects are passed to the scroll handler for
            // tracking.
            if (WebViewDetector.isWebView(node)) {
                viewTracker.trackWebView((View) node);
            }
            if (target.isDisabledInput()) {
                ClickEventType clickDisabledInputValue = ClickEventType.DISABLED_INPUT_CLICKED;
                EventParam[] eventParamArray = new EventParam[0];
                EventSender.send(clickDisabledInputValue.code, name, null, eventParamArray);
            }
        }
        // The payload is built even when the target has no underlying object; it is queued as "qc"
        // only while the agent reports running, and dropped otherwise.
        long now = System.currentTimeMillis();
        EventPayload hubPayload = new EventPayload();
        hubPayload.put("t", "H");
        hubPayload.put("n", target.getId());
        hubPayload.put("P", target.getEffectName());
        hubPayload.put("ev", target.getEffectValue());
        hubPayload.put("x", target.getXPercent());
        hubPayload.put("y", target.getYPercent());
        hubPayload.put("tc", traversalLookup.getSessionTime(now));
        hubPayload.put("ts", now);
        if (AgentRegistry.getInstance().isRunning()) {
            AgentRegistry.getInstance().getEventQueue().enqueue("qc", hubPayload);
        }
    }

    /**
     * Runs report synchronously, skipping the validity and block-list checks that handleTouch
     * makes.
     */
    public static void dispatchTouch(TouchEventReporter tracker, TouchTarget target) {
        tracker.report(target);
    }
}
