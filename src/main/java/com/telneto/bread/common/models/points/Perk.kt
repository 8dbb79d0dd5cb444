/*
 * Models perk content as a titled list of line items, where each item may turn its image key into
 * image data for async loading.
 */
package com.telneto.bread.common.models.points

import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.staticLoyaltyMeetCyreRixUriPng

class Perk {

  data class LineItem(
      val text: String?,
      val imageKey: String?,
  ) {
    /**
     * A null key gives a null URI; otherwise the staticLoyaltyMeetCyreRixUriPng extension turns
     * the key into a URI.
     */
    private val imageUri: Uri? get() = imageKey?.let { it.staticLoyaltyMeetCyreRixUriPng }

    /**
     * This is recomputed on each access and is null whenever imageUri is null; otherwise it wraps
     * the URI with an empty string and R.drawable.ic_cyrerix_heart.
     */
    val imageData: AsyncImageData?
      get() =
          imageUri?.let { uri ->
            AsyncImageData(uri, "", R.drawable.ic_cyrerix_heart)
          }

    companion object {
      /** The stability flags compiled composables pass for this class. */
      @JvmField
      val `$stable`: Int = 0
    }
  }

  data class Content(
      val title: String?,
      val subtitle: String?,
      val items: List<LineItem>,
  )
}
