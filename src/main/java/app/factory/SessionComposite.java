/*
 * Builds a ComboV2ComponentPersister on each get() from three sources. They are the
 * ComboV2ComponentDaoProvider DAO, the ComboV2ItemPersister made by HostProvider, and a
 * SideItemPersister from a SwitchingProvider.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.ComboV2ComponentDaoProvider;
import app.injection.SwitchingProvider;
import inject.Provider2;

public final class SessionComposite implements Provider2 {
  public final ComboV2ComponentDaoProvider sessionProvider;

  public final HostProvider hostProvider;

  public final SwitchingProvider configProvider;

  public SessionComposite(ComboV2ComponentDaoProvider sessionProvider,
      HostProvider hostProvider, SwitchingProvider configProvider) {
    this.sessionProvider = sessionProvider;
    this.hostProvider = hostProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sessionProvider.get();
    ComboV2ItemPersister itemPersister = (ComboV2ItemPersister) hostProvider.get();
    // The cast requires this SwitchingProvider to yield a SideItemPersister; any other type throws
    // a ClassCastException here.
    SideItemPersister sidePersister = (SideItemPersister) configProvider.get();
    return new ComboV2ComponentPersister(dao, itemPersister, sidePersister);
  }
}
