package androidx.compose.animation.core

import android.os.Bundle
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.network.utils.TaskCallback

/**
 * The callback of an optset deep link's sub-category fetch: when the categories arrive, the item
 * named by the link opens on its product page; an item the categories don't hold, or a failed
 * fetch, ends the link as unknown.
 */
class b3_2(
  @JvmField val a: DeepLinkHandler,
  @JvmField val b: Long,
  @JvmField val c: Long,
  @JvmField val d: (SnackbarResult) -> Unit
) : TaskCallback<ArrayList<DisplayCategory>> {

  override fun onSuccess(result: ArrayList<DisplayCategory>) {
    val item = result.flatMap { it.displayableItems }.firstOrNull { it.displayId == b }
    if (item == null) {
      d(SnackbarResult.UnknownResult.INSTANCE)
      return
    }
    val placard = Bundle()
    placard.putLong("PLACARD_ID", item.displayId)
    placard.putString("PLACARD_NAME", item.displayName)
    placard.putLong("CATEGORY_ID", c)
    placard.putString("SUB_CATEGORY_NAME", item.subCategoryName)
    placard.putBoolean("FROM_DEEP_LINK", true)
    d(
      NavigateToState(
        NavigationData(PlacardDetailsActivity::class.java, extras = mutableMapOf("PLACARD_BUNDLE" to placard))
      )
    )
  }

  override fun onException(ex: TelnetoException) {
    d(SnackbarResult.UnknownResult.INSTANCE)
  }
}
