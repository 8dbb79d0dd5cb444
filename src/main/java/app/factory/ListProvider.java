/*
 * Puts the DAO from ContextServiceProvider in a new SideItemAllergensInfoPersister on every get().
 * MenuProvider uses it to assemble the side-item allergen persister.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.ContextServiceProvider;
import inject.Provider2;

public final class ListProvider implements Provider2 {
  public final ContextServiceProvider listSource;

  public ListProvider(ContextServiceProvider listSource) {
    this.listSource = listSource;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) listSource.get();
    return new SideItemAllergensPersister.SideItemAllergensInfoPersister(dao);
  }
}
