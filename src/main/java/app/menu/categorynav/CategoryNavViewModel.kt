/*
 * Holds the category tab bar state for a menu screen: the tab list, the selected tab index, and
 * the flags and category id read from saved state. Its injected managers are taken from the app
 * component in init, and tab tap handlers change its fields, then call fetchData or onNavigate.
 */
package app.menu.categorynav

import androidx.lifecycle.SavedStateHandle
import analytics2.PriceAnalytics
import app.orderui.ComposeUtils
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.menu.ComboNavigationHelper
import com.telneto.bread.features.menu.productgrid.FetchDataReference
import com.telneto.bread.features.menu.productgrid.ProductGridUpdateLambda
import app.ui.layout.TabData
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CategoryNavViewModel(
  savedStateHandle: SavedStateHandle,
  val onNavigate: ProductGridUpdateLambda,
  val fetchData: FetchDataReference
) {

  @Inject
  lateinit var telnetoAccountManager: AuthManager

  @Inject
  lateinit var orderManager: OrderCartManager

  @Inject
  lateinit var menuAnalytics: PriceAnalytics

  @Inject lateinit var comboNavigationDataProvider: ComboNavigationHelper

  /**
   * Must stay above the property initializers: selectedTabIndex reads telnetoAccountManager, which
   * would throw UninitializedPropertyAccessException if not yet assigned.
   */
  init {
    // The cast only succeeds when the app component is a DaggerAppComponent; any other
    // implementation throws ClassCastException here.
    val appComponent = (TelnetoApp.getAppComponent() as DaggerAppComponent)
    telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
    orderManager = appComponent.cartModelProvider.get()
    menuAnalytics = appComponent.createAnalyticsTracker()
    comboNavigationDataProvider = appComponent.createMenuUseCase()
  }

  val categories = ComposeUtils.mutableStateOf(emptyList<TabData>())
  /**
   * Logged-in users start on tab 1 and others on tab 0; this is read once at construction and does
   * not track later login changes.
   */
  val selectedTabIndex = ComposeUtils.mutableStateOf(if(telnetoAccountManager.isLoggedIn) 1 else 0)
  /**
   * Missing saved-state keys fall back to false or 0; taps on tabs later overwrite this flag and
   * categoryId.
   */
  var isTorsaDex: Boolean = savedStateHandle["IS_SIP_CLUB"] ?: false
  var categoryId: Long = savedStateHandle["CATEGORY_ID"] ?: 0
  val isRecentsAndFavorites: Boolean = savedStateHandle["IS_RECENTS_AND_FAVORITES"] ?: false

}
