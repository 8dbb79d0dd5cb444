/*
 * Combines the SwitchServiceProvider DAO with the info persister from ListProvider into a new
 * SideItemAllergensPersister on each get().
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.SwitchServiceProvider;
import inject.Provider2;

public final class MenuProvider implements Provider2 {
  public final SwitchServiceProvider sessionProvider;

  public final ListProvider menuSource;

  public MenuProvider(SwitchServiceProvider sessionProvider, ListProvider menuSource) {
    this.sessionProvider = sessionProvider;
    this.menuSource = menuSource;
  }

  @Override
  public final Object get() {
    // This DAO and the one inside the info persister come from different providers,
    // SwitchServiceProvider and ContextServiceProvider.
    DaoProvider dao = (DaoProvider) sessionProvider.get();
    SideItemAllergensPersister.SideItemAllergensInfoPersister infoPersister = (SideItemAllergensPersister.SideItemAllergensInfoPersister) menuSource.get();
    return new SideItemAllergensPersister(dao, infoPersister);
  }
}
