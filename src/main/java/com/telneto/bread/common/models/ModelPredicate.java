/*
 * Routes a raw Predicate test to one of four static lambda methods on CartItem, Category or
 * OptSet, chosen by the kind fixed at construction.
 */
package com.telneto.bread.common.models;

import java.util.function.Predicate;

public final class ModelPredicate implements Predicate {

  public final int kind;

  public ModelPredicate(int n) {
    this.kind = n;
  }

  @Override
  public final boolean test(Object obj) {
    // Any kind other than 0, 1 or 2 goes to the OptSet i18n check; each branch casts obj, so an
    // argument of the wrong type throws ClassCastException.
    switch (this.kind) {
      case 0:
        return CartItem.isAllergenItem$lambda$14((CartItem) obj);
      case 1:
        return Category.toRowType$lambda$10((String) obj);
      case 2:
        return OptSet.isAllergen$lambda$15((OptSetAllergenData) obj);
      default:
        return OptSet.getI18nAllergenData$lambda$9((OptSetAllergenData) obj);
    }
  }
}
