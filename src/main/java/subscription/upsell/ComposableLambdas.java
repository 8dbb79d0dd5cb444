/*
 * Builds two o_2 wrappers once, at class load. checkmarkLambda wraps CheckmarkIconLambda.instance
 * with 1539537120, and emptyLambda wraps EmptyLambda.instance with 1425127593; both pass false as
 * the third argument.
 */
package subscription.upsell;

import r1.o_2;

public final class ComposableLambdas {
  public static final ComposableLambdas instance = new ComposableLambdas();
  public static final o_2 checkmarkLambda;
  public static final o_2 emptyLambda;

  static {
    CheckmarkIconLambda i = CheckmarkIconLambda.instance;
    checkmarkLambda = new o_2(1539537120, i, false);
    EmptyLambda i2 = EmptyLambda.instance;
    emptyLambda = new o_2(1425127593, i2, false);
  }

}
