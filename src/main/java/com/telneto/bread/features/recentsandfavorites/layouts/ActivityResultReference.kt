/*
 * Handles an activity result as a one-argument function, reloading the view model's recents when
 * the returned intent carries a Favorite under "FAVORITE".
 */
package com.telneto.bread.features.recentsandfavorites.layouts

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.models.Favorite
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel

class ActivityResultReference(private val receiver: RecentsAndFavoritesViewModel) : Function1<ActivityResult, Unit> {
    override fun invoke(p0: ActivityResult): Unit {
      // Null when the result has no intent data or lacks this extra, which skips the reload.
      val result: Favorite? = p0.data?.getParcelableExtra<Favorite>("FAVORITE")
      // Reload only when a favorite came back with a successful result
      if (p0.resultCode == Activity.RESULT_OK && result != null) {
        receiver.loadRecents()
      }
    }
}
