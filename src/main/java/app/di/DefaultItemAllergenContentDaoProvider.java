/*
 * Supplies the DAO for OptSetDefaultItem.DefaultItemAllergenContent: get() reads the Context from
 * the CommonProvider's component and hands it to provideDefaultItemAllergenContentDao.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import uj.e_2;
import dagger.internal.Preconditions;

public final class DefaultItemAllergenContentDaoProvider implements e_2 {
	
	public final DatabaseModule module;
	
	public final CommonProvider source;
	
	public DefaultItemAllergenContentDaoProvider(final DatabaseModule module,
		  final CommonProvider source) {
		this.module = module;
		this.source = source;
	}
	
	@Override
	public final Object get() {
		
		final Context context = CommonProvider.provideContext(this.source.component);
		final DaoProvider dao =
			  this.module.provideDefaultItemAllergenContentDao(context);
		// Dagger's check throws NullPointerException if the module returned null; nothing is
		// cached, so every get() builds a new DaoProvider.
		Preconditions.checkNotNullFromProvides(dao);
		return dao;
	}
}
