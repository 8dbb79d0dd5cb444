package app.cart.chase

import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import javax.inject.Inject

class ChaseEnabledChecker
@Inject internal constructor(
  val globalConfigModel: GlobalConfigModel,
  val currentCafeModel: CafeSelectionManager
) {

  // A merchant ID and the cafe feature are both required. No current cafe gives false.
  fun isChaseEnabled() = globalConfigModel.chaseMerchantID != null &&
       currentCafeModel.currentCafe?.hasFeature("chase-enabled") == true

  /** Starts loading the global config (the merchant IDs come from it) when none is held yet. */
  fun ensureLoaded() {
    if (globalConfigModel.config == null) globalConfigModel.loadGlobalConfig()
  }
}
