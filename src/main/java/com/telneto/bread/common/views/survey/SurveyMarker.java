/*
 * Empty interface with no members; implementing it adds only the SurveyMarker type.
 */
package com.telneto.bread.common.views.survey;

public interface SurveyMarker {
}
