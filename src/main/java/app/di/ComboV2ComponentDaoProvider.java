/*
 * Supplies the DAO for the nested ComboV2.Component model: get() takes the Context from the
 * CommonProvider's component and passes it to provideComboV2ComponentDao.
 */
package app.di;

import android.content.Context;

import app.data.dao.DaoProvider;
import app.injection.CommonProvider;

import uj.e_2;
import dagger.internal.Preconditions;

public final class ComboV2ComponentDaoProvider implements e_2 {
	
	public final DatabaseModule module;
	
	public final CommonProvider source;
	
	public ComboV2ComponentDaoProvider(final DatabaseModule module, final CommonProvider source) {
		this.module = module;
		this.source = source;
	}
	
	@Override
	public final Object get() {
		
		final Context context = CommonProvider.provideContext(this.source.component);
		final DaoProvider dao = this.module.provideComboV2ComponentDao(context);
		// A null from the module makes Dagger's check throw NullPointerException; otherwise each
		// call returns a new DaoProvider.
		Preconditions.checkNotNullFromProvides(dao);
		return dao;
	}
}
