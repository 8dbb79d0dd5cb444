/*
 * Decides whether the cafe message modal may be shown. It only does so for a cafe with search
 * content, when the last-seen time stored in preferences is absent or older than the given number
 * of days, and when no carousel is on the current screen.
 */
package app.cafe.modal

import analytics2.AnalyticsTracker
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.utils.SharedPreferencesHelper
import javax.inject.Inject
import org.joda.time.DateTime

class CafeMessageModalChecker @Inject constructor() {
  @Inject
  lateinit var sharedPreferencesUtil: SharedPreferencesHelper

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  fun shouldShowCafeMessageModal(cafe: Cafe?, days: Int, isCarouselDisplayedOnCurrentScreen: Boolean): Boolean {
    if(cafe?.cafeSearchContent != null){
      val now = DateTime.now()
      // A stored 0, which is also the default for a missing key, counts as never seen; otherwise,
      // with days = 3, now must be later than last seen plus 3 days.
      val showBasedOnTimeSinceLastSeen = DateTime(
        sharedPreferencesUtil.preferences.getLong("CAFE_MESSAGE_MODAL_SEEN", 0))
        .millis == 0L ||
        now.isAfter(
          DateTime(
            sharedPreferencesUtil.preferences.getLong("CAFE_MESSAGE_MODAL_SEEN", 0))
            .plusDays(days)
        )
      return (showBasedOnTimeSinceLastSeen && !isCarouselDisplayedOnCurrentScreen)
    }
    return false
  }
}
