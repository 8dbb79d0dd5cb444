/*
 * Builds a MenuRepository on demand from twenty-seven stored providers, one for each constructor
 * argument. The constructor only keeps the providers. Each get() call asks every provider for a
 * value, casts it to the parameter type and passes the results in constructor order to a new
 * MenuRepository, so no instance is cached here. Most arguments share the DaoProvider type, so the
 * order of the arguments in get() alone decides which table each repository field reads.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;
import app.di.ComboV2ComponentDaoProvider;
import app.di.ComboV2ItemDaoProvider;
import app.di.DaoProviderFactory;
import app.di.SwitchServiceProvider;
import app.factory.ScreenDependencies;
import app.factory.ViewModelDependencies;
import app.injection.ProviderFactory;
import app.injection.RepositoryProvider;

import inject.Provider2;

/**
 * Creates the menu repository from the providers of its dependencies.
 */
public final class MenuRepositoryProvider implements Provider2 {
    /**
     * Supplies the ViewModelDependencies passed as MenuRepository's first argument.
     */
    public final ProviderFactory sourceProvider;
    /**
     * Supplies the ScreenDependencies passed as the second argument.
     */
    public final RepositoryProvider holderProvider;
    /**
     * From here on, each field supplies one DaoProvider argument, in the same order as the
     * DaoProvider parameters of MenuRepository's constructor.
     */
    public final DaoProviderFactory menuDaoProvider;
    public final DaoProviderFactory categoryDaoProvider;
    public final DaoProviderFactory placardDaoProvider;
    public final DaoProviderFactory placardCategoryDaoProvider;
    public final DaoProviderFactory optSetDaoProvider;
    public final DaoProviderFactory customizationDaoProvider;
    /**
     * The item, side, hours, loyalty and address DAOs come from SwitchServiceProvider instances
     * rather than DaoProviderFactory; get() still casts their results to DaoProvider.
     */
    public final SwitchServiceProvider itemDaoProvider;
    public final SwitchServiceProvider sideDaoProvider;
    public final DaoProviderFactory comboDaoProvider;
    public final DaoProviderFactory comboV2DaoProvider;
    /**
     * The section and subcategory DAOs come from ComboV2ComponentDaoProvider and
     * ComboV2ItemDaoProvider respectively, and their results are cast to DaoProvider as well.
     */
    public final ComboV2ComponentDaoProvider sectionDaoProvider;
    public final ComboV2ItemDaoProvider subcategoryDaoProvider;
    public final DaoProviderFactory cafeDaoProvider;
    public final DaoProviderFactory productOptionDaoProvider;
    public final DaoProviderFactory pickupDaoProvider;
    public final SwitchServiceProvider hoursDaoProvider;
    public final DaoProviderFactory featureDaoProvider;
    public final DaoProviderFactory detailsDaoProvider;
    public final DaoProviderFactory promotionDaoProvider;
    public final DaoProviderFactory productDaoProvider;
    public final SwitchServiceProvider loyaltyDaoProvider;
    public final DaoProviderFactory giftCardDaoProvider;
    public final DaoProviderFactory orderDaoProvider;
    public final SwitchServiceProvider addressDaoProvider;
    public final DaoProviderFactory userDaoProvider;

    /**
     * Only stores the providers; none is invoked until get().
     */
    public MenuRepositoryProvider(ProviderFactory sourceProvider, RepositoryProvider holderProvider, DaoProviderFactory menuDaoProvider, DaoProviderFactory categoryDaoProvider, DaoProviderFactory placardDaoProvider, DaoProviderFactory placardCategoryDaoProvider, DaoProviderFactory optSetDaoProvider, DaoProviderFactory customizationDaoProvider, SwitchServiceProvider itemDaoProvider, SwitchServiceProvider sideDaoProvider, DaoProviderFactory comboDaoProvider, DaoProviderFactory comboV2DaoProvider, ComboV2ComponentDaoProvider sectionDaoProvider, ComboV2ItemDaoProvider subcategoryDaoProvider, DaoProviderFactory cafeDaoProvider, DaoProviderFactory productOptionDaoProvider, DaoProviderFactory pickupDaoProvider, SwitchServiceProvider hoursDaoProvider, DaoProviderFactory featureDaoProvider, DaoProviderFactory detailsDaoProvider, DaoProviderFactory promotionDaoProvider, DaoProviderFactory productDaoProvider, SwitchServiceProvider loyaltyDaoProvider, DaoProviderFactory giftCardDaoProvider, DaoProviderFactory orderDaoProvider, SwitchServiceProvider addressDaoProvider, DaoProviderFactory userDaoProvider) {
        this.sourceProvider = sourceProvider;
        this.holderProvider = holderProvider;
        this.menuDaoProvider = menuDaoProvider;
        this.categoryDaoProvider = categoryDaoProvider;
        this.placardDaoProvider = placardDaoProvider;
        this.placardCategoryDaoProvider = placardCategoryDaoProvider;
        this.optSetDaoProvider = optSetDaoProvider;
        this.customizationDaoProvider = customizationDaoProvider;
        this.itemDaoProvider = itemDaoProvider;
        this.sideDaoProvider = sideDaoProvider;
        this.comboDaoProvider = comboDaoProvider;
        this.comboV2DaoProvider = comboV2DaoProvider;
        this.sectionDaoProvider = sectionDaoProvider;
        this.subcategoryDaoProvider = subcategoryDaoProvider;
        this.cafeDaoProvider = cafeDaoProvider;
        this.productOptionDaoProvider = productOptionDaoProvider;
        this.pickupDaoProvider = pickupDaoProvider;
        this.hoursDaoProvider = hoursDaoProvider;
        this.featureDaoProvider = featureDaoProvider;
        this.detailsDaoProvider = detailsDaoProvider;
        this.promotionDaoProvider = promotionDaoProvider;
        this.productDaoProvider = productDaoProvider;
        this.loyaltyDaoProvider = loyaltyDaoProvider;
        this.giftCardDaoProvider = giftCardDaoProvider;
        this.orderDaoProvider = orderDaoProvider;
        this.addressDaoProvider = addressDaoProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public MenuRepository get() {
        // Each cast throws ClassCastException if a provider yields another type. The arguments are
        // positional and most are DaoProvider, so swapping two of them still compiles but would
        // hand, say, the category DAO to the menuDao field. Keep this order identical to
        // MenuRepository's constructor.
        return new MenuRepository((ViewModelDependencies)this.sourceProvider.get(), (ScreenDependencies)this.holderProvider.get(), (DaoProvider)this.menuDaoProvider.get(), (DaoProvider)this.categoryDaoProvider.get(), (DaoProvider)this.placardDaoProvider.get(), (DaoProvider)this.placardCategoryDaoProvider.get(), (DaoProvider)this.optSetDaoProvider.get(), (DaoProvider)this.customizationDaoProvider.get(), (DaoProvider)this.itemDaoProvider.get(), (DaoProvider)this.sideDaoProvider.get(), (DaoProvider)this.comboDaoProvider.get(), (DaoProvider)this.comboV2DaoProvider.get(), (DaoProvider)this.sectionDaoProvider.get(), (DaoProvider)this.subcategoryDaoProvider.get(), (DaoProvider)this.cafeDaoProvider.get(), (DaoProvider)this.productOptionDaoProvider.get(), (DaoProvider)this.pickupDaoProvider.get(), (DaoProvider)this.hoursDaoProvider.get(), (DaoProvider)this.featureDaoProvider.get(), (DaoProvider)this.detailsDaoProvider.get(), (DaoProvider)this.promotionDaoProvider.get(), (DaoProvider)this.productDaoProvider.get(), (DaoProvider)this.loyaltyDaoProvider.get(), (DaoProvider)this.giftCardDaoProvider.get(), (DaoProvider)this.orderDaoProvider.get(), (DaoProvider)this.addressDaoProvider.get(), (DaoProvider)this.userDaoProvider.get());
    }
}
