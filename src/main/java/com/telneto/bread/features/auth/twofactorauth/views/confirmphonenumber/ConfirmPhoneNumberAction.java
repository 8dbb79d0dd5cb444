/*
 * An empty marker interface that Back and Dismiss implement, adding no methods.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

public interface ConfirmPhoneNumberAction {
}
