/*
 * Groups a DAO, the sides, modifier-group and product persisters and a SessionHolder. All are
 * supplied through the @Inject constructor and kept in final fields set once.
 */
package app.factory;

import app.data.dao.DaoProvider;
import javax.inject.Inject;

public class ScreenDependencies {

  public final DaoProvider session;
  public final SidesPersister state;
  public final ModifierGroupPersister router;
  public final ProductPersister store;
  public final SessionHolder holder;

  @Inject
  public ScreenDependencies(
      DaoProvider session,
      SidesPersister state,
      ModifierGroupPersister router,
      ProductPersister store,
      SessionHolder holder) {
    this.session = session;
    this.state = state;
    this.router = router;
    this.store = store;
    this.holder = holder;
  }

}
