package callbacks

import com.telneto.bread.common.composables.layout.modals.ModalController

/** A modal's secondary (cancel) button: closes the app-wide modal; [mode] 1 is the OTP confirm modal's. */
class SecondaryCtaCallback(private val mode: Int) : () -> Unit {
    override fun invoke() {
        ModalController.dismiss()
    }
}
