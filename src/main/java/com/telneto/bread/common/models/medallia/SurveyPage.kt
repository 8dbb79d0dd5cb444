/*
 * Lists a survey page's components; the list may be null rather than empty.
 */
package com.telneto.bread.common.models.medallia

data class SurveyPage(
   val components: List<SurveyComponent>?
)
