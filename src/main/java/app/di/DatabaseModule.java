/*
 * Builds ORMLite-backed DaoProvider objects for Dagger, one method per model class. Each DAO
 * method pairs its model class with the OrmDatabaseHelper from provideOrmDatabaseHelper, which it
 * calls directly as a plain Java method, so the helper is looked up on each call rather than
 * injected. The provider classes in app.di reach these methods either by a DaoProviderFactory
 * index or through one dedicated class per nested model. provideDaoPairRepository joins two
 * DaoProviders into a DaoPairRepository.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;

import com.j256.ormlite.android.apptools.OpenHelperManager;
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
import com.telneto.bread.common.models.ModifierGroup;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.ModifierItemAllergens;
import com.telneto.bread.common.models.Nutrient;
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
import com.telneto.bread.network.db.OrmDatabaseHelper;
import com.telneto.bread.network.repositories.DaoPairRepository;

import dagger.Provides;

public class DatabaseModule {

    /**
     * DaoProviderFactory index 17; the nested AllergenInfo type has its own method just below.
     */
    @Provides
    public DaoProvider provideModifierItemAllergensDao(Context context) {
        return new DaoProvider(ModifierItemAllergens.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Reached through AllergenInfoDaoProvider, not a factory index; the nested class is passed as
     * the model, so it gets its own DaoProvider separate from ModifierItemAllergens.
     */
    @Provides
    public DaoProvider provideModifierItemAllergensInfoDao(Context context) {
        return new DaoProvider(ModifierItemAllergens.AllergenInfo.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Nutrient is index 19, between ModifierItem at 18 and OptSetAllergenContent at 20.
     */
    @Provides
    public DaoProvider provideNutrientDao(Context context) {
        return new DaoProvider(Nutrient.class, provideOrmDatabaseHelper(context));
    }

    /**
     * OptSet is index 23, after its three related DAOs at 20 to 22, though this method comes first
     * in the file.
     */
    @Provides
    public DaoProvider provideOptSetDao(Context context) {
        return new DaoProvider(OptSet.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideOptSetAllergenDataDao(Context context) {
        return new DaoProvider(OptSetAllergenData.class, provideOrmDatabaseHelper(context));
    }

    /**
     * OptSetAllergenContent is index 20 and OptSetAllergenData index 21, the reverse of their
     * order in this file.
     */
    @Provides
    public DaoProvider provideOptSetAllergenContentDao(Context context) {
        return new DaoProvider(OptSetAllergenContent.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Index 22; its nested DefaultItemAllergenContent and that class's nested AllergenInfo follow
     * as two further DAOs, each with its own provider class.
     */
    @Provides
    public DaoProvider provideOptSetDefaultItemDao(Context context) {
        return new DaoProvider(OptSetDefaultItem.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideDefaultItemAllergenContentDao(Context context) {
        return new DaoProvider(OptSetDefaultItem.DefaultItemAllergenContent.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Two levels of nesting: the model is AllergenInfo inside DefaultItemAllergenContent inside
     * OptSetDefaultItem; DefaultItemAllergenInfoDaoProvider calls this.
     */
    @Provides
    public DaoProvider provideDefaultItemAllergenInfoDao(Context context) {
        return new DaoProvider(OptSetDefaultItem.DefaultItemAllergenContent.AllergenInfo.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Placard at 24 and PlacardTag at 25 in DaoProviderFactory.
     */
    @Provides
    public DaoProvider providePlacardDao(Context context) {
        return new DaoProvider(Placard.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider providePlacardTagDao(Context context) {
        return new DaoProvider(PlacardTag.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideProductDao(Context context) {
        // Product is index 26 in DaoProviderFactory and ProductItem is 28, with
        // ProductItemAllergens at 27 between them.
        return new DaoProvider(Product.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideProductItemDao(Context context) {
        return new DaoProvider(ProductItem.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideProductItemAllergensDao(Context context) {
        return new DaoProvider(ProductItemAllergens.class, provideOrmDatabaseHelper(context));
    }

    /**
     * ProductItemAllergens.AllergenInfo has no DaoProviderFactory index, unlike the
     * ProductItemAllergens DAO above it.
     */
    @Provides
    public DaoProvider provideProductItemAllergensInfoDao(Context context) {
        return new DaoProvider(ProductItemAllergens.AllergenInfo.class, provideOrmDatabaseHelper(context));
    }

    /**
     * DaoProviderFactory returns this DAO for index 29 and for any index outside 0 to 28.
     */
    @Provides
    public DaoProvider provideQuantityRuleSetDao(Context context) {
        return new DaoProvider(QuantityRuleSet.class, provideOrmDatabaseHelper(context));
    }

    /**
     * This and the methods down to provideVariantDao have no DaoProviderFactory index:
     * ReplacementRecommendationItem, SelectableAllergen, SelfServiceSwap and its Destination,
     * SideItem, SideItemAllergens and its AllergenInfo, Sides, TimeSpan and Variant.
     */
    @Provides
    public DaoProvider provideReplacementRecommendationItemDao(Context context) {
        return new DaoProvider(ReplacementRecommendationItem.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideSelectableAllergenDao(Context context) {
        return new DaoProvider(SelectableAllergen.class, provideOrmDatabaseHelper(context));
    }

    /**
     * SelfServiceSwap and SelfServiceSwapDestination are separate model classes, so each gets its
     * own DaoProvider from the same helper.
     */
    @Provides
    public DaoProvider provideSelfServiceSwapDao(Context context) {
        return new DaoProvider(SelfServiceSwap.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideSelfServiceSwapDestinationDao(Context context) {
        return new DaoProvider(SelfServiceSwapDestination.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideSideItemDao(Context context) {
        return new DaoProvider(SideItem.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Same pattern as the product and modifier allergens: one DAO for the outer class and one for
     * its nested AllergenInfo below.
     */
    @Provides
    public DaoProvider provideSideItemAllergensDao(Context context) {
        return new DaoProvider(SideItemAllergens.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideSideItemAllergensInfoDao(Context context) {
        return new DaoProvider(SideItemAllergens.AllergenInfo.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Sides and SideItem are separate model classes, each with its own DAO.
     */
    @Provides
    public DaoProvider provideSidesDao(Context context) {
        return new DaoProvider(Sides.class, provideOrmDatabaseHelper(context));
    }

    /**
     * TimeSpan and Variant close the run of DAOs without a factory index.
     */
    @Provides
    public DaoProvider provideTimeSpanDao(Context context) {
        return new DaoProvider(TimeSpan.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideVariantDao(Context context) {
        return new DaoProvider(Variant.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Reached through DaoProviderFactory index 0, ahead of the otherwise roughly alphabetical
     * indexes.
     */
    @Provides
    public DaoProvider provideProteinUpsellDao(Context context) {
        return new DaoProvider(ProteinUpsell.class, provideOrmDatabaseHelper(context));
    }

    /**
     * OpenHelperManager.getHelper returns a single helper instance per process for
     * OrmDatabaseHelper, so every DAO built in this module shares one database helper. Context is
     * used only here; the DAO methods pass it straight through.
     */
    @Provides
    public OrmDatabaseHelper provideOrmDatabaseHelper(Context context) {
        return OpenHelperManager.getHelper(context, OrmDatabaseHelper.class);
    }

    /**
     * Takes two DaoProvider arguments of the same type and passes them in order, primaryDao first;
     * it builds no DAOs itself and does not touch the helper.
     */
    @Provides
    public DaoPairRepository provideDaoPairRepository(DaoProvider primaryDao, DaoProvider daoProvider) {
        return new DaoPairRepository(primaryDao, daoProvider);
    }

    /**
     * Allergen is DaoProviderFactory index 1; every method from here down to
     * provideModifierItemDao builds its DAO the same way as those above.
     */
    @Provides
    public DaoProvider provideAllergenDao(Context context) {
        return new DaoProvider(Allergen.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Cafe is index 3 while CafeDetailsContent below is 2, so method order here does not follow
     * the factory numbering.
     */
    @Provides
    public DaoProvider provideCafeDao(Context context) {
        return new DaoProvider(Cafe.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideCafeDetailsContentDao(Context context) {
        return new DaoProvider(CafeDetailsContent.class, provideOrmDatabaseHelper(context));
    }

    /**
     * CafeLargeOrderMinLeadTime at index 4 closes the cafe group; Category follows at 5.
     */
    @Provides
    public DaoProvider provideCafeLargeOrderMinLeadTimeDao(Context context) {
        return new DaoProvider(CafeLargeOrderMinLeadTime.class, provideOrmDatabaseHelper(context));
    }

    /**
     * CartItem has no DaoProviderFactory index; neither do Composition, FavoriteCartItem and
     * IngredientName further down.
     */
    @Provides
    public DaoProvider provideCartItemDao(Context context) {
        return new DaoProvider(CartItem.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideCategoryDao(Context context) {
        return new DaoProvider(Category.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideCategoryPlacardDao(Context context) {
        return new DaoProvider(CategoryPlacard.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Combo (index 7) and ComboV2 (index 8) are distinct model classes with distinct DAOs.
     */
    @Provides
    public DaoProvider provideComboDao(Context context) {
        return new DaoProvider(Combo.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideComboV2Dao(Context context) {
        return new DaoProvider(ComboV2.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideComboV2ComponentDao(Context context) {
        // ComboV2.Component and ComboV2.ComboV2Item each have a dedicated provider class rather
        // than a DaoProviderFactory index.
        return new DaoProvider(ComboV2.Component.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Pairs with provideComboV2ComponentDao: the nested ComboV2Item class is the model, reached
     * via ComboV2ItemDaoProvider.
     */
    @Provides
    public DaoProvider provideComboV2ItemDao(Context context) {
        return new DaoProvider(ComboV2.ComboV2Item.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideCompositionDao(Context context) {
        return new DaoProvider(Composition.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Indexes 9 to 14 run from here through provideFeatureDao, skipping
     * provideFavoriteCartItemDao, which has none.
     */
    @Provides
    public DaoProvider provideCustomCafePickupContentDao(Context context) {
        return new DaoProvider(CustomCafePickupContent.class, provideOrmDatabaseHelper(context));
    }

    /**
     * CustomizationInformation is index 10 and DayOffset below is 11.
     */
    @Provides
    public DaoProvider provideCustomizationInformationDao(Context context) {
        return new DaoProvider(CustomizationInformation.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideDayOffsetDao(Context context) {
        return new DaoProvider(DayOffset.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideEntreeToComboDao(Context context) {
        return new DaoProvider(EntreeToCombo.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideFavoriteCafeDao(Context context) {
        return new DaoProvider(FavoriteCafe.class, provideOrmDatabaseHelper(context));
    }

    /**
     * FavoriteCartItem is distinct from FavoriteCafe above (index 13) and has no factory index.
     */
    @Provides
    public DaoProvider provideFavoriteCartItemDao(Context context) {
        return new DaoProvider(FavoriteCartItem.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideFeatureDao(Context context) {
        return new DaoProvider(Feature.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideIngredientNameDao(Context context) {
        return new DaoProvider(IngredientName.class, provideOrmDatabaseHelper(context));
    }

    /**
     * Menu is index 15 and ModifierGroup index 16.
     */
    @Provides
    public DaoProvider provideMenuDao(Context context) {
        return new DaoProvider(Menu.class, provideOrmDatabaseHelper(context));
    }

    @Provides
    public DaoProvider provideModifierGroupDao(Context context) {
        return new DaoProvider(ModifierGroup.class, provideOrmDatabaseHelper(context));
    }

    /**
     * ModifierItem is index 18, one after ModifierItemAllergens at 17, although its method is last
     * in the file.
     */
    @Provides
    public DaoProvider provideModifierItemDao(Context context) {
        return new DaoProvider(ModifierItem.class, provideOrmDatabaseHelper(context));
    }
}
