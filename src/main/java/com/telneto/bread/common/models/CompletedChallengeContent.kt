/*
 * Gson-mapped content for a completed challenge, which also decides whether a progress bar is
 * shown and in which style.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class CompletedChallengeContent(var challengeConfig: ChallengeConfig, var challengeType: String?, var description: String,
    @SerializedName("expiration") var challengeExpiration: ChallengeExpiration, var progressBar: ChallengeProgressBar?, // Completed challenge title
    @SerializedName("title") var headline: String, var trackerUnits: String?) {
  /**
   * Shown only when the qualifying balance is above 1.
   */
  val shouldShowProgressBar: Boolean
    get() = challengeConfig.qualifyingBalance > 1

  /**
   * Checks the style for "icon", then "tracker", then "product", and the first substring match
   * wins, so "icon-tracker" gives ICON. A null bar, a null style or no match gives TRACKER.
   */
  fun getProgressBarStyle(): ProgressBarStyle {
    val progressBar = progressBar

    if (progressBar?.style?.contains("icon")==true) {
      return ProgressBarStyle.ICON
    }

    if (progressBar?.style?.contains("tracker")==true) {
      return ProgressBarStyle.TRACKER
    }

    if (progressBar?.style?.contains("product")==true) {
      return ProgressBarStyle.PRODUCT
    }

    return ProgressBarStyle.TRACKER
  }
}
