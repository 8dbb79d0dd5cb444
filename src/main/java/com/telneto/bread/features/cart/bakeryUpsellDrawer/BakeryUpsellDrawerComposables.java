/*
 * Holds one static ContentLambda, built at class load, that wraps the drawer content singleton
 * with a fixed key and a false flag.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer;

import lambdas.ContentLambda;

public final class BakeryUpsellDrawerComposables {
  public static final BakeryUpsellDrawerComposables Instance = new BakeryUpsellDrawerComposables();

  public static final ContentLambda contentLambda = new ContentLambda(
    1494546427, 
    BakeryUpsellDrawerContent.Instance,
    false);
}
