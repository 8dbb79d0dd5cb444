/*
 * Single-method callback that receives an int position through onItemSelected.
 */
package com.telneto.bread.common.views.survey;

public interface SurveyItemSelectListener {
   void onItemSelected(int position);
}
