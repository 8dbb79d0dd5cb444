/*
 * Decides whether campus card payment can be offered. It reads the current cafe, campus data and
 * cached campus info from the injected cafe selection manager, plus a Trove flag from global
 * config.
 */
package app.payment

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CampusCafeInformationData
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.CafeSelectionManager as CheckoutState2
import com.telneto.bread.payments.PaymentMethodsManager

import javax.inject.Inject

class CampusPaymentEligibility @Inject constructor(
  val currentCafeModel: CheckoutState2,
  val globalConfigModel: GlobalConfigModel,
  val cartModel: CartViewModel2,
  val paymentsModel: PaymentMethodsManager
) {

  init {
    TelnetoApp.getAppComponent()!!
  }

  /**
   * The decision to enable campus card payments requires checking if specific supporting elements are ready.
   *
   * @param isCampusWebView when true, the check always passes.
   *
   * @return true if rules are met.
   */
  fun isCampusPaymentAllowed(isCampusWebView: Boolean): Boolean {

    val currentCafe: CafeModel? = currentCafeModel.currentCafe
    val campusCardEnabledAtCafe = currentCafe?.hasFeature("campus-card-enabled") == true &&
        currentCafeModel.campusInformation?.isCampusCardEnabledAtCafe() == true

    // Cached campus info is looked up by the current cafe id; a cache miss gives null, so no auth
    // URL is found.
    val campusInformationByCafeId: CampusCafeInformationData? = currentCafeModel.campusInfoCache[currentCafeModel.currentCafeId]
    val campusConnectAuthURLAvailable = campusInformationByCafeId?.campusLocations?.any { it.authURL != null } == true ||
        currentCafeModel.getAAFESCampusInformation() != null

    // Since the AAFES info must also be null here, the auth check can only pass through a cached
    // location with a non-null authURL.
    val campusPaymentEnabled = campusCardEnabledAtCafe && campusConnectAuthURLAvailable && currentCafeModel.getAAFESCampusInformation() == null

    if (!isCampusWebView) {
      // Trove providers also need the global Trove flag; any other provider, including a null one,
      // returns the combined result unchanged.
      if (currentCafeModel.campusInformation?.provider != "TROVE") return campusPaymentEnabled
      return campusPaymentEnabled && globalConfigModel.isTroveEnabled
    }

    return true
  }
}
