/*
 * Answers menu queries from MenuRepository's ORMLite DAOs and lookup methods, most of them scoped
 * to the cafe that CafeSelectionManager reports at call time. The category methods pair each
 * category or subcategory with its placards as DisplayCategory entries. The other methods return
 * single placards, combos, option sets, categories, side items, tags, allergens or menu
 * transitions. Query failures are logged and become empty lists, or null where a single category
 * or the tag list is expected. Menu transitions come from a stored menu, or else from MenuLoader,
 * and are parsed from JSON with Gson.
 */
package com.telneto.bread.order;

import app.auth2.CustomizationRepository;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.common.models.DisplayCategory;
import com.telneto.bread.common.models.SelectableAllergen;
import com.telneto.bread.common.models.Menu;
import com.telneto.bread.common.models.MenuItemType;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.Placard;
import com.telneto.bread.common.models.SideItem;
import com.telneto.bread.common.models.Sides;
import com.telneto.bread.network.repositories.MenuRepository;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger2;

public class OrderMenuRepository {
    public final MenuRepository repository;
    public final CustomizationRepository session;
    public final CafeSelectionManager cafeIdProvider;

    public final MenuLoader menuCache;

    @Inject
    public OrderMenuRepository(
            MenuRepository repository,
            CustomizationRepository session,
            CafeSelectionManager cafeIdProvider,
            MenuLoader menuCache) {
        this.repository = repository;
        this.session = session;
        this.cafeIdProvider = cafeIdProvider;
        this.menuCache = menuCache;

        Logger2.log.tag(OrderMenuRepository.class.getSimpleName());
    }

    /**
     * Looks up the combo subcategory, then the subcategory named by its combo id, and loads the
     * placards joined to that second category for this cafe, sorted by SORT_WEIGHT ascending. The
     * result holds one DisplayCategory labelled with the first category; when the query throws,
     * that entry has an empty placard list.
     */
    public final ArrayList<DisplayCategory> findComboPlacards(long comboCatId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();
        Category comboCategory = repository.findComboSubcategory(cafeId, comboCatId);

        ArrayList<DisplayCategory> displayCategories = new ArrayList<>(1);
        List<Placard> placards;

        long categoryId = comboCategory.getComboId();

        try {
            Category category = repository.findComboSubcategory(cafeId, categoryId);
            QueryBuilder placardCategoryQb = repository.placardCategoryDao.get().queryBuilder();
            placardCategoryQb.orderBy("SORT_WEIGHT",true).where().eq("CAFE_ID", cafeId).and().eq("CATEGORY_ID", category);

            placards = repository.placardDao.get().queryBuilder().join(placardCategoryQb).query();
        } catch (SQLException e) {
            Logger2.log.error(androidx.compose.material.j0_2.u("findComboPlacards failed: cafeId = ", " ,comboId: ", cafeId)
                    .append(categoryId).append(" Exception: ").append(e).toString(), new Object[0]);
            placards = new ArrayList<>();
        }

        displayCategories.add(new DisplayCategory(comboCategory, placards));
        return displayCategories;
    }

    /**
     * Builds one entry per subcategory of the given category, keeping only placards whose join row
     * has MENU_ITEM_TYPE CURATED. An unknown category gives an empty list. A failed query leaves
     * that subcategory with no placards instead of dropping it.
     */
    public final ArrayList<DisplayCategory> findCuratedPlacards(long categoryId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();

        Category category = repository.findCategory(cafeId, categoryId);
        List<Category> subCategories;
        List<Placard> placards;

        if (category != null) {
            subCategories = category.getSubCategories();
        } else {
            subCategories = new ArrayList<>();
        }

        ArrayList<DisplayCategory> displayCategories = new ArrayList<>(subCategories.size());

        for(Category subCategory: subCategories) {
            // The parameter is reused for the current subcategory id, so the error log names the
            // subcategory that failed.
            categoryId = subCategory.getCategoryId();
            try {
                // The subcategory is reloaded through findSubcategory, and that reloaded object,
                // not the loop element, filters the join.
                category = repository.findSubcategory(cafeId, categoryId);
                QueryBuilder placardCategoryQb = repository.placardCategoryDao.get().queryBuilder();
                placardCategoryQb.orderBy("SORT_WEIGHT",true).where().eq("CAFE_ID", cafeId).and().eq("CATEGORY_ID", category).and().eq("MENU_ITEM_TYPE", MenuItemType.CURATED);

                placards = repository.placardDao.get().queryBuilder().join(placardCategoryQb).query();
            } catch (SQLException e) {
                Logger2.log.error(androidx.compose.material.j0_2.u("findCuratedPlacards failed: cafeId = ", " ,categoryId: ", cafeId)
                        .append(categoryId).append(" Exception: ").append(e).toString(), new Object[0]);
                placards = new ArrayList<>();
            }
            displayCategories.add(new DisplayCategory(subCategory, placards));
        }

        return displayCategories;
    }

    /**
     * Finds the subcategory of parentCategoryId whose id equals categoryId. A leaf gives one entry
     * for itself; otherwise each of its children gives one entry. Example: parent 10 has children
     * 11 (holding 21 and 22) and 12, and asking for 11 returns entries for 21 and 22. No match, or
     * an unknown parent, gives an empty list.
     */
    public final ArrayList<DisplayCategory> findSubCategoryPlacards(long parentCategoryId, long categoryId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();

        Category category = repository.findCategory(cafeId, parentCategoryId);
        List<Category> subCategories = new ArrayList<>();
        List<Placard> placards;

        if (category != null) {
            subCategories = category.getSubCategories();
        }

        ArrayList<DisplayCategory> displayCategories = new ArrayList<>();

        for(Category subCategory : subCategories) {
            if (subCategory.getCategoryId() == categoryId) {
                if (subCategory.getSubCategories().size() == 0) {
                    placards = repository.findPlacards(cafeId, subCategory.getCategoryId());
                    displayCategories.add(new DisplayCategory(subCategory, placards));
                } else {
                    for (Category dispSubCategory : subCategory.getSubCategories()) {
                        placards = repository.findPlacards(cafeId, dispSubCategory.getCategoryId());
                        displayCategories.add(new DisplayCategory(dispSubCategory, placards));
                    }
                }
            }
        }

        return displayCategories;
    }

    /**
     * Gives one entry per direct subcategory through findPlacards, without the CURATED filter that
     * findCuratedPlacards applies in its own query; an unknown category gives an empty list.
     */
    public final ArrayList<DisplayCategory> findCategoryPlacards(long categoryId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();

        Category category = repository.findCategory(cafeId, categoryId);
        List<Category> subCategories;
        List<Placard> placards;

        if (category != null) {
            subCategories = category.getSubCategories();
        } else {
            subCategories = new ArrayList<>();
        }

        ArrayList<DisplayCategory> displayCategories = new ArrayList<>(subCategories.size());

        for(Category subCategory : subCategories) {
            placards = repository.findPlacards(cafeId, subCategory.getCategoryId());
            displayCategories.add(new DisplayCategory(subCategory, placards));
        }

        return displayCategories;
    }

    public final Placard findPlacard(long placardId){
        long cafeId = cafeIdProvider.getCurrentCafeId();
        // For cafe id 500000L the placard is found by placard id alone; for any other cafe it is
        // found by cafe and placard id.
        if(cafeId == 500000L) {
            return repository.findPlacardById(placardId);
        }else{
            return repository.findPlacard(cafeIdProvider.getCurrentCafeId(), placardId);
        }
    }

    public final Combo findCombo(long comboId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();
        return repository.findCombo(cafeId, comboId);
    }

    public final OptSet findOptSet(long optSetId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();
        return repository.findOptSet(cafeId, optSetId);
    }

    /**
     * Returns the first category of the current cafe whose COMBO_ID matches, or null when nothing
     * matches or the query throws.
     */
    public final Category findCategoryForCombo(long comboId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();
        Category category = null;

        QueryBuilder categoryDaoQb = repository.categoryDao.get().queryBuilder();
        Where where = categoryDaoQb.where();
        try {
            where.eq("CAFE_ID", cafeId).and().eq("COMBO_ID", comboId);
            category = (Category) categoryDaoQb.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error(androidx.compose.material.j0_2.u("findCategoryForCombo: cafeId = ", " comboId: ", cafeId)
                    .append(comboId).append(" Exception: ").append(e).toString(), new Object[0]);
        }

        return category;
    }

    /**
     * Returns the menu's transitions as a map from String to Long; for example, a stored string
     * {"a":7} gives a mapped to 7. With no menu or no transitions string the result is null.
     * Malformed JSON gives an empty map, and any other exception propagates.
     */
    public final Map findMenuTransitions(long menuId, String versionNumber) {
        Map<String,Long> transitions = null;

        try {
            Menu menu = repository.findMenuAndUpdateAccessTime(menuId);
            if (menu == null) {
                // Falls back to MenuLoader, with the version number, only when the repository has
                // no menu for this id.
                menu = menuCache.loadMenuBlocking(menuId, versionNumber);
            }
            String transitionsString = null;

            if(menu != null){
                transitionsString = menu.getMenuTransitionsString();
            }
            if (transitionsString != null) {
                // The anonymous TypeToken subclass carries the generic HashMap<String, Long> type,
                // so Gson parses the values as Long rather than Double.
                transitions = new Gson().fromJson(transitionsString, new MenuModel$1().getType());
            }
        } catch (JsonSyntaxException e) {
            transitions = new HashMap<>();
        }

        return transitions;
    }

    /**
     * whenever you need to pick up all possible side items in a single combo/option, use this
     */
    public final LinkedHashMap<Long, SideItem> findSideItemsById(long sidesId) {
        // A null sides list gives an empty map, and null side items are skipped.
        List<Sides> sides = repository.findSides(sidesId);
        LinkedHashMap<Long, SideItem> compositeSides = new LinkedHashMap<>();
        if (sides != null) {
            for(Sides side: sides){
                for(SideItem sideItem: side.getSideItems()){
                    if (sideItem != null) {
                        // Keyed by item id: an id repeated across sides keeps the position where
                        // it first appeared but holds the last SideItem seen.
                        compositeSides.put(sideItem.getItemId(), sideItem);
                    }
                }
            }
        }
        return compositeSides;
    }

    /**
     * Returns the tag rows of the current cafe for this option set, or null after any exception;
     * SQL and other exceptions are logged the same way.
     */
    public final List findPlacardTags(long optSetId) {
        long cafeId = cafeIdProvider.getCurrentCafeId();

        try {
            return repository.sharedResources.timeline.getPlacardTagsDao().get().queryBuilder().where().eq("CAFE_ID", cafeId).and()
                    .eq("optSetId", optSetId).query();
        } catch (SQLException e) {
            Logger2.log.error("find placardTag failed: " +
                    "optSetId: " + optSetId +
                    " Exception: " + e, new Object[0]);
        }catch(Exception e){
            Logger2.log.error("find placardTag failed: " +
                    "optSetId: " + optSetId +
                    " Exception: " + e, new Object[0]);
        }
        return null;
    }

    /**
     * Filters by the cafe id passed in, not the current cafe, reading rows from
     * repository.loyaltyDao; a SQL failure gives an empty list.
     */
    public final List<SelectableAllergen> findSelectableAllergens(long cafeId) {
        List result;

        QueryBuilder loyaltyDaoQb = repository.loyaltyDao.get().queryBuilder();
        Where where = loyaltyDaoQb.where();

        try {
            where.eq("CAFE_ID", cafeId);
            result = loyaltyDaoQb.query();
        } catch (SQLException e) {
            Logger2.log.error("findSelectableAllergens: " + "cafeId = " + cafeId + " Exception " + e, new Object[0]);
            result = new ArrayList<>();
        }

        return result;
    }
}
