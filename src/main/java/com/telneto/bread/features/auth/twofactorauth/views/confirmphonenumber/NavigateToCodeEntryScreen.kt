/*
 * Action telling the confirm screen to open code entry with the given screen data.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

data class NavigateToCodeEntryScreen(val data: CodeEntryScreenData): ConfirmPhoneNumberAction
