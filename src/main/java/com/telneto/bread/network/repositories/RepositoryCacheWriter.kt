/*
 * Stores a downloaded object graph through local DAOs, choosing by an integer code among a list of
 * favorite cart items, one customization record with its children, or a whole menu. The
 * customization and menu branches walk from parent to child: each child gets its parent's cafe id
 * and a reference back to its parent before its row is created. Most writes take a DAO from a
 * get() call and follow each create with setObjectCache(true) on that DAO. Deeper children go to
 * nested persister objects reached from the holder passed in as repository. Every branch of call
 * returns null, so the only effect is the stored rows, and any exception from a cast or a DAO
 * reaches whoever runs the Callable.
 */
package com.telneto.bread.network.repositories

import com.telneto.bread.common.models.CategoryPlacard
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.Menu
import com.telneto.bread.common.models.OptSetAllergenContent
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.SelfServiceSwapDestination
import java.util.concurrent.Callable
import logging.Logger2
import app.factory.ScreenDependencies
import app.factory.ViewModelDependencies

/**
 * Writes cached data through the given repository; [taskType] picks what is written:
 * 0 favorite cart items, 1 customization information, anything else a whole menu.
 */
class RepositoryCacheWriter(
    val taskType: Int,
    val repository: Any,
    val payload: Any
) : Callable<Any?> {
    /**
     * Dispatches on taskType and casts repository and payload to the types that branch expects. A
     * mismatched type throws ClassCastException, and in the customization and menu branches this
     * happens before any row is written.
     */
    override fun call(): Any? {
        when (taskType) {
            // For each favorite, the cart item is passed to saveCartItem before the favorite row
            // is created. An empty list writes nothing and never casts repository. The list cast
            // is unchecked, so an element of another type fails only when it is read, after
            // earlier items are already stored.
            0 -> {
                (payload as List<FavoriteCartItem>).forEach { item ->
                    val favoriteRepository = repository as FavoriteCartItemRepository
                    val cartItem = item.cartItem
                    favoriteRepository.cartItemRepository.saveCartItem(cartItem)
                    favoriteRepository.favoriteDao.get().create(item)
                }
                return null
            }
            1 -> {
                // The root customization record is created first, so the sides, modifier groups,
                // product and upsell below can reference it. It is written a second time with
                // update once all of its children exist.
                val dependencies = repository as ScreenDependencies
                val dao = dependencies.session
                val customizationInformation = payload as CustomizationInformation
                dao.get().create(customizationInformation)
                dependencies.session.get().setObjectCache(true)
                // Sides are stored only when hasSides() is true. They take the customization as
                // parent and its cafe id, and their side items go to persistSideItems with that
                // same cafe id.
                if (customizationInformation.hasSides()) {
                    val sidesPersister = dependencies.state
                    val cafeId = customizationInformation.cafeId
                    val sides = customizationInformation.sides
                    sides.setParentCustomizationInformation(customizationInformation)
                    sides.setCafeId(cafeId)
                    val senderImpl = sidesPersister.sidesDao
                    senderImpl.get().create(sides)
                    senderImpl.get().setObjectCache(true)
                    val sideItems = sides.sideItems
                    val cafeId1 = customizationInformation.cafeId
                    sidesPersister.sideItemPersister.persistSideItems(sideItems, sides, cafeId1)
                }
                val modifierGroups = customizationInformation.modifierGroups
                val modifierGroupPersister = dependencies.router
                // Modifier groups, then their modifier items, then each item's variants and
                // allergens are written depth-first. Each level reads cafe id from its already
                // stamped parent, so the customization's single value flows down every level.
                modifierGroups.forEach { group ->
                    group.setCafeId(customizationInformation.cafeId)
                    group.setCustomizationInformation(customizationInformation)
                    val senderImpl = modifierGroupPersister.modifierGroupDao
                    senderImpl.get().create(group)
                    senderImpl.get().setObjectCache(true)
                    val modifierItems = group.modifierItems
                    val modifierItemPersister = modifierGroupPersister.modifierItemPersister
                    modifierItems.forEach { modifierItem ->
                        modifierItem.cafeId = group.cafeId
                        modifierItem.parentModifierGroup = group
                        val itemDao = modifierItemPersister.modifierItemDao
                        itemDao.get().create(modifierItem)
                        itemDao.get().setObjectCache(true)
                        val variants = modifierItem.getVariants()
                        val variantPersister = modifierItemPersister.variantPersister
                        variants.forEach { variant ->
                            variant.setCafeId(modifierItem.cafeId)
                            variant.setParentModifierItem(modifierItem)
                            val variantDao = variantPersister.variantDao
                            variantDao.get().create(variant)
                            variantDao.get().setObjectCache(true)
                        }
                        // Null allergen entries are dropped before writing. Each allergen record
                        // is created before its contains, mayContain and equipment lists go to
                        // saveAllergenInfo. Each list is passed as its own ArrayList copy, and the
                        // same record is given as owner every time.
                        modifierItem.getAllergens().filterNotNull().forEach { allergens ->
                            val allergensPersister = modifierItemPersister.modifierItemAllergensPersister
                            allergens.parentModifierItem = modifierItem
                            allergens.cafeId = modifierItem.cafeId
                            val allergensDao = allergensPersister.modifierItemAllergenDao
                            allergensDao.get().create(allergens)
                            allergensDao.get().setObjectCache(true)
                            val arrayList = ArrayList(allergens.contains)
                            allergensPersister.modifierItemAllergenInfoPersister.let {
                                it.saveAllergenInfo(arrayList, allergens)
                                it.saveAllergenInfo(ArrayList(allergens.mayContain), allergens)
                                it.saveAllergenInfo(ArrayList(allergens.equipment), allergens)
                            }
                        }
                    }
                }
                // The product is written after the modifier tree. Each default item takes the
                // product's cafe id and a reference to the product. Its allergens follow the same
                // three-list pattern as modifier item allergens, but through persistAllergenInfo.
                val product = customizationInformation.product
                val productPersister = dependencies.store
                val cafeId2 = customizationInformation.cafeId
                product.setCafeId(cafeId2)
                val senderImpl = productPersister.productDao
                senderImpl.get().create(product)
                senderImpl.get().setObjectCache(true)
                val defaultItems = product.defaultItems
                val productItemPersister = productPersister.productItemPersister
                defaultItems.forEach { productItem ->
                    productItem.setCafeId(product.cafeId)
                    productItem.setProduct(product)
                    val itemDao = productItemPersister.productItemDao
                    itemDao.get().create(productItem)
                    itemDao.get().setObjectCache(true)
                    productItem.allergens.forEach { allergens ->
                        val productItemAllergenPersister = productItemPersister.productItemAllergenPersister
                        allergens.parentProductItem = productItem
                        allergens.cafeId = productItem.cafeId
                        val allergensDao = productItemAllergenPersister.productItemAllergenDao
                        allergensDao.get().create(allergens)
                        allergensDao.get().setObjectCache(true)
                        val arrayList = ArrayList(allergens.contains)
                        productItemAllergenPersister.productItemAllergenInfoPersister.let {
                            it.persistAllergenInfo(arrayList, allergens)
                            it.persistAllergenInfo(ArrayList(allergens.mayContain), allergens)
                            it.persistAllergenInfo(ArrayList(allergens.equipment), allergens)
                        }
                    }
                }
                val proteinUpsell = customizationInformation.proteinUpsell
                val sessionHolder = dependencies.holder
                // proteinUpsell is optional: when it is null nothing is written for it. Otherwise
                // it takes the customization's cafe id.
                proteinUpsell?.let {
                    val cafeId = customizationInformation.cafeId
                    it.setCafeId(cafeId)
                    val upsellDao = sessionHolder.session
                    upsellDao.get().create(it)
                    upsellDao.get().setObjectCache(true)
                }
                val session = dependencies.session
                // This is the only update in the file; every other write uses create. It runs
                // after all children have been created and linked to the root record.
                session.get().update(customizationInformation)
                return null
            }
            else -> {
                // The menu sections run in a fixed order: the menu, then categories, combos,
                // version-two combos, quantity rule sets, placards, category and hero placards,
                // opt sets, and finally allergens and tags. Later sections read what earlier ones
                // set up.
                val dependencies = repository as ViewModelDependencies
                // A single clock reading feeds both dates, so a freshly stored menu has equal
                // dateAccessed and dateLoaded.
                val date = dependencies.clock.getNow()
                val menu = payload as Menu
                menu.setDateAccessed(date)
                menu.setDateLoaded(date)
                val session = dependencies.session
                session.get().create(menu)
                session.get().setObjectCache(true)
                val categories = menu.categories
                val cachePersister = dependencies.cache
                // Top-level categories take the menu's cafe id. Their subcategories are passed
                // with false as the last argument, while combo categories below pass true.
                categories.forEach { category ->
                    val cafeId = menu.cafeId
                    category.setCafeId(cafeId)
                    val senderImpl = cachePersister.categoryDao
                    senderImpl.get().create(category)
                    senderImpl.get().setObjectCache(true)
                    val subCategories = category.subCategories
                    cachePersister.subCategoryPersister.persistSubCategories(subCategories, category, menu, false)
                }
                val combos = menu.combos
                val comboPersister = dependencies.store
                combos.forEach { combo ->
                    val cafeId = menu.cafeId
                    combo.setCafeId(cafeId)
                    // A combo's sides, when present, are created before the combo row itself, with
                    // the combo set as their parent.
                    if (combo.sides != null) {
                        val sidesPersister = comboPersister.sidesPersister
                        val sides = combo.sides
                        sides.setParentCombo(combo)
                        val cafeId1 = menu.cafeId
                        sides.setCafeId(cafeId1)
                        val senderImpl = sidesPersister.sidesDao
                        senderImpl.get().create(sides)
                        senderImpl.get().setObjectCache(true)
                        val sideItems = sides.sideItems
                        val cafeId2 = menu.cafeId
                        sidesPersister.sideItemPersister.persistSideItems(sideItems, sides, cafeId2)
                    }
                    val senderImpl = comboPersister.comboDao
                    senderImpl.get().create(combo)
                    senderImpl.get().setObjectCache(true)
                    val comboCategories = combo.categories
                    val categoryPersister = comboPersister.categoryPersister
                    // sortWeight keeps each combo's category order. It restarts at 0 for every
                    // combo and rises by one per category, so three categories get 0, 1 and 2 in
                    // list order.
                    var sortWeight = 0
                    comboCategories.forEach { category ->
                        category.setCafeId(menu.cafeId)
                        category.setParentCombo(combo)
                        category.setSortWeight(sortWeight)
                        val categoryDao = categoryPersister.categoryDao
                        categoryDao.get().create(category)
                        categoryDao.get().setObjectCache(true)
                        val subCategories = category.subCategories
                        categoryPersister.subCategoryPersister.persistSubCategories(subCategories, category, menu, true)
                        sortWeight++
                    }
                }
                val combosV2 = menu.combosV2
                val comboV2Persister = dependencies.api
                // Version-two combos keep a reference to the menu. Components, their side items
                // and their combo items are written only when the list is non-empty. Each list is
                // iterated over an ArrayList copy, and all of them share the menu's cafe id held
                // in cafeId1.
                combosV2.forEach { comboV2 ->
                    val cafeId = menu.cafeId
                    comboV2.cafeId = cafeId
                    comboV2.menu = menu
                    val senderImpl = comboV2Persister.comboV2Dao
                    senderImpl.get().create(comboV2)
                    senderImpl.get().setObjectCache(true)
                    if (!comboV2.components.isEmpty()) {
                        val arrayList = ArrayList(comboV2.components)
                        val cafeId1 = menu.cafeId
                        val comboV2ComponentPersister = comboV2Persister.comboV2ComponentPersister
                        arrayList.forEach { component ->
                            component.parentCombo = comboV2
                            component.cafeId = cafeId1
                            val componentDao = comboV2ComponentPersister.comboV2ComponentDao
                            componentDao.get().create(component)
                            componentDao.get().setObjectCache(true)
                            if (!component.sides.isEmpty()) {
                                val sideItems = ArrayList(component.sides)
                                val sideItemPersister = comboV2ComponentPersister.sideItemPersister
                                sideItems.forEach { sideItem ->
                                    sideItem.parentComboInformation = component
                                    sideItem.cafeId = cafeId1
                                    val sideItemDao = sideItemPersister.sideItemDao
                                    sideItemDao.get().create(sideItem)
                                    sideItemDao.get().setObjectCache(true)
                                    val nutrients = sideItem.nutrients
                                    // Nutrients are passed as a list copy together with the side
                                    // item and cafe id. After that, each of the side item's
                                    // allergens is handed to persistSideItemAllergens one at a
                                    // time.
                                    sideItemPersister.nutrientPersister.saveNutrients(nutrients.toList(), sideItem, cafeId1)
                                    sideItem.allergens.forEach { allergens ->
                                        sideItemPersister.sideItemAllergensPersister.persistSideItemAllergens(allergens, sideItem)
                                    }
                                }
                            }
                            if (!component.items.isEmpty()) {
                                val comboItems = ArrayList(component.items)
                                val items = comboV2ComponentPersister.comboV2ItemPersister
                                comboItems.forEach { comboItem ->
                                    comboItem.parentComponent = component
                                    comboItem.cafeId = cafeId1
                                    val itemDao = items.comboV2ItemDao
                                    itemDao.get().create(comboItem)
                                    itemDao.get().setObjectCache(true)
                                }
                            }
                        }
                    }
                }
                val quantityRuleSets = menu.quantityRuleSets
                val menuSource = dependencies.menuSource
                // Quantity rule sets and their day offsets are written before placards, because
                // the placard loop below attaches these rule sets to placards.
                quantityRuleSets.forEach { ruleSet ->
                    val cafeId = menu.cafeId
                    ruleSet.setCafeId(cafeId)
                    val senderImpl = menuSource.quantityRuleSetDao
                    senderImpl.get().create(ruleSet)
                    senderImpl.get().setObjectCache(true)
                    val dayOffset = ruleSet.dayOffset
                    val dayOffsetPersister = menuSource.dayOffsetPersister
                    dayOffset.forEach { offset ->
                        offset.setCafeId(ruleSet.cafeId)
                        offset.setQuantityRuleSet(ruleSet)
                        val offsetDao = dayOffsetPersister.dayOffsetLongDao
                        offsetDao.get().create(offset)
                    }
                }
                val placards = menu.placards
                val quantityRuleSets2 = menu.quantityRuleSets
                val prefs = dependencies.prefs
                val hashMap = HashMap<Long, Placard>()
                placards.forEach { placard ->
                    val cafeId = menu.cafeId
                    placard.setCafeId(cafeId)
                    // A placard is matched against every rule set whose itemIds contain its
                    // placardId, and null ids are skipped. When several rule sets match, the last
                    // one in menu order is kept, because each match overwrites the previous. For
                    // example, rule sets A with ids [3, 7] and B with [7] leave placard 7 linked
                    // to B.
                    quantityRuleSets2.forEach { ruleSet ->
                        val itemIds = ruleSet.itemIds
                        itemIds.forEach { itemId ->
                            val placardId = placard.placardId
                            if (itemId != null && placardId == itemId) {
                                placard.setQuantityRuleSet(ruleSet)
                            }
                        }
                    }
                    // Replacement recommendations are written before the placard row. Each takes
                    // the placard's cafe id and has its placardId set as retiredPlacardId.
                    val replacementRecommmendations = placard.getReplacementRecommmendations()
                    val toMutableList = replacementRecommmendations.toMutableList()
                    val replacementPersister = prefs.replacementRecommendationsPersister
                    toMutableList.forEach { item ->
                        item.cafeId = placard.cafeId
                        item.retiredPlacardId = placard.placardId
                        val itemDao = replacementPersister.replacementRecommendationsDao
                        itemDao.get().create(item)
                        itemDao.get().setObjectCache(true)
                    }
                    val senderImpl = prefs.placardDao
                    senderImpl.get().create(placard)
                    senderImpl.get().setObjectCache(true)
                    // hashMap indexes the stored placards by id for the category, hero and combo
                    // placard steps below. If two placards share an id, the later one replaces the
                    // earlier in the map.
                    hashMap.put(placard.placardId, placard)
                }
                val menuCategories = menu.categories
                val logger = dependencies.logger
                // Category placard links are written from the id map. This call must follow the
                // placard loop so that the map is complete.
                logger.persistCategoryPlacards(menuCategories, hashMap, menu)

                // Per-category hero placards.
                val categories2 = menu.categories
                categories2.forEach { category ->
                    val heroPlacardIds = category.heroPlacardIds
                    val heroCount = heroPlacardIds.size
                    // Each hero placard keeps its position in heroPlacardIds as its sortWeight. An
                    // id missing from hashMap is only logged, yet its index is still used up. So
                    // ids [5, 9, 7] with 9 unknown store weights 0 and 2.
                    for (i in 0 until heroCount) {
                        val placardId = heroPlacardIds[i]
                        val heroPlacard = hashMap[placardId]
                        if (heroPlacard != null) {
                            val hero = CategoryPlacard()
                            hero.setCafeId(menu.cafeId)
                            hero.setCategory(category)
                            hero.setPlacard(heroPlacard)
                            hero.setSortWeight(i)
                            val senderImpl = logger.categoryPlacardDao
                            senderImpl.get().create(hero)
                            senderImpl.get().setObjectCache(true)
                        } else {
                            Logger2.warn(
                                "storeHeroPlacards: placard id %s was not found in category %s ", placardId, category.categoryId
                            )
                        }
                    }
                }

                // Apply placards to combos' menu categories
                val menuCombos = menu.combos
                menuCombos.forEach { combo ->
                    val comboCategories = combo.categories
                    // Combo categories get their placard links from the same id map, through the
                    // persister reached from dependencies.store.
                    comboPersister.categoryPlacardPersister.persistCategoryPlacards(comboCategories, hashMap, menu)
                }

                val placards2 = menu.placards
                val optSetPersister = dependencies.tracker
                placards2.forEach { placard ->
                    val optSets = placard.optSets
                    optSets.forEach { optSet ->
                        val cafeId7 = menu.cafeId
                        optSet.setCafeId(cafeId7)
                        optSet.setPlacard(placard)
                        val nutrients = optSet.nutrients
                        // Calories come from the first nutrient in iteration order, whatever its
                        // name. Caffeine comes from the first nutrient named exactly Caffeine, or
                        // 0.0 when there is none. With nutrients [250, Caffeine 95] this gives
                        // calories 250 and caffeine 95. A null or empty list gives zeros and
                        // leaves setHasNutrients uncalled.
                        if (nutrients != null && nutrients.isNotEmpty()) {
                            optSet.setCalories(nutrients.iterator().next().value)
                            val caffeine = nutrients.find { it.name == "Caffeine" }?.value ?: 0.0
                            optSet.setCaffeine(caffeine)
                            optSet.setHasNutrients(true)
                        } else {
                            optSet.setCalories(0.0)
                            optSet.setCaffeine(0.0)
                        }
                        // All of the opt set's allergen contents are merged into one new
                        // OptSetAllergenContent. Each non-empty list replaces that field, so a
                        // later content wins for each list. Contents A with contains [x] and B
                        // with mayContain [y] give contains [x] and mayContain [y]. If B also had
                        // contains [z], the result would be contains [z]. Empty lists never clear
                        // a field.
                        val optSetAllergenContent = OptSetAllergenContent()
                        optSet.optSetAllergenContents.forEach { content ->
                            if (content.contains.isNotEmpty()) {
                                optSetAllergenContent.setContains(content.contains)
                            }
                            if (content.mayContain.isNotEmpty()) {
                                optSetAllergenContent.setMayContain(content.mayContain)
                            }
                            if (content.equipment.isNotEmpty()) {
                                optSetAllergenContent.setEquipment(content.equipment)
                            }
                        }
                        optSet.setOptSetAllergenContent(optSetAllergenContent)
                        val senderImpl = optSetPersister.optSetsDao
                        senderImpl.get().create(optSet)
                        senderImpl.get().setObjectCache(true)
                        val optSetDefaultItemPersister = optSetPersister.optSetDefaultItemPersister
                        // Default items are written after their opt set, and then each item's
                        // allergen contents, using the same contains, mayContain and equipment
                        // split as the customization branch.
                        optSet.defaultItems.forEach { defaultItem ->
                            defaultItem.optSet = optSet
                            defaultItem.cafeId = optSet.cafeId
                            val itemDao = optSetDefaultItemPersister.optSetDefaultItemDao
                            itemDao.get().create(defaultItem)
                            itemDao.get().setObjectCache(true)
                            val allergenContentPersister = optSetDefaultItemPersister.defaultItemAllergenContentPersister
                            defaultItem.allergens.forEach { allergenContent ->
                                allergenContent.parentOptSetDefaultItem = defaultItem
                                allergenContent.cafeId = defaultItem.cafeId
                                val contentDao = allergenContentPersister.defaultItemAllergenContentDao
                                contentDao.get().create(allergenContent)
                                contentDao.get().setObjectCache(true)
                                val arrayList = ArrayList(allergenContent.contains)
                                allergenContentPersister.defaultItemAllergenInfoPersister.let {
                                    it.persistAllergenInfo(arrayList, allergenContent)
                                    it.persistAllergenInfo(ArrayList(allergenContent.mayContain), allergenContent)
                                    it.persistAllergenInfo(ArrayList(allergenContent.equipment), allergenContent)
                                }
                            }
                        }
                        // A null selfServiceSwap list counts as empty. Before a swap is created,
                        // each of its destinations is wrapped in a new SelfServiceSwapDestination
                        // and kept in cachedDestinations. Each wrapper is then created with the
                        // swap as its owner.
                        val selfServiceSwap = optSet.selfServiceSwap ?: emptyList()
                        val selfServiceSwapPersister = optSetPersister.selfServiceSwapPersister
                        selfServiceSwap.forEach { swap ->
                            swap.optSet = optSet
                            val destinations = swap.destinations
                            swap.cachedDestinations = (destinations.map { SelfServiceSwapDestination(destination = it) })
                            val swapDao = selfServiceSwapPersister.selfServiceSwapDao
                            swapDao.get().create(swap)
                            swapDao.get().setObjectCache(true)
                            swap.cachedDestinations.forEach { destination ->
                                destination.selfServiceSwap = swap
                                val dao = selfServiceSwapPersister.selfServiceSwapDestinationPersister.selfServiceSwapDestinationDao
                                dao.get().create(destination)
                                dao.get().setObjectCache(true)
                            }
                        }
                        // Entree-to-combo mappings take the opt set as owner, along with its cafe
                        // id.
                        optSet.entreeToComboMap.forEach { entreeToCombo ->
                            entreeToCombo.optSet = optSet
                            entreeToCombo.cafeId = optSet.cafeId
                            val dao = optSetPersister.entreeToComboMapPersister.entreeToComboDao
                            dao.get().create(entreeToCombo)
                            dao.get().setObjectCache(true)
                        }
                    }
                }
                val allergens = menu.allergens
                val allergenPersister = dependencies.cartSource
                // Menu-wide allergens and selectable allergens are stamped with the menu's cafe id
                // before they are created.
                allergens.forEach {
                    val cafeId = menu.cafeId
                    it.setCafeId(cafeId)
                    val senderImpl = allergenPersister.allergenDao
                    senderImpl.get().create(it)
                    senderImpl.get().setObjectCache(true)
                }
                val selectableAllergens = menu.selectableAllergens
                val selectableAllergenPersister = dependencies.address
                selectableAllergens.forEach {
                    val cafeId = menu.cafeId
                    it.cafeId = cafeId
                    val placardDao = selectableAllergenPersister.selectableAllergenDao
                    placardDao.get().create(it)
                    placardDao.get().setObjectCache(true)
                }
                val placardTags = menu.placardTags
                val placardTagPersister = dependencies.timeline
                // Placard tags are created as they arrive, with no cafe id or parent set.
                placardTags.forEach {
                    val senderImpl = placardTagPersister.placardTagsDao
                    senderImpl.get().create(it)
                    senderImpl.get().setObjectCache(true)
                }
                // The result is null here too, so success shows only as call returning without an
                // exception.
                return null
            }
        }
    }
}
