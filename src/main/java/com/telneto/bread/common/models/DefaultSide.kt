/*
 * Serializable model of a default side, with all fields nullable and nested calorie details that
 * also implement Serializable, so the whole graph serializes.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class DefaultSide(
  val calories: Calories?,
  val logicalName: String?,
  val i18nName: String?,
  val i18nNameVal: String?,
  val itemId: Long?
): Serializable {

  /**
   * Calorie entry; value may be null.
   */
  data class Calories(
    val unit: String?,
    val value: Double?,
    val i18nName: String?,
    val i18nNameVal: String?,
    val logicalName: String?,
    val nutrient: String?,
    val nutrientId: Int?
  ): Serializable
}
