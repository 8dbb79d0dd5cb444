/*
 * Creates and versions the app's local SQLite database through OrmLite, with one table for each
 * entity class listed in ENTITY_CLASSES. When the database is first created, a table is built for
 * each listed class. On any version change, all those tables are dropped and then rebuilt, so
 * stored rows do not survive an upgrade. Failures are logged per class and the loop moves on, so
 * one failing entity does not stop the others from getting their tables. The constructor also
 * hands OrmLite a raw config resource to load table definitions from.
 */
package com.telneto.bread.network.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telneto.bread.R;
import com.telneto.bread.common.models.Allergen;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeDetailsContent;
import com.telneto.bread.common.models.CafeLargeOrderMinLeadTime;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.CategoryPlacard;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.common.models.ComboV2;
import com.telneto.bread.common.models.Composition;
import com.telneto.bread.common.models.CustomCafePickupContent;
import com.telneto.bread.common.models.CustomizationInformation;
import com.telneto.bread.common.models.DayOffset;
import com.telneto.bread.common.models.EntreeToCombo;
import com.telneto.bread.common.models.FavoriteCafe;
import com.telneto.bread.common.models.FavoriteCartItem;
import com.telneto.bread.common.models.Feature;
import com.telneto.bread.common.models.IngredientName;
import com.telneto.bread.common.models.Menu;
import com.telneto.bread.common.models.MenuCategoryCuration;
import com.telneto.bread.common.models.MenuHeroImage;
import com.telneto.bread.common.models.MenuPlacardCuration;
import com.telneto.bread.common.models.MenuPlacardRedirect;
import com.telneto.bread.common.models.ModifierGroup;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.ModifierItemAllergens;
import com.telneto.bread.common.models.Nutrient;
import com.telneto.bread.common.models.NutritionRange;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.OptSetAllergenContent;
import com.telneto.bread.common.models.OptSetAllergenData;
import com.telneto.bread.common.models.OptSetDefaultItem;
import com.telneto.bread.common.models.Placard;
import com.telneto.bread.common.models.PlacardTag;
import com.telneto.bread.common.models.Product;
import com.telneto.bread.common.models.ProductItem;
import com.telneto.bread.common.models.ProductItemAllergens;
import com.telneto.bread.common.models.ProteinUpsell;
import com.telneto.bread.common.models.QuantityRuleSet;
import com.telneto.bread.common.models.ReplacementRecommendationItem;
import com.telneto.bread.common.models.SelectableAllergen;
import com.telneto.bread.common.models.SelfServiceSwap;
import com.telneto.bread.common.models.SelfServiceSwapDestination;
import com.telneto.bread.common.models.SideItem;
import com.telneto.bread.common.models.SideItemAllergens;
import com.telneto.bread.common.models.Sides;
import com.telneto.bread.common.models.TimeSpan;
import com.telneto.bread.common.models.Variant;

import logging.Logger2;

import java.sql.SQLException;

import javax.inject.Inject;

public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper
{
    /**
     * Name of the database file that the helper opens or creates.
     */
    private static final String DATABASE_NAME = "bakery-omni.db";
    /**
     * Raising this number makes the open helper call onUpgrade, which here drops and rebuilds
     * every listed table and wipes their data.
     */
    private static final int DATABASE_VERSION = 62;

    /**
     * Both onCreate and onUpgrade walk this array in order, and a model class gets a table only if
     * it is listed here.
     */
    public static final Class<?>[] ENTITY_CLASSES = {
            Menu.class, Category.class, Placard.class, ReplacementRecommendationItem.class, OptSet.class,
            CategoryPlacard.class, CustomizationInformation.class, SideItem.class,
            Combo.class, ComboV2.class, ComboV2.ComboV2Item.class, ComboV2.Component.class,
            Sides.class, Nutrient.class, ModifierGroup.class, ModifierItem.class,
            ModifierItemAllergens.class, ModifierItemAllergens.AllergenInfo.class, Variant.class,
            Product.class,
            ProductItem.class, ProteinUpsell.class, Cafe.class, TimeSpan.class,
            Feature.class, FavoriteCafe.class, CartItem.class,
            Composition.class, IngredientName.class,
            FavoriteCartItem.class, Allergen.class,
            MenuPlacardCuration.class, MenuPlacardRedirect.class, MenuHeroImage.class,
            MenuCategoryCuration.class, QuantityRuleSet.class, DayOffset.class,
            OptSetAllergenData.class, OptSetAllergenContent.class, NutritionRange.class,
            CafeLargeOrderMinLeadTime.class, SelectableAllergen.class, ProductItemAllergens.class,
            ProductItemAllergens.AllergenInfo.class, SideItemAllergens.class,
            SideItemAllergens.AllergenInfo.class, OptSetDefaultItem.class,
            OptSetDefaultItem.DefaultItemAllergenContent.class,
            OptSetDefaultItem.DefaultItemAllergenContent.AllergenInfo.class,
            SelfServiceSwap.class,
            SelfServiceSwapDestination.class, OptSetDefaultItem.DefaultItemAllergenContent.AllergenInfo.class,
            PlacardTag.class,
            EntreeToCombo.class, CustomCafePickupContent.class, CafeDetailsContent.class
    };

    /**
     * Besides the name and version, this passes a null cursor factory, which means the default
     * one, and the OrmLite config resource that table mappings are read from.
     */
    @Inject
    public OrmDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        Logger2.instance.tag("OrmDatabaseHelper");
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        for (Class c : ENTITY_CLASSES)
        {
            // Each create runs in its own try block, so a failure is logged and the loop
            // continues. The database still finishes creating, but without that table.
            try
            {
                TableUtils.createTable(connectionSource, c);
            } catch (SQLException e)
            {
                Logger2.instance.error(
                        "Unable to create table for: " + c.getSimpleName() + "getSQLState, getMessage, getErrorCode: " + e.getSQLState() + e.getMessage() + e.getErrorCode(),
                        new Object[0]);
            } catch (Exception e)
            {
                // Any non-SQL exception is logged twice: first a summary line, then the full stack
                // trace.
                Logger2.instance.error("Unable to create table for: " + c.getSimpleName(), new Object[0]);
                Logger2.instance.error(c.getSimpleName() + ": " + Log.getStackTraceString(e), new Object[0]);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        // oldVersion and newVersion are not consulted. Every version change, for example 61 to 62,
        // drops all listed tables and recreates them empty.
        for (Class c : ENTITY_CLASSES)
        {
            try
            {
                // The true argument tells OrmLite to ignore drop errors, so a table that does not
                // exist yet, such as one for a newly added entity, does not break the loop.
                TableUtils.dropTable(connectionSource, c, true);
            } catch (SQLException e)
            {
                Logger2.instance.error(
                        "Unable to drop table for: " + c.getSimpleName() + "getSQLState, getMessage, getErrorCode: " + e.getSQLState() + e.getMessage() + e.getErrorCode(),
                        new Object[0]);
            }
        }
        // Recreation has to come after every drop. It reuses the same per-class create loop and
        // its error logging.
        onCreate(database, connectionSource);
    }
}
