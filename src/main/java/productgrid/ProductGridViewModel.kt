/*
 * Keeps one category's product grid screen state in a single holder, starting from the category
 * title with empty lists and no hero, carousel or notification. Every setter copies the current
 * ProductGridViewState and stores the copy through setState, so callers read the latest value with
 * getState. updateCategory fills the hero, items and sub-category tabs from loaded ProductGridData
 * and installs the tab-tap handler.
 */
package productgrid

import analytics2.PriceAnalytics
import app.cart.ui.CartUpsellData
import app.orderui.ComposeUtils
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.menu.productgrid.usecases.ProductGridData
import app.di2.DaggerAppComponent
import javax.inject.Inject

class ProductGridViewModel(categoryName: String) {

    companion object {
        private var initialized = false

        /** Set once the user closes the category message; later messages stay hidden. */
        var notificationClosed = false
    }

    @Inject
    lateinit var repository: PriceAnalytics

    init {
        // Assigned directly from the app component; this init block runs before the state
        // initializer below, so the lateinit field is set first.
        repository = (TelnetoApp.appComponent as DaggerAppComponent).createAnalyticsTracker()
    }

    private val state = ComposeUtils.createState(
        ProductGridViewState(
            categoryTitle = categoryName,
            hero = null,
            items = emptyList(),
            notificationTitle = StringResource(R.string.empty),
            notificationDescription = StringResource(R.string.empty),
            isNotificationVisible = false,
            carouselData = null,
            signupForTorsaDexButtonData = null,
            menuCategoryDisclaimers = null,
            pdpDisclaimer = null,
            subCategories = emptyList(),
            initialSubcategoryId = 0L,
            activeTabIndex = ComposeUtils.createState(0),
            onSubCategoryTabTap = {},
            shouldNotScrollToTop = ComposeUtils.createState(false),
            brazeLtoContentCardData = ComposeUtils.createState(null),
            sugarWarningDisclaimer = null,
        ),
    )
    fun getState() = state.value

    fun setCarouselData(carouselData: CartUpsellData?) {
        setState(getState().copy(carouselData = carouselData))
    }

    fun setSignupButtonData(signupButtonData: SignupForTorsaDexButtonData?) {
        setState(getState().copy(signupForTorsaDexButtonData = signupButtonData))
    }

    fun setState(newState: ProductGridViewState) {
        state.value = newState
    }

    fun updateCategory(
        data: ProductGridData,
        initialSubcategoryId: Long,
        onSubCategoryTap: () -> Unit,
    ) {
        val currentState = getState()

        val hero = data.hero
        val items = data.items
        val subCategories =
            if (data.showSubCategories) {
                // Each tab pairs a category name with its subCategoryId, and a missing ID becomes
                // 0L; for example, "Drinks" with a null ID gives ("Drinks", 0L).
                items.map { it.name to (it.subCategoryId ?: 0L) }
            } else {
                emptyList()
            }

        // When tapped, the handler reads getState(), not the captured currentState, so it writes
        // the tab index into whatever state is current at that moment and then calls
        // onSubCategoryTap.
        setState(
            currentState.copy(
                hero = hero,
                items = items,
                subCategories = subCategories,
                initialSubcategoryId = initialSubcategoryId,
                onSubCategoryTabTap = { index ->
                    getState().activeTabIndex.value = index
                    onSubCategoryTap()
                },
            ),
        )
    }
}
