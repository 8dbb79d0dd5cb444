/*
 * Holds the checkout contact summary as a state flow and fills its dependencies straight from the
 * app's Dagger component when constructed. The summary's click action is a
 * NavigateToAddContactInfoReference bound to this model, and updateContactState rebuilds only the
 * summary text.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import android.content.SharedPreferences
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.order.CartModel as CartViewModel2
import app.auth2.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.di2.DaggerAppComponent
import javax.inject.Inject

class CheckoutViewModel(
	val navigationChannel: NavigationManager
) {
	private val _uiState: MutableStateFlow<ContactsData> = MutableStateFlow(ContactsData("", NavigateToAddContactInfoReference(this)));
	val uiStateFlow: StateFlow<ContactsData> = _uiState.asStateFlow();

	@Inject
	lateinit var telnetoAccountManager: AuthManager

	@Inject
	lateinit var sharedPreferences: SharedPreferences

	@Inject
	lateinit var repo: CartRepository

	@Inject
	lateinit var cartModel: CartViewModel2

	/**
	 * The fields must be assigned before updateContactState runs, since it reads repo, a lateinit
	 * field.
	 */
	init {
		val daggerAppComponent = TelnetoApp.getAppComponent() as DaggerAppComponent;
		this.telnetoAccountManager = daggerAppComponent.telnetoAccountManager.get();
		this.sharedPreferences = daggerAppComponent.createSharedPreferences();
		this.cartModel = daggerAppComponent.cartModel.get();
		this.repo = daggerAppComponent.checkoutViewModelProvider.get();
		this.updateContactState();
	}

	fun updateContactState() {
		// This compare-and-set loop retries if another writer changed the state between the read
		// and the write, and it keeps old.onClick.
		do {
			val old = this._uiState.value;
			val savedInfo = this.repo.contactInfo();
			val instructions = if (savedInfo != null && savedInfo.firstName != null && savedInfo.lastName != null && savedInfo.email != null) {
				"${savedInfo.firstName} ${savedInfo.lastName} \u00b7 ${savedInfo.email}"
			} else {
				""
			}
			val setContactsData = this._uiState;
		} while (!setContactsData.compareAndSet(old, ContactsData(instructions, old.onClick)));
	}
}
