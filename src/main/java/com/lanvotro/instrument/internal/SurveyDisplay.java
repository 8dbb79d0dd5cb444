/*
 * Contract for showing and dismissing a survey web view and attaching its SurveyManager.
 */
package com.lanvotro.instrument.internal;

public interface SurveyDisplay {
    void show(SurveyView.SurveyWebView wv);

    void setListener(SurveyManager listener);

    void clearListener();

    void dismiss();
}
