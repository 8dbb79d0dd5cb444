/*
 * Pairs a selection flag with a primary and a secondary SurveyContent.Content; all three fields
 * are final, are set only by the constructor and store the given references as they are.
 */
package com.telneto.bread.common.views.survey;

import com.telneto.bread.common.models.SurveyContent;

public final class SurveyContentPair {
   public final boolean isSelected;
   public final SurveyContent.Content primaryContent;
   public final SurveyContent.Content secondaryContent;

   public SurveyContentPair(boolean isSelected, SurveyContent.Content primaryContent, SurveyContent.Content secondaryContent) {
      this.isSelected = isSelected;
      this.primaryContent = primaryContent;
      this.secondaryContent = secondaryContent;
   }
}
