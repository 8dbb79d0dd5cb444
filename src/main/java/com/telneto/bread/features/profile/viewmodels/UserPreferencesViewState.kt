/*
 * Holds one preference row: a name, a code and a mutable check state.
 */
package com.telneto.bread.features.profile.viewmodels

data class UserPreferencesViewState(val name: String = "", val code: Int = 0, var isChecked: Boolean = false)
