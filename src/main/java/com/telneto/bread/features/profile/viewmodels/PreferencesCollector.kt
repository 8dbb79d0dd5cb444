/*
 * Collects result states from the preferences flow and applies them to a
 * ProfilePreferencesViewModel. Kind 0 takes ResultState<UserPreferences?>. On a success with data,
 * it rebuilds the item list from preferenceNames, marks the user's own preferences as checked,
 * sorts the list and publishes it. Ready and Loading states switch isSaving on the Main
 * dispatcher. Any other kind only switches isSaving. Errors change nothing in either kind.
 */
package com.telneto.bread.features.profile.viewmodels

import com.telneto.bread.common.models.UserPreferences
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreferencesCollector(
    val viewModel: ProfilePreferencesViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // If value is not a ResultState, this cast throws ClassCastException. The type
                // argument itself is not checked.
                val state = value as ResultState<UserPreferences?>
                if (state is SuccessResult) {
                    val prefs = (state as SuccessResult<*>).data as UserPreferences?
                    if (prefs != null) {
                        // The raw model is stored before the list is rebuilt. Null data leaves the
                        // view model untouched.
                        viewModel.userPreferences = prefs
                        // Start from every known preference unchecked, then mark the user's own ones as checked.
                        val viewStates = ProfilePreferencesViewModel.preferenceNames.map { (code, displayName) ->
                            UserPreferencesViewState(displayName as String, code as Int, false)
                        }.toMutableList()
                        viewModel.items = viewStates
                        val items = prefs.getFoodPreferences()
                        // Each user preference first removes the unchecked entry with the same
                        // code, then adds itself as checked.
                        items?.map { preference ->
                            viewModel.items.removeIf { it.code == preference.code }
                            viewModel.items.add(
                                UserPreferencesViewState(preference.displayName, preference.getCode().toInt(), true)
                            )
                        }
                        if (viewModel.items.size > 1) {
                            // False sorts before true, so unchecked items come first, and each
                            // group goes by ascending code. For example, codes 3 unchecked, 1
                            // checked and 2 unchecked become 2, 3, 1.
                            viewModel.items.sortWith(Comparator { a, b ->
                                if (a.isChecked == b.isChecked) {
                                    a.code.compareTo(b.code)
                                } else {
                                    a.isChecked.compareTo(b.isChecked)
                                }
                            })
                        }
                        // selectedPreferences gets the live mutable list, while state gets a copy
                        // made by toList.
                        viewModel.selectedPreferences.value = viewModel.items
                        viewModel.state.value = viewModel.items.toList()
                    }
                } else if (state !is ErrorResult) {
                    if (state is ResultState.Ready) {
                        // isSaving is written on the Main dispatcher. Ready sets it to true and
                        // Loading sets it to false.
                        withContext(Dispatchers.Main) {
                            showSpinnerLambda(viewModel)
                        }
                    } else if (state is ResultState.Loading) {
                        withContext(Dispatchers.Main) {
                            hideSpinnerLambda(viewModel)
                        }
                    }
                }
            }
            else -> {
                // Other kinds expect ResultState<String?> and use it only for the saving flag.
                // Success and error leave the flag unchanged.
                val state = value as ResultState<String?>
                if (state !is SuccessResult && state !is ErrorResult) {
                    if (state is ResultState.Ready) {
                        withContext(Dispatchers.Main) {
                            showSpinnerLambda(viewModel)
                        }
                    } else if (state is ResultState.Loading) {
                        withContext(Dispatchers.Main) {
                            hideProgressLambda(viewModel)
                        }
                    }
                }
            }
        }
    }
}
