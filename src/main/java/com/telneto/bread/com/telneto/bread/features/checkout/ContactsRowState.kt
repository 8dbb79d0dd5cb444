/*
 * Pairs a contact text with the action run when it is clicked.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

data class ContactsData(val contact: String, val onClick: () -> Unit)
