/*
 * Shared body with no content of its own. It calls composer.D() only when the flags masked with 11
 * equal 2 and composer.w() is true, then returns Unit. It is wrapped as
 * ComposableLambdas.emptyLambda.
 */
package subscription.upsell;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyLambda implements Function2 {
  public static final EmptyLambda instance = new EmptyLambda();

  @Override
  public Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
      composer.D();
    }
    return Unit.INSTANCE;
  }
}
