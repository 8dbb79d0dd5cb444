/*
 * Tracks one survey from creation to destruction. Each step writes an info event through
 * QuantumLog, and the mark methods record when and how the survey was shown or closed.
 * logDestroyed then settles the final result and sends a JSON summary with durations through
 * QmLogSender under the VOC tag. A timestamp of 0 means that step never happened, so durations are
 * reported only for steps that did.
 */
package com.lanvotro.instrument.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyLifecycle {

    private final String surveyId;
    private final long createdAt;
    private long shownAt;
    private long closedAt;
    private SurveyResult result;
    private String reason;

    public SurveyLifecycle(String surveyId) {
        this.surveyId = surveyId;
        // Creation time is the starting point for every duration in the summary.
        this.createdAt = System.currentTimeMillis();
    }

    public final void logCreated(int hashCode) {
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("created " + hashCode));
    }

    public final void logShowReceived() {
        QuantumLog.reportInfoEvent("voc " + surveyId + " received show");
    }

    public final void logStartSent() {
        QuantumLog.reportInfoEvent("voc " + surveyId + " sent start");
    }

    public final void markShown() {
        shownAt = System.currentTimeMillis();
        QuantumLog.reportInfoEvent("voc " + surveyId + " shown");
    }

    public final void logDismissReceived(String reason) {
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("received dismiss reason=" + reason));
    }

    // dismissing was started by us, this is the SDK saying hide survey
    public final void logHideSent(String reason) {
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("sent hide reason=" + reason));
    }

    // closing was started by the Javascript dismiss message
    public final void markDismissed(String reason) {
        closedAt = System.currentTimeMillis();
        result = SurveyResult.DISMISSED;
        this.reason = reason;
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("dismissed reason=" + reason));
    }

    // closing was started on the SDK side
    public final void markHidden(String reason) {
        closedAt = System.currentTimeMillis();
        result = SurveyResult.HIDDEN;
        this.reason = reason;
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("hidden reason=" + reason));
    }

    public final void logDestroyReceived() {
        QuantumLog.reportInfoEvent("voc " + surveyId + " received destroy");
    }

    public final void logDestroyed(String reason, boolean timedOut) {
        long now = System.currentTimeMillis();

        // Session stop overrides anything recorded earlier and drops the reason, so the summary
        // has no reason field.
        if ("session_stop".equals(reason)) {
            result = SurveyResult.SESSION_STOP;
            this.reason = null;
        } else if (shownAt != 0L) { // survey was shown, mark what Javascript last said or destroyed
            // A DISMISSED or HIDDEN result recorded by an earlier close takes precedence over a
            // bare destroy.
            if (result == null) {
                result = SurveyResult.DESTROYED;
            }
        } else {  // It was never shown
            // Example: the dialog fails, dismissSurvey marks the survey hidden with
            // display_failed, and the closing timeout then destroys it; the result becomes
            // SUPPRESSED but the reason stays display_failed.
            result = SurveyResult.SUPPRESSED;
            if (this.reason == null) {
                this.reason = reason;
            }
        }

        final String reasonSuffix = this.reason != null ? " reason=" + this.reason : "";
        final String timeoutSuffix = timedOut ? " timeout" : "";
        QuantumLog.reportInfoEvent("voc " + surveyId + " " + ("destroyed " + result.label + reasonSuffix + timeoutSuffix));

        final JSONObject json = new JSONObject();
        try {
            json.put("type", "lifecycle");
            json.put("surveyId", surveyId);
            json.put("result", result.label);
            if (this.reason != null) {
                json.put("reason", this.reason);
            }
            // Example: created at 1000, shown at 3000, closed at 8000 and destroyed at 8500 gives
            // totalMs 7500, pendingMs 2000, showingMs 5000 and closingMs 500.
            json.put("totalMs", now - createdAt);
            if (timedOut) {
                json.put("timedOut", true);
            }
            if (shownAt > 0L) {
                json.put("pendingMs", shownAt - createdAt);
            }
            if (shownAt > 0L && closedAt > 0L) {
                json.put("showingMs", closedAt - shownAt);
            }
            if (closedAt > 0L) {
                json.put("closingMs", now - closedAt);
            }
            final String log = json.toString();
            QmLogSender.sendLog("VOC", log);
        } catch (JSONException ignore) {

        }
    }

    /**
     * Final outcome of a survey; label is the text written both to the info event and to the
     * result field.
     */
    public enum SurveyResult {
        SUPPRESSED("suppressed"),
        DISMISSED("dismissed"),
        HIDDEN("hidden"),
        SESSION_STOP("session_stop"),
        DESTROYED("destroyed");

        final String label;

        SurveyResult(String label) {
            this.label = label;
        }
    }
}
