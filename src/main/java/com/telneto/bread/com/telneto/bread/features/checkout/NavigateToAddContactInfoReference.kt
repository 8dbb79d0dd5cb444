/*
 * Opens CheckoutDrawerInfoActivity prefilled with contact details and flagged as coming from the
 * checkout drawer and the payments screen. Each field prefers the repository's saved contact info.
 * It then falls back to the account store for the names and email, or to the cart customer's
 * contact number for the phone, and finally to an empty string.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.CheckoutDrawerInfoActivity

class NavigateToAddContactInfoReference(
	private val receiver: CheckoutViewModel
) : Function0<Unit> {
	override fun invoke() {
		// contactInfo() is queried again for each field, and a null result sends every field to
		// its fallback.
		var firstName = receiver.repo.contactInfo()?.firstName;
		if (firstName == null) {
			firstName = receiver.telnetoAccountManager.accountStore.getFirstName() ?: "";
		}
		var lastName = receiver.repo.contactInfo()?.lastName;
		if (lastName == null) {
			lastName = receiver.telnetoAccountManager.accountStore.getLastName() ?: "";
		}
		var email = receiver.repo.contactInfo()?.email;
		if (email == null) {
			email = receiver.telnetoAccountManager.accountStore.getEmail() ?: "";
		}
		var cartMobile = receiver.repo.contactInfo()?.phoneNumber;
		if (cartMobile == null) {
			cartMobile = receiver.cartModel.customer?.contactNumber ?: "";
		}
		var extension = receiver.repo.contactInfo()?.extension;
		if (extension == null) {
			extension = "";
		}
		val extras = mutableMapOf(
				Pair("EXTRA_FIRST_NAME", firstName),
				Pair("EXTRA_LAST_NAME", lastName),
				Pair("EXTRA_EMAIL", email),
				Pair("EXTRA_PHONE_NUMBER", cartMobile),
				Pair("EXTRA_EXTENSION", extension),
				Pair("FROM_CHECKOUT_DRAWER", true),
				Pair("CHECKOUT_DRAWER_BUNDLE", "CHECKOUT_DRAWER_CONTACT"),
				Pair("FROM_PAYMENTS_SCREEN", true)
		);
		receiver.navigationChannel.onNavigationData(NavigationData(CheckoutDrawerInfoActivity::class.java, extras = extras));
	}
}
