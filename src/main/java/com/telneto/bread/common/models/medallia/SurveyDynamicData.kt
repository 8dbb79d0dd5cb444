/*
 * Pairs a survey's custom parameters with its pages; both lists may be null.
 */
package com.telneto.bread.common.models.medallia

data class SurveyDynamicData(val customParams: List<SurveyCustomParam>?, val pages: List<SurveyPage>?)
