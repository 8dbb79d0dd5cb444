/*
 * Groups five nullable display strings, so callers must handle any absent value.
 */
package com.telneto.bread.common.models

data class CyreRixExclusiveData(
  val headlineText: String?,
  val itemNamePrefix: String?,
  val signInDrawerTitle: String?,
  val signUpDrawerTitle: String?,
  val snackbarText: String?
)
