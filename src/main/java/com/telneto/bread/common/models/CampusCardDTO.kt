/*
 * @Keep stops shrinkers from stripping or renaming this campus card record, and every field may be
 * null.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class CampusCardDTO(
  val institutionLongName: String?,
  val institutionShortName: String?,
  val programName: String?,
  val providerName: String?,
  val token: String?
)
