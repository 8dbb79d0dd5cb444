/*
 * Takes one CartItemEnricher by constructor injection and exposes it through a public final field.
 */
package com.telneto.bread.order.model;

import javax.inject.Inject;

public class CartEnrichmentProvider {

    public final CartItemEnricher enricher;

    @Inject
    public CartEnrichmentProvider(CartItemEnricher enricher) {
        this.enricher = enricher;
    }
}
