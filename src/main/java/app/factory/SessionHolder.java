/*
 * Keeps the injected DAO in a final field.
 */
package app.factory;

import app.data.dao.DaoProvider;
import javax.inject.Inject;

public class SessionHolder {
  public final DaoProvider session;

  @Inject
  public SessionHolder(DaoProvider session) {
    this.session = session;
  }
}
