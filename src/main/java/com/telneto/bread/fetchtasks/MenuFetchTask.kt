/*
 * Fetches one cafe's menu, either from local storage or from the network, and returns it or null.
 * The constructor fills in menuService from the app component and builds menuRepository by hand
 * from the storage module, the database helper and a tree of providers. call() first asks the
 * server for the current aggregate version. If the caller's version is non-empty, equals the
 * server's version and forceDownload is false, it reads the stored menu from menuRepository;
 * otherwise it downloads the menu at the server's version. Each request runs synchronously through
 * execute(), so call() blocks until the responses arrive.
 */
package com.telneto.bread.fetchtasks

import com.google.common.base.Strings
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Menu
import com.telneto.bread.network.services.MenuService
import core.app.base.data.providers.AllergenProvider
import core.app.base.data.providers.CategoryPlacardProvider
import core.app.base.data.providers.CategoryProvider
import core.app.base.data.providers.ComboProvider
import core.app.base.data.providers.CustomizationProvider
import core.app.base.data.providers.DayOffsetProvider
import core.app.base.data.providers.MenuDataProvider
import core.app.base.data.providers.ModifierGroupProvider
import core.app.base.data.providers.ModifierItemProvider
import core.app.base.data.providers.OptSetProvider
import core.app.base.data.providers.PlacardProvider
import core.app.base.data.providers.ProductItemProvider
import core.app.base.data.providers.ProductProvider
import core.app.base.data.providers.ProteinUpsellProvider
import core.app.base.data.providers.QuantityRuleSetProvider
import core.app.base.data.providers.SubcategoryProvider
import core.app.base.data.providers.VariantProvider
import com.telneto.bread.network.repositories.MenuRepository
import com.telneto.bread.network.l.FetchTask
import app.di2.DaggerAppComponent as AppComponentImpl
import core.app.base.di.ProviderHelper
import java.util.Objects
import javax.inject.Inject

/**
 * cafeId selects the cafe for every request and for the repository lookup. version is the caller's
 * stored menu version, and an empty string means there is none. forceDownload set to true skips
 * the stored copy even when the versions match.
 */
class MenuFetchTask(private val cafeId: Long, private val version: String, private val forceDownload: Boolean) : FetchTask<Menu>() {
    /**
     * Set in init from the app component's provider. call() uses it for the version check and
     * getMenuByCafeIdAndVersion uses it for the download.
     */
    @Inject
    lateinit var menuService: MenuService

    /**
     * Assigned in init to a MenuRepository built in this class. It is read only when the versions
     * match.
     */
    @Inject
    lateinit var menuRepository: MenuRepository

    /**
     * Both lateinit properties are assigned here, before any call() can run. Reading one that was
     * never set would throw UninitializedPropertyAccessException.
     */
    init {
        // The cast throws ClassCastException if the app component is not this implementation type.
        // The cast is needed to reach the provider fields and storageModule used below.
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        MenuFetchTask_MembersInjector.injectMenuService(this, appComponent.menuServiceProvider.get())

        // providers backing the menu data
        val menuStore = appComponent.storageModule.provideMenuStore(appComponent.databaseHelper)
        // Each requireNonNull in this block throws NullPointerException with this message if the
        // storage module returns null. Construction fails at the first null store.
        Objects.requireNonNull(menuStore, "Cannot return null from a non-@Nullable @Provides method")
        val categoryStore = appComponent.categoryStore()
        val subcategoryStore = appComponent.categoryStore()
        // The subcategory provider is built first because the category provider below takes it as
        // a dependency.
        val subcategoryProvider = SubcategoryProvider(subcategoryStore)
        val categoryProvider = CategoryProvider(categoryStore, subcategoryProvider)
        val comboStore = appComponent.storageModule.provideComboStore(appComponent.databaseHelper)
        Objects.requireNonNull(comboStore, "Cannot return null from a non-@Nullable @Provides method")
        val comboCategoryStore = appComponent.categoryStore()
        val comboSubcategoryStore = appComponent.categoryStore()
        val comboSubcategoryProvider = SubcategoryProvider(comboSubcategoryStore)
        // Combos get their own category and subcategory providers, built the same way as the
        // menu-level ones above.
        val comboCategoryProvider = CategoryProvider(comboCategoryStore, comboSubcategoryProvider)
        val comboItemDetailsProvider = appComponent.itemDetailsProvider()
        val comboCategoryPlacardStore = appComponent.storageModule.provideCategoryPlacardStore(appComponent.databaseHelper)
        Objects.requireNonNull(comboCategoryPlacardStore, "Cannot return null from a non-@Nullable @Provides method")
        val comboCategoryPlacardProvider = CategoryPlacardProvider(comboCategoryPlacardStore)
        // The combo provider combines combo rows with category data, item details and category
        // placards.
        val comboProvider = ComboProvider(comboStore, comboCategoryProvider, comboItemDetailsProvider, comboCategoryPlacardProvider)
        val placardStore = appComponent.storageModule.providePlacardStore(appComponent.databaseHelper)
        Objects.requireNonNull(placardStore, "Cannot return null from a non-@Nullable @Provides method")
        val placardProvider = PlacardProvider(placardStore)
        val categoryPlacardStore = appComponent.storageModule.provideCategoryPlacardStore(appComponent.databaseHelper)
        Objects.requireNonNull(categoryPlacardStore, "Cannot return null from a non-@Nullable @Provides method")
        val categoryPlacardProvider = CategoryPlacardProvider(categoryPlacardStore)
        val optSetStore = appComponent.storageModule.provideOptSetStore(appComponent.databaseHelper)
        Objects.requireNonNull(optSetStore, "Cannot return null from a non-@Nullable @Provides method")
        val optSetProvider = OptSetProvider(optSetStore)
        val allergenStore = appComponent.storageModule.provideAllergenStore(appComponent.databaseHelper)
        Objects.requireNonNull(allergenStore, "Cannot return null from a non-@Nullable @Provides method")
        val allergenProvider = AllergenProvider(allergenStore)
        val quantityRuleSetStore = appComponent.storageModule.provideQuantityRuleSetStore(appComponent.databaseHelper)
        Objects.requireNonNull(quantityRuleSetStore, "Cannot return null from a non-@Nullable @Provides method")
        val dayOffsetStore = appComponent.storageModule.provideDayOffsetStore(appComponent.databaseHelper)
        Objects.requireNonNull(dayOffsetStore, "Cannot return null from a non-@Nullable @Provides method")
        val dayOffsetProvider = DayOffsetProvider(dayOffsetStore)
        // The day offset provider must exist before the quantity rule set provider, which takes it
        // as a dependency.
        val quantityRuleSetProvider = QuantityRuleSetProvider(quantityRuleSetStore, dayOffsetProvider)
        val serviceProvider = ProviderHelper.provideServiceProvider(appComponent.serviceModule)
        // All of the menu-level providers built so far, plus the service provider, come together
        // here into the single menu data provider that is passed to the repository.
        val menuDataProvider = MenuDataProvider(menuStore, categoryProvider, comboProvider, placardProvider,
                categoryPlacardProvider, optSetProvider, allergenProvider, quantityRuleSetProvider, serviceProvider)

        // providers backing the customization data
        val customizationInformationStore = appComponent.storageModule.provideCustomizationInformationStore(appComponent.databaseHelper)
        Objects.requireNonNull(customizationInformationStore, "Cannot return null from a non-@Nullable @Provides method")
        val customizationItemDetailsProvider = appComponent.itemDetailsProvider()
        val modifierGroupStore = appComponent.storageModule.provideModifierGroupStore(appComponent.databaseHelper)
        Objects.requireNonNull(modifierGroupStore, "Cannot return null from a non-@Nullable @Provides method")
        val modifierItemStore = appComponent.storageModule.provideModifierItemStore(appComponent.databaseHelper)
        Objects.requireNonNull(modifierItemStore, "Cannot return null from a non-@Nullable @Provides method")
        val variantStore = appComponent.storageModule.provideVariantStore(appComponent.databaseHelper)
        Objects.requireNonNull(variantStore, "Cannot return null from a non-@Nullable @Provides method")
        // Nesting runs from the inside out: variants feed modifier items, which feed modifier
        // groups.
        val variantProvider = VariantProvider(variantStore)
        val modifierItemProvider = ModifierItemProvider(modifierItemStore, variantProvider)
        val modifierGroupProvider = ModifierGroupProvider(modifierGroupStore, modifierItemProvider)
        val productStore = appComponent.storageModule.provideProductStore(appComponent.databaseHelper)
        Objects.requireNonNull(productStore, "Cannot return null from a non-@Nullable @Provides method")
        val productItemStore = appComponent.storageModule.provideProductItemStore(appComponent.databaseHelper)
        Objects.requireNonNull(productItemStore, "Cannot return null from a non-@Nullable @Provides method")
        val productItemProvider = ProductItemProvider(productItemStore)
        // Product items are wrapped first so that the product provider can take them.
        val productProvider = ProductProvider(productStore, productItemProvider)
        val proteinUpsellStore = appComponent.storageModule.provideProteinUpsellStore(appComponent.databaseHelper)
        Objects.requireNonNull(proteinUpsellStore, "Cannot return null from a non-@Nullable @Provides method")
        val proteinUpsellProvider = ProteinUpsellProvider(proteinUpsellStore)
        // The customization provider joins customization information with item details, modifier
        // groups, products and protein upsells.
        val customizationProvider = CustomizationProvider(customizationInformationStore, customizationItemDetailsProvider,
                modifierGroupProvider, productProvider, proteinUpsellProvider)

        // stores handed directly to the repository
        val menus = appComponent.storageModule.provideMenuStore(appComponent.databaseHelper)
        Objects.requireNonNull(menus, "Cannot return null from a non-@Nullable @Provides method")
        val categories = appComponent.categoryStore()
        val placards = appComponent.storageModule.providePlacardStore(appComponent.databaseHelper)
        Objects.requireNonNull(placards, "Cannot return null from a non-@Nullable @Provides method")
        val categoryPlacards = appComponent.storageModule.provideCategoryPlacardStore(appComponent.databaseHelper)
        Objects.requireNonNull(categoryPlacards, "Cannot return null from a non-@Nullable @Provides method")
        val optSets = appComponent.storageModule.provideOptSetStore(appComponent.databaseHelper)
        Objects.requireNonNull(optSets, "Cannot return null from a non-@Nullable @Provides method")
        val customizationInformation = appComponent.storageModule.provideCustomizationInformationStore(appComponent.databaseHelper)
        Objects.requireNonNull(customizationInformation, "Cannot return null from a non-@Nullable @Provides method")
        val sideItems = appComponent.storageModule.provideSideItemStore(appComponent.databaseHelper)
        Objects.requireNonNull(sideItems, "Cannot return null from a non-@Nullable @Provides method")
        val sides = appComponent.storageModule.provideSidesStore(appComponent.databaseHelper)
        Objects.requireNonNull(sides, "Cannot return null from a non-@Nullable @Provides method")
        val combos = appComponent.storageModule.provideComboStore(appComponent.databaseHelper)
        Objects.requireNonNull(combos, "Cannot return null from a non-@Nullable @Provides method")
        val nutrients = appComponent.storageModule.provideNutrientStore(appComponent.databaseHelper)
        Objects.requireNonNull(nutrients, "Cannot return null from a non-@Nullable @Provides method")
        val modifierGroups = appComponent.storageModule.provideModifierGroupStore(appComponent.databaseHelper)
        Objects.requireNonNull(modifierGroups, "Cannot return null from a non-@Nullable @Provides method")
        val modifierItems = appComponent.storageModule.provideModifierItemStore(appComponent.databaseHelper)
        Objects.requireNonNull(modifierItems, "Cannot return null from a non-@Nullable @Provides method")
        val variants = appComponent.storageModule.provideVariantStore(appComponent.databaseHelper)
        Objects.requireNonNull(variants, "Cannot return null from a non-@Nullable @Provides method")
        val products = appComponent.storageModule.provideProductStore(appComponent.databaseHelper)
        Objects.requireNonNull(products, "Cannot return null from a non-@Nullable @Provides method")
        val productItems = appComponent.storageModule.provideProductItemStore(appComponent.databaseHelper)
        Objects.requireNonNull(productItems, "Cannot return null from a non-@Nullable @Provides method")
        val allergens = appComponent.storageModule.provideAllergenStore(appComponent.databaseHelper)
        Objects.requireNonNull(allergens, "Cannot return null from a non-@Nullable @Provides method")
        val quantityRuleSets = appComponent.storageModule.provideQuantityRuleSetStore(appComponent.databaseHelper)
        Objects.requireNonNull(quantityRuleSets, "Cannot return null from a non-@Nullable @Provides method")
        val optSetAllergenContents = appComponent.storageModule.provideOptSetAllergenContentStore(appComponent.databaseHelper)
        Objects.requireNonNull(optSetAllergenContents, "Cannot return null from a non-@Nullable @Provides method")
        val optSetAllergenData = appComponent.storageModule.provideOptSetAllergenDataStore(appComponent.databaseHelper)
        Objects.requireNonNull(optSetAllergenData, "Cannot return null from a non-@Nullable @Provides method")
        // The repository receives the two aggregate providers and 19 stores, in the order its
        // constructor declares them.
        MenuFetchTask_MembersInjector.injectMenuRepository(this,
                MenuRepository(menuDataProvider, customizationProvider, menus, categories, placards, categoryPlacards,
                        optSets, customizationInformation, sideItems, sides, combos, nutrients, modifierGroups,
                        modifierItems, variants, products, productItems, allergens, quantityRuleSets,
                        optSetAllergenContents, optSetAllergenData))
    }

    /**
     * Requests the menu at the given version and returns it with aggregateVersion set to that
     * version. It returns null when the response is unsuccessful or the body is null.
     */
    private fun getMenuByCafeIdAndVersion(cafeId: Long, newMenuVersion: String?): Menu? {
        var menu: Menu? = null
        // execute() blocks on this thread. A transport failure throws IOException, which
        // propagates out through call().
        val response = menuService.getMenu(cafeId, newMenuVersion).execute()
        if (response.isSuccessful) {
            menu = response.body()
            // The safe call skips the assignment when the body is null, so null is returned
            // unchanged.
            menu?.aggregateVersion = newMenuVersion
        }
        return menu
    }

    /**
     * Example: version "12", server "12", forceDownload false reads from the repository. A server
     * version of "13", an empty version, or forceDownload true downloads version "13" (or the
     * server's version).
     */
    override fun call(): Menu? {
        var menu: Menu? = null

        // first get the menu version and if it matches menu already in db fetch from db, otherwise download new menu
        val versionResponse = menuService.getMenuVersion(cafeId).execute()
        // An unsuccessful version response falls straight through to return null. There is no
        // fallback to the stored menu in that case.
        if (versionResponse.isSuccessful) {
            val mVersion = versionResponse.body()
            if (mVersion != null) {
                // Strings.isNullOrEmpty only catches the empty string here, because version has a
                // non-null type. The check makes a blank version always force a download.
                if (!Strings.isNullOrEmpty(version) &&
                        mVersion.aggregateVersion == version &&
                        !forceDownload) {
                    // No menu request is made on this path. The result is whatever the repository
                    // holds for the cafe.
                    menu = menuRepository.getMenuByCafeId(cafeId)
                } else {
                    // download the menu for the server's version
                    menu = getMenuByCafeIdAndVersion(cafeId, mVersion.aggregateVersion)
                }
            }
        }

        // The result is null when the version request fails, when its body is null, or when the
        // chosen source yields nothing.
        return menu
    }
}
