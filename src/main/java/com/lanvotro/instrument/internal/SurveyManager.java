/*
 * Runs at most one VOC survey at a time through the phases NONE, PENDING, SHOWING and CLOSING.
 * loadConfig maps synthetic event ids to survey configs, and triggerSurvey claims the single slot
 * and has the scheduler create the survey's web view, which then waits for the page to ask to be
 * shown. Callbacks from the page and from the dialog display move the phase forward. Timeouts
 * given to the scheduler close a survey that stalls while pending or closing, and closeSurvey is
 * where a created survey is destroyed and the slot freed.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Triggers VOC surveys from configured events, tracks their lifecycle and timeouts.
 */
public final class SurveyManager implements ConfigConsumer, VocController.VocListener {

    private final SurveyViewFactory factory;
    private final SurveyDialogDisplay display;
    private SurveyView activeSurvey;
    private final DelayedExecutor scheduler;
    private final EventMatcher eventMatcher;
    /**
     * Keys are synthetic ids counted down from SURVEY_ID_OFFSET, one per configured entry.
     */
    private final Map<Integer, SurveyConfig> surveysById = new ConcurrentHashMap<>();
    private final Object lock = new Object();
    private volatile SurveyPhase phase = SurveyPhase.NONE;
    /**
     * Only one timeout is kept at a time; every reschedule cancels the previous task first.
     */
    private TaskScheduler.ScheduledTask timeoutTask;
    private int pendingTimeoutMs;
    private int closingTimeoutMs;

    public SurveyManager(SurveyViewFactory factory, SurveyDialogDisplay display, DelayedExecutor scheduler, EventMatcher eventMatcher, Buffer taskQueue) {
        this.factory = factory;
        this.display = display;
        this.scheduler = scheduler;
        this.eventMatcher = eventMatcher;

        display.setListener(this);
        taskQueue.a(this::handleSdkEvent);
    }

    private void stopSession() {
        closeSurvey("session_stop", false);
    }

    // Called once the dialog is shown; cancels the pending timeout.
    public final void onSurveyShown() {
        if (activeSurvey != null && phase == SurveyPhase.PENDING) {
            if (timeoutTask != null) {
                scheduler.b(timeoutTask);
            }
            timeoutTask = null;
            phase = SurveyPhase.SHOWING;
            activeSurvey.getLifecycle().markShown();
        }
    }

    // -- Event handling --

    public final void triggerSurvey(int landedEventId) {
        final SurveyConfig survey;
        // The lock makes checking and claiming the NONE phase atomic, so two concurrent triggers
        // cannot both start a survey.
        synchronized (lock) {
            if (phase != SurveyPhase.NONE) {
                QuantumLog.reportInfoEvent("voc blocked " + landedEventId);
                return;
            }
            survey = surveysById.get(landedEventId);
            // An unknown id leaves the phase at NONE.
            if (survey == null) {
                return;
            }
            phase = SurveyPhase.PENDING;
        }
        scheduler.a(() -> startSurvey(survey, landedEventId));
    }

    private void startSurvey(SurveyConfig survey, int landedEventId) {
        activeSurvey = factory.createSurvey(survey.url, survey.surveyId, landedEventId, this);
        if (activeSurvey == null) {
            // The factory returns null on any construction failure; freeing the slot lets the next
            // trigger try again.
            phase = SurveyPhase.NONE;
            return;
        }

        final int timeoutMs = pendingTimeoutMs;
        if (timeoutTask != null) {
            scheduler.b(timeoutTask);
        }
        timeoutTask = null;
        // The page has pendingTimeoutMs to request display and get the dialog shown before
        // handleTimeout closes the survey.
        timeoutTask = scheduler.a(this::handleTimeout, timeoutMs);
    }

    private void closeSurvey(String reason, boolean timedOut) {
        if (timeoutTask != null) {
            scheduler.b(timeoutTask);
        }
        timeoutTask = null;
        // Order: cancel the timeout, remove the dialog, then destroy the survey, which writes its
        // lifecycle summary, and only then free the slot.
        display.dismiss();
        if (activeSurvey != null) {
            activeSurvey.destroySurvey(reason, timedOut);
            activeSurvey = null;
        }
        phase = SurveyPhase.NONE;
        viewReady = false;
    }

    // set once the survey page asked to be shown
    private volatile boolean viewReady;


    @Override
    public final void onShow() {
        // A show request that arrives after closing has started is ignored.
        if (activeSurvey != null && (phase != SurveyPhase.CLOSING)) {
            // Recorded so that a later pending timeout can tell a page that asked to show but
            // never got its dialog (display_failed) from one that never asked (timeout).
            viewReady = true;
            display.show(activeSurvey.getWebView());
        }
    }

    // Close requested on the SDK side; asks the page to hide and waits for it to close
    public final void dismissSurvey(String reason) {
        if (activeSurvey != null && phase != SurveyPhase.CLOSING) {
            // The display callers drop their dialog before calling here, so the dialog is not
            // dismissed again; only the page is asked to hide.
            activeSurvey.getLifecycle().markHidden(reason);
            phase = SurveyPhase.CLOSING;
            activeSurvey.hideSurvey(reason);
            int timeoutMs = this.closingTimeoutMs;
            if (timeoutTask != null) {
                scheduler.b(timeoutTask);
            }
            timeoutTask = null;
            // The closing timeout forces destruction if the page never sends destroy.
            timeoutTask = scheduler.a(this::handleTimeout, timeoutMs);
        }
    }

    // The survey page dismissed itself
    @Override
    public final void onHide(String reason) {
        // Unlike dismissSurvey, this removes the dialog at once; hideSurvey still sends hide to
        // the page, which is then expected to send destroy.
        if (activeSurvey != null && phase != SurveyPhase.CLOSING) {
            phase = SurveyPhase.CLOSING;
            activeSurvey.getLifecycle().markDismissed(reason);
            display.dismiss();
            activeSurvey.hideSurvey(reason);
            int timeoutMs = this.closingTimeoutMs;
            if (timeoutTask != null) {
                scheduler.b(timeoutTask);
            }
            timeoutTask = null;
            timeoutTask = scheduler.a(this::handleTimeout, timeoutMs);
        }
    }

    @Override
    public final void onDestroy() {
        closeSurvey("destroyed", false);
    }

    private void handleTimeout() {
        // A survey in SHOWING never times out here; only PENDING and CLOSING close.
        if (activeSurvey != null && phase != SurveyPhase.SHOWING) {
            // Example: PENDING with viewReady set means the page asked to show but no dialog
            // appeared, giving display_failed; a stalled CLOSING survey gives timeout.
            String reason = (phase == SurveyPhase.PENDING && viewReady) ? "display_failed" : "timeout";
            closeSurvey(reason, true);
        }
    }

    @Override
    public final void loadConfig(JsonUtils2 cfg) {
        // Both timeouts default to 5000 ms when the config omits them.
        pendingTimeoutMs = cfg.optInt("voc_pending_timeout_ms", 5000);
        closingTimeoutMs = cfg.optInt("voc_closing_timeout_ms", 5000);
        JSONObject surveyConfigs = cfg.optJSONObject("surveys");
        if (surveyConfigs != null) {
            // The map is cleared only when a surveys object is present, so a config without one
            // keeps the previous surveys.
            surveysById.clear();
            int next = SurveyConstants.SURVEY_ID_OFFSET.value;
            Iterator<String> it = surveyConfigs.keys();
            while (it.hasNext()) {
                String surveyId = it.next();
                JSONArray arr = surveyConfigs.optJSONArray(surveyId);
                if (arr == null) {
                    continue;
                }
                // next drops on every entry, even one that fails to parse. Example: surveys a (two
                // entries) and b (one entry) get offset, offset-1 and offset-2, in the JSON
                // object's key order.
                for (int i = 0; i < arr.length(); i++, next--) {
                    try {
                        JSONObject surveyConfig = arr.getJSONObject(i);
                        String surveyUrl = surveyConfig.getString("surveyUrl");
                        JSONObject eventDetails = surveyConfig.getJSONObject("eventDetails");
                        String eventId = eventDetails.getString("event_id");
                        surveysById.put(next, new SurveyConfig(surveyId, eventId, surveyUrl));
                        // When eventMatcher.a returns null for the entry, its id is removed again.
                        if (eventMatcher.a(eventDetails, next) == null) {
                            surveysById.remove(next);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void handleSdkEvent(PageLifecycle.PageEvent pageEvent) {
        switch (pageEvent) {
            case SDK_STOP_INTERNAL:
            case SDK_STOP:
                // Stop display callbacks, then close the survey as a session stop
                display.clearListener();
                // stopSession closes the survey with session_stop, which the lifecycle records as
                // SESSION_STOP.
                scheduler.a(this::stopSession);
                break;
            default:
                break;
        }
    }

    public enum SurveyPhase {
        NONE,
        PENDING,     // something has been triggered and created, but it is not currently displayed
        SHOWING,     // Shown in the view
        CLOSING      // hide or dismiss has started
    }

    public static final class SurveyConfig {
        final String surveyId;
        final String url;
        private String eventId;

        public SurveyConfig(String surveyId, String eventId, String url) {
            this.surveyId = surveyId;
            this.eventId = eventId;
            this.url = url;
        }

        @NonNull
        @Override
        public final String toString() {
            return "SurveyConfig{" +
                    "surveyId=" + surveyId +
                    ", eventId=" + eventId +
                    ", url=" + url + '}';
        }
    }
}
