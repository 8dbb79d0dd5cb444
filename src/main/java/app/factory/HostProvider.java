/*
 * Wraps the DAO from ComboV2ItemDaoProvider in a new ComboV2ItemPersister on each get().
 * SessionComposite takes this as its combo item persister.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.ComboV2ItemDaoProvider;
import inject.Provider2;

public final class HostProvider implements Provider2 {
  public final ComboV2ItemDaoProvider sessionProvider;

  public HostProvider(ComboV2ItemDaoProvider sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sessionProvider.get();
    return new ComboV2ItemPersister(dao);
  }
}
