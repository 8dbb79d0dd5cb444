/*
 * Holds one low-rating reason's label text and whether it is checked.
 */
package com.telneto.bread.common.views.survey

class LowRatingReason(val text: String, val checked: Boolean)
