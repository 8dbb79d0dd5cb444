/*
 * Reads a cafe's locally cached menu structure (menu, root and sub categories, placards, option
 * sets, customization data, combos and sides) through ORMLite query builders, each filtered by the
 * cafe id plus one entity id. Most finders catch SQLException, log it, and return null for single
 * results or a new empty list for collections, so a failed query looks the same as a missing row.
 * findMenuAndUpdateAccessTime is the one finder that writes, stamping the menu's access date, and
 * findRootCategoriesIfMenuExists goes through it. findPlacards depends on findSubcategory, and
 * findSubcategory and findCategory share buildCategoryWhere; deleteByColumn is a static helper
 * that accepts any DAO provider.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;
import app.factory.ScreenDependencies;
import app.factory.ViewModelDependencies;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.common.models.ComboV2;
import com.telneto.bread.common.models.CustomizationInformation;
import com.telneto.bread.common.models.Menu;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.Placard;

import logging.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Repository to handle interaction with the local menu cache.
 */
public class MenuRepository {

    // Repositories for local holding of menu structure.
    public final ViewModelDependencies sharedResources;
    public final ScreenDependencies appSettings;
    /**
     * Each finder calls get() on its DaoProvider for every query instead of keeping the DAO in a
     * field.
     */
    public final DaoProvider menuDao;
    public final DaoProvider categoryDao;
    public final DaoProvider placardDao;
    public final DaoProvider placardCategoryDao;
    public final DaoProvider optSetDao;
    public final DaoProvider customizationDao;
    public final DaoProvider itemDao;
    public final DaoProvider sideDao;
    public final DaoProvider comboDao;
    public final DaoProvider comboV2Dao;
    public final DaoProvider sectionDao;
    public final DaoProvider subcategoryDao;
    public final DaoProvider cafeDao;
    public final DaoProvider productOptionDao;
    public final DaoProvider pickupDao;
    public final DaoProvider hoursDao;
    public final DaoProvider featureDao;
    public final DaoProvider detailsDao;
    public final DaoProvider promotionDao;
    public final DaoProvider productDao;
    public final DaoProvider loyaltyDao;
    public final DaoProvider giftCardDao;
    public final DaoProvider orderDao;
    public final DaoProvider addressDao;
    public final DaoProvider userDao;

    /**
     * Only stores the injected dependencies; nothing is queried until a finder is called.
     */
    @Inject
    public MenuRepository(ViewModelDependencies sharedResources,
                          ScreenDependencies appSettings,
                          DaoProvider menuDao,
                          DaoProvider categoryDao,
                          DaoProvider placardDao,
                          DaoProvider placardCategoryDao,
                          DaoProvider optSetDao,
                          DaoProvider customizationDao,
                          DaoProvider itemDao,
                          DaoProvider sideDao,
                          DaoProvider comboDao,
                          DaoProvider comboV2Dao,
                          DaoProvider sectionDao,
                          DaoProvider subcategoryDao,
                          DaoProvider cafeDao,
                          DaoProvider productOptionDao,
                          DaoProvider pickupDao,
                          DaoProvider hoursDao,
                          DaoProvider featureDao,
                          DaoProvider detailsDao,
                          DaoProvider promotionDao,
                          DaoProvider productDao,
                          DaoProvider loyaltyDao,
                          DaoProvider giftCardDao,
                          DaoProvider orderDao,
                          DaoProvider addressDao,
                          DaoProvider userDao) {

        this.sharedResources = sharedResources;
        this.appSettings = appSettings;
        this.menuDao = menuDao;
        this.categoryDao = categoryDao;
        this.placardDao = placardDao;
        this.placardCategoryDao = placardCategoryDao;
        this.optSetDao = optSetDao;
        this.customizationDao = customizationDao;
        this.itemDao = itemDao;
        this.sideDao = sideDao;
        this.comboDao = comboDao;
        this.comboV2Dao = comboV2Dao;
        this.sectionDao = sectionDao;
        this.subcategoryDao = subcategoryDao;
        this.cafeDao = cafeDao;
        this.productOptionDao = productOptionDao;
        this.pickupDao = pickupDao;
        this.hoursDao = hoursDao;
        this.featureDao = featureDao;
        this.detailsDao = detailsDao;
        this.promotionDao = promotionDao;
        this.productDao = productDao;
        this.loyaltyDao = loyaltyDao;
        this.giftCardDao = giftCardDao;
        this.orderDao = orderDao;
        this.addressDao = addressDao;
        this.userDao = userDao;

        Logger2.log.tag(MenuRepository.class.getSimpleName());
    }

    /**
     * Find menu for a given cafe and updates its time last accessed.
     *
     * @param cafeId the id of the cafe to lookup.
     * @return Returns a menu if exists.
     */
    public final Menu findMenuAndUpdateAccessTime(long cafeId) {
        // Goes through findMenuByCafeId, so a failed query also yields null, and the update is
        // skipped.
        Menu menu = findMenuByCafeId(cafeId);
        if (menu != null) {
            menu.setDateAccessed(DateTime.now());
            // Writes the new access date back to the menu's row; the returned object already
            // carries that date.
            menuDao.get().update(menu);
        }
        return menu;
    }

    /**
     * Returns the root categories of the cafe if its menu exists locally,
     * else an empty list.
     */
    public final List<Category> findRootCategoriesIfMenuExists(long cafeId) {
        // Called for its side effect as well: finding the menu also stamps its access time. A null
        // menu means there is no cached menu, and the method returns an empty list without
        // querying categories.
        Menu menu = findMenuAndUpdateAccessTime(cafeId);
        if (menu != null) {
            return findCategoriesByCafeId(cafeId);
        }

        return new ArrayList<>();
    }

    /**
     * Returns the first menu row whose CAFE_ID matches, or null when none exists or the query
     * fails. Unlike findMenuAndUpdateAccessTime, it leaves the access date untouched.
     */
    public final Menu findMenuByCafeId(long cafeId) {
        try  {
            QueryBuilder<Menu, Long> categoryQueryBuilder = menuDao.get().queryBuilder();
            Where<Menu, Long> where = categoryQueryBuilder.where();
            where.eq("CAFE_ID", cafeId);
            return categoryQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findCafeByIdWithoutUpdatingAccessTime: cafeId = "
                    + cafeId
                    + " Exception: "
                    + e);
            return null;
        }
    }

    /** Finds the categories of the cafe that have no parent. */
    public final List<Category> findCategoriesByCafeId(long cafeId) {

        try {
            QueryBuilder<Category, Long> builder = categoryDao.get().queryBuilder();
            Where<Category, Long> where = builder.where();
            where.eq("CAFE_ID", cafeId);
            where.and().isNull("PARENT_CATEGORY_ID");
            // Both conditions must hold: with cafeId 7, a category of cafe 7 whose
            // PARENT_CATEGORY_ID is set is a subcategory and is left out.
            return builder.query();
        } catch (SQLException e) {
            Logger2.log.error("findCategoriesByCafeId: cafeId = "
                    + cafeId
                    + " Exception: "
                    + e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns the placards linked to one subcategory of the cafe, ordered by the link rows'
     * SORT_WEIGHT, or an empty list on failure.
     */
    public final List<Placard> findPlacards(long cafeId, long categoryId) {

         try {
             // Join placards on the subcategory's entries, sorted by weight
             Category subcategory = findSubcategory(cafeId, categoryId);
             // The link rows are filtered by the Category object that findSubcategory returns, not
             // by the raw categoryId; ORMLite compares a foreign object by its id.
             QueryBuilder<Placard, Long> placardQueryBuilder = placardDao.get().queryBuilder();
             QueryBuilder placardCategoryQueryBuilder = placardCategoryDao.get().queryBuilder();
             // true requests ascending order, so the lowest SORT_WEIGHT comes first.
             placardCategoryQueryBuilder.orderBy("SORT_WEIGHT", true)
                    .where()
                    .eq("CAFE_ID", cafeId)
                    .and()
                    .eq("CATEGORY_ID", subcategory);

             // join attaches the link builder's conditions to the placard query, so only placards
             // that have a link row for this cafe and subcategory come back.
             return placardQueryBuilder.join(placardCategoryQueryBuilder).query();
         } catch (SQLException e) {
             Logger2.log.error("findPlacards failed: cafeId = "
                     + cafeId
                     + " ,categoryId: "
                     + categoryId
                     + " Exception: "
                     + e);
         }
         return new ArrayList<>();
    }

    /**
     * Looks up one placard by both cafe id and placard id, so a placard id that belongs to another
     * cafe yields null.
     */
    public final Placard findPlacard(long cafeId, long placardId) {

        try {
            QueryBuilder<Placard, Long> placardQueryBuilder = placardDao.get().queryBuilder();
            placardQueryBuilder.where()
                    .eq("CAFE_ID", cafeId)
                    .and()
                    .eq("PLACARD_ID", placardId);

            return placardQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findPlacard failed: cafeId = "
                    + cafeId
                    + " ,placardId: "
                    + placardId
                    + " Exception: "
                    + e);
        }

        return null;
    }

    /**
     * Unlike findPlacard, matches on PLACARD_ID alone, so if several cafes share the id, whichever
     * row the database returns first is the result.
     */
    public final Placard findPlacardById(long placardId) {

        try {
            QueryBuilder<Placard, Long> placardQueryBuilder = placardDao.get().queryBuilder();
            placardQueryBuilder.where()
                    .eq("PLACARD_ID", placardId);

            return placardQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findPlacard failed: placardId: "
                    + placardId
                    + " Exception: "
                    + e);
        }

        return null;
    }

    /**
     * Finds the option set for one item of the cafe and loads its placard's columns before
     * returning it.
     */
    public final OptSet findOptSet(long cafeId, long itemId) {

        try {
            QueryBuilder<OptSet, Long> optSetQueryBuilder = optSetDao.get().queryBuilder();
            optSetQueryBuilder.where()
                    .eq("CAFE_ID", cafeId)
                    .and()
                    .eq("ITEM_ID", itemId);

            OptSet optSet = optSetQueryBuilder.queryForFirst();
            // Skipped when nothing matched or the option set has no placard, so refresh is never
            // handed null.
            if (optSet != null && optSet.getPlacard() != null) {
                // refresh reloads the placard's columns from its row, so the returned option set
                // carries a populated placard even when the query filled in only the placard's id.
                placardDao.get().refresh(optSet.getPlacard());
            }

            return optSet;
        } catch (SQLException e) {
            Logger2.log.error("findOptSet failed: cafeId = "
                    + cafeId
                    + " ,itemId: "
                    + itemId
                    + " Exception: "
                    + e);
        }

        return null;
    }

    /** Utility to build this query, since its used in two places. */
    public final Where<Category, Long> buildCategoryWhere(long cafeId, long categoryId) throws SQLException {
        // Returns the Where rather than the builder: queryForFirst on a Where runs the query of
        // the builder it came from, and callers first append their own parent condition with
        // and(). Any SQLException is left for the caller to catch.
        return categoryDao.get().queryBuilder()
                .where()
                .eq("CAFE_ID", cafeId)
                .and()
                .eq("CATEGORY_ID", categoryId);
    }

    /**
     * Finds the subcategory, a category that has a parent, for the given cafe and category id.
     *
     * @param categoryId The category id to lookup subcategories.
     * @return The category, null if unable to find it.
     */
    public final Category findSubcategory(long cafeId, long categoryId) {

        try {
            final Where<Category, Long> categoryWhere = buildCategoryWhere(cafeId, categoryId);
            // With cafeId 7 and categoryId 3, the query reads CAFE_ID = 7 AND CATEGORY_ID = 3 AND
            // PARENT_CATEGORY_ID IS NOT NULL; findCategory differs only in using IS NULL.
            categoryWhere.and().isNotNull("PARENT_CATEGORY_ID");
            return categoryWhere.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findSubcategory: cafeId = "
                    + cafeId
                    + " categoryId = "
                    + categoryId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    /**
     * Finds the root category, one without a parent, for the given cafe and category id.
     *
     * @param categoryId The category which may have subcategories
     * @return The category if found, else null.
     */
    public final Category findCategory(long cafeId, long categoryId) {

        try {
            final Where<Category, Long> categoryWhere = buildCategoryWhere(cafeId, categoryId);
            // Restricts the match to root categories, so the id of a subcategory returns null
            // here.
            categoryWhere.and().isNull("PARENT_CATEGORY_ID");
            return categoryWhere.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findCategory: cafeId = "
                    + cafeId
                    + " categoryId = "
                    + categoryId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    /**
     * Returns null when the product has no customization row for this cafe or when the query
     * fails.
     */
    public final CustomizationInformation findCustomizationInformation(long cafeId, long productId) {

        try {
            QueryBuilder<CustomizationInformation, Long> categoryQueryBuilder = customizationDao.get().queryBuilder();
            categoryQueryBuilder.where()
                    .eq("CAFE_ID", cafeId)
                    .and()
                    .eq("PRODUCT_ID", productId);
            return categoryQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findCustomizationInformationForCafeAndProduct: cafeId = "
                    + cafeId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    public final Category findComboSubcategory(long cafeId, long categoryComboId) {

        try {
            QueryBuilder<Category, Long> categoryQueryBuilder = categoryDao.get().queryBuilder();
            // Matches on COMBO_ID instead of CATEGORY_ID and, like findSubcategory, keeps only
            // rows that have a parent category.
            categoryQueryBuilder.where()
                    .eq("CAFE_ID", cafeId)
                    .and()
                    .eq("COMBO_ID", categoryComboId)
                    .and()
                    .isNotNull("PARENT_CATEGORY_ID");
            return categoryQueryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findComboSubcategory: cafeId = "
                    + cafeId
                    + "categoryComboId = "
                    + categoryComboId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    /**
     * Combo and ComboV2 rows sit in separate tables behind comboDao and comboV2Dao, and both are
     * found by the same CAFE_ID and COMBO_ID pair.
     */
    public final Combo findCombo(long cafeId, long comboId) {
        QueryBuilder<Combo, Long> builder = comboDao.get().queryBuilder();
        try {
            builder.where().eq("CAFE_ID", cafeId).and().eq("COMBO_ID", comboId);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findCombo: cafeId = "
                    + cafeId
                    + " comboId: "
                    + comboId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    public final ComboV2 findComboV2(long cafeId, long comboId) {
        QueryBuilder<ComboV2, Long> builder = comboV2Dao.get().queryBuilder();
        try {
            builder.where().eq("CAFE_ID", cafeId).and().eq("COMBO_ID", comboId);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Logger2.log.error("findComboV2: cafeId = "
                    + cafeId
                    + " comboId: "
                    + comboId
                    + " Exception: "
                    + e);
        }
        return null;
    }

    /**
     * Returns every side row for the cafe in no set order as a raw List, so callers cast the
     * elements themselves.
     */
    public final List findSides(long cafeId) {
        QueryBuilder sideQueryBuilder = sideDao.get().queryBuilder();
        Where where = sideQueryBuilder.where();
        try {
            where.eq("CAFE_ID", cafeId);
            return sideQueryBuilder.query();
        } catch (SQLException e) {
            Logger2.log.error("findSides: cafeId = "
                    + cafeId
                    + " Exception: "
                    + e);
        }
        return new ArrayList<>();
    }



    /**
     * Deletes every row in the DAO's table whose columnName equals value, and lets any
     * SQLException reach the caller instead of logging it. For example, deleteByColumn(menuDao,
     * "CAFE_ID", 7) removes all menu rows for cafe 7.
     */
    public static void deleteByColumn(DaoProvider dao, String columnName, long value) throws SQLException {

        DeleteBuilder deleteBuilder = dao.get().deleteBuilder();
        deleteBuilder.where().eq(columnName, value);
        deleteBuilder.delete();
    }
}
