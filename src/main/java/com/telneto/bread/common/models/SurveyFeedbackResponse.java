/*
 * Enumerates survey feedback outcomes, including an ERROR value.
 */
package com.telneto.bread.common.models;

public enum SurveyFeedbackResponse {
	HAPPY,
	OKAY,
	UNHAPPY,
	ERROR
}
