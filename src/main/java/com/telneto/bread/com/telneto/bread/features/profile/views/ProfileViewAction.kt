package com.telneto.bread.com.telneto.bread.features.profile.views

import androidx.lifecycle.viewModelScope
import com.telneto.bread.com.telneto.bread.features.profile.viewmodels.TerminateAccountCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback bound to a [MyInformationFragment].
 *
 * Selectors 0 and 1 pass a back press to the activity's back dispatcher. Any other selector
 * launches [TerminateAccountCoroutine] for the fragment's view model on the IO dispatcher.
 */
class ProfileViewAction(private val fragment: MyInformationFragment, private val selector: Int): ()->Unit {
    /**
     * Selectors 0 and 1 act the same; every other value, including negatives, starts account
     * termination.
     */
    override fun invoke() {
        when(selector) {
            0,1 -> { // back press
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                val vm = fragment.viewModel

                // Runs on the view model's scope, so the work continues past this fragment's view
                // and stops when the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.IO) { TerminateAccountCoroutine(vm)() }
            }
        }
    }
}
