/*
 * Holds one shared ComposableLambda, deleteCampusCardIcon, that wraps
 * DeleteCampusCardIconContent.instance so every caller gets the same icon lambda.
 */
package com.telneto.bread.features.payment.screens.deletecampuscard;

import lambdas.ComposableLambda;

public final class DeleteCampusCardComposables {
    public static final DeleteCampusCardComposables instance = new DeleteCampusCardComposables();
    public static final ComposableLambda deleteCampusCardIcon = new ComposableLambda(-314308162, DeleteCampusCardIconContent.instance, false);
}
