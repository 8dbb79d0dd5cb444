/*
 * Handles a tap on one category tab. It first sends a nav bar analytics event with the category
 * name, then it either navigates with combo data or updates the view model's selected tab, flag
 * and category id and refetches.
 */
package app.menu.categorynav

import com.telneto.bread.features.menu.productgrid.ProductGridActionLambda
import com.telneto.bread.features.menu.productgrid.usecases.CategoryType
import com.telneto.bread.features.menu.productgrid.usecases.MenuCategory

class CategoryTabTapHandler(
  private val viewModel: CategoryNavViewModel,
  private val category: MenuCategory,
  private val tabIndex: Int,
  private val onCategoryTabTap: ProductGridActionLambda
) : () -> Unit {
  override fun invoke() {
    val categoryName = category.name
    viewModel.menuAnalytics.analytics.sendEvent(
      "Category - Nav Bar tap",
      mapOf("cd.appProductCategory" to categoryName)
    )
    when(category.type) {
      CategoryType.COMBO_ITEMS, CategoryType.ENTRIES_AND_SIDES -> {
        // Combo categories navigate instead of refetching; a null comboId becomes 0, and the
        // selected tab stays unchanged.
        viewModel.onNavigate(
          viewModel.comboNavigationDataProvider.buildComboNavigationData(
            category.comboId ?: 0,
            0L,
            name = category.name,
          )
        )
      }

      // The flag, fixed category id and selected tab are set first, so they are in place when
      // fetchData is called; onCategoryTabTap is not called in this branch.
      CategoryType.SIP_CLUB_GATEWAY -> {
        viewModel.isTorsaDex = true
        viewModel.categoryId = 36
        viewModel.selectedTabIndex.value = tabIndex
        viewModel.fetchData()
      }

      else -> {
        // Only this branch clears isTorsaDex and calls onCategoryTabTap, which runs after
        // fetchData returns.
        viewModel.isTorsaDex = false
        viewModel.selectedTabIndex.value = tabIndex
        viewModel.categoryId = category.categoryId
        viewModel.fetchData()
        onCategoryTabTap()
      }
    }
  }
}
