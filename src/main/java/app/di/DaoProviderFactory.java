/*
 * Serves many DAO types through one provider class: each instance is fixed to an integer index at
 * construction, and get() maps that index to one DatabaseModule factory method. Every call fetches
 * the Context from the CommonProvider's component, builds a fresh DaoProvider through the module
 * and returns it. Indexes 0 to 28 each name one model DAO; every other value falls through to the
 * QuantityRuleSet DAO.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import uj.e_2;
import dagger.internal.Preconditions;

public final class DaoProviderFactory implements e_2 {
	
	/**
	 * Supplies every DAO this factory returns; get() only chooses which of its methods to call.
	 */
	public final DatabaseModule module;
	
	/**
	 * Only its component field is read, to obtain the Context each DAO is built with.
	 */
	public final CommonProvider source;
	
	/**
	 * Chooses the DAO type for this instance; it never changes after construction, so one factory
	 * always yields the same kind of DAO.
	 */
	public final int switchIndex;
	
	/**
	 * Arguments are stored as given with no range check on switchIndex; an unexpected index only
	 * shows up in get() as the default branch.
	 */
	public DaoProviderFactory(final DatabaseModule module, final CommonProvider source, final int switchIndex) {
		this.switchIndex = switchIndex;
		this.module = module;
		this.source = source;
	}
	
	/**
	 * No caching: two get() calls on an instance with index 5 return two distinct Category DAO
	 * wrappers from two provideCategoryDao calls.
	 */
	@Override
	public final Object get() {
		// The index selects which module factory method supplies the DAO.
		switch (this.switchIndex) {
			case 0: {
				// The Context is fetched on every get() call, not at construction, so it always
				// comes from the component's current provideContext result.
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideProteinUpsellDao(context);
				// Every branch passes the result through checkNotNullFromProvides before returning it, keeping the
				// branches identical apart from the module method.
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// Example: new DaoProviderFactory(module, source, 1).get() runs only this case and
			// returns the Allergen DAO.
			case 1: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideAllergenDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// CafeDetailsContent sits at 2, before Cafe at 3, so the numbering is not strictly
			// alphabetical; check the case list, not the name, before picking an index.
			case 2: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideCafeDetailsContentDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 3: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideCafeDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 4: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideCafeLargeOrderMinLeadTimeDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// Indexes 5 and 6 are Category and CategoryPlacard; CategoryPlacard is its own model,
			// distinct from Placard at 24.
			case 5: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideCategoryDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 6: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideCategoryPlacardDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 7: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideComboDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// Combo at 7 and ComboV2 at 8 are separate models with separate DAOs; passing 7 where
			// ComboV2 data is wanted returns the Combo DAO.
			case 8: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideComboV2Dao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 9: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao =
					  this.module.provideCustomCafePickupContentDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 10: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao =
					  this.module.provideCustomizationInformationDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 11: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideDayOffsetDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 12: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideEntreeToComboDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 13: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideFavoriteCafeDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 14: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideFeatureDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// Menu at 15 and ModifierGroup at 16 follow Feature at 14; no number is skipped, so
			// cases 0 to 28 form one contiguous range.
			case 15: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideMenuDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 16: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideModifierGroupDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// ModifierItemAllergens takes 17 and ModifierItem 18, so the allergen DAO precedes its
			// base item; swapping the two numbers returns the wrong DAO.
			case 17: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideModifierItemAllergensDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 18: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideModifierItemDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 19: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideNutrientDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// The three OptSet-related DAOs at 20, 21 and 22 come before OptSet at 23; index 23,
			// not 20, yields the OptSet DAO itself.
			case 20: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideOptSetAllergenContentDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 21: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideOptSetAllergenDataDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 22: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideOptSetDefaultItemDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 23: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideOptSetDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 24: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.providePlacardDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 25: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.providePlacardTagDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 26: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideProductDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 27: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideProductItemAllergensDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			case 28: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideProductItemDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
			// Reached for 29 and also for values such as -1 or 30, so an out-of-range index
			// returns a QuantityRuleSet DAO instead of throwing.
			default: {
				final Context context = CommonProvider.provideContext(this.source.component);
				final DaoProvider dao = this.module.provideQuantityRuleSetDao(context);
				Preconditions.checkNotNullFromProvides(dao);
				return dao;
			}
		}
	}
}
