/*
 * Creates SurveyView instances and turns any construction failure into null, which
 * SurveyManager.startSurvey treats as a failed start.
 */
package com.lanvotro.instrument.internal;

import android.content.Context;

/**
 * Factory for creating {@link SurveyView} instances.
 *
 */
public final class SurveyViewFactory {

    private final Context context;
    private final DelayedExecutor scheduler;

    public SurveyViewFactory(Context context, DelayedExecutor scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    public final SurveyView createSurvey(String surveyUrl, String surveyId, int triggeredEventId, SurveyManager listener) {
        try {
            // The scheduler also serves as the UiDispatcher that VocController uses to reach
            // SurveyManager.
            return new SurveyView(context, surveyUrl, surveyId, triggeredEventId, scheduler, listener);
        } catch (Throwable ignored) {

        }
        return null;
    }
}
