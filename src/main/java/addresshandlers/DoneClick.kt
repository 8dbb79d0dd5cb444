package addresshandlers

import androidx.compose.runtime.MutableState
import com.telneto.bread.views.AddEditAddressState

/**
 * The delivery-address form's Done button (kind 6): shows the phone number's error from now on
 * ([errorHidden] false) and runs the state's done action only when the phone has 10 digits or more.
 */
class DoneClick(
    private val kind: Int,
    private val errorHidden: MutableState<*>,
    private val viewState: AddEditAddressState,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (errorHidden as MutableState<Boolean>).value = false
        if (viewState.phoneEntry.value.length >= 10) {
            viewState.onDonePressed()
        }
    }
}
