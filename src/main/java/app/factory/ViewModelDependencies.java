/*
 * Bundles a DAO, ten persisters and a TimeProvider, all supplied through the @Inject constructor
 * and stored in final fields. Several field names do not match their types; for example, cache
 * holds a CategoryPersister and api a ComboV2Persister. Go by the declared type when wiring or
 * reading them.
 */
package app.factory;

import app.data.dao.DaoProvider;
import com.telneto.bread.network.utils.TimeProvider;
import javax.inject.Inject;

public class ViewModelDependencies {

  public final DaoProvider session;
  public final CategoryPersister cache;
  public final ComboPersister store;
  public final ComboV2Persister api;
  public final PlacardPersister prefs;
  public final CategoryPlacardPersister logger;
  public final OptSetPersister tracker;
  public final AllergenPersister cartSource;
  public final QuantityRuleSetPersister menuSource;
  public final SelectableAllergenPersister address;
  public final PlacardTagsPersister timeline;
  public final TimeProvider clock;

  /**
   * Each argument is stored unchanged in the field of the same position; the order here is the
   * order the injector must satisfy.
   */
  @Inject
  public ViewModelDependencies(
      DaoProvider session,
      CategoryPersister cache,
      ComboPersister store,
      ComboV2Persister api,
      PlacardPersister prefs,
      CategoryPlacardPersister logger,
      OptSetPersister tracker,
      AllergenPersister cartSource,
      QuantityRuleSetPersister menuSource,
      SelectableAllergenPersister address,
      PlacardTagsPersister timeline,
      TimeProvider clock) {
    this.session = session;
    this.cache = cache;
    this.store = store;
    this.api = api;
    this.prefs = prefs;
    this.logger = logger;
    this.tracker = tracker;
    this.cartSource = cartSource;
    this.menuSource = menuSource;
    this.address = address;
    this.timeline = timeline;
    this.clock = clock;
  }
}
