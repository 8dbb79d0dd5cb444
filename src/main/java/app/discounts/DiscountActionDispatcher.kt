/*
 * Runs one deferred action over a list of discounts, chosen by kind when invoke is called. Kinds 0
 * through 6 hand the list to helpers imported from com.braze packages and return whatever those
 * return. Any other kind builds a modal with a discounts title, a got_it action and a body made
 * from the list, shows it through ModalController, and returns Unit.
 */
package app.discounts

import androidx.compose.foundation.text.d0_2
import com.braze.communication.f_2
import com.braze.managers.j_2
import com.braze.managers.v0_2
import com.braze.storage.BannersDataStoreProvider
import com.braze.storage.ContentCardsDataStoreProvider
import com.braze.storage.TriggerDataStoreProvider
import com.telneto.bread.R
import com.telneto.bread.common.ComposableSwitchLambda
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.SweetDealSavings
import com.telneto.bread.common.extensions.StringResource
import composition.ComposableLambda

// kind selects which action runs on the wrapped list; the default shows the discounts modal
class DiscountActionDispatcher(@JvmField val kind: Int, @JvmField val discounts: ArrayList<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        // The return type depends on kind: numbered kinds pass the callee's result straight back.
        // For example, kinds 4 and 5 both reach j_2 but call different members.
        when (kind) {
            0 -> return f_2.a(discounts)
            1 -> return BannersDataStoreProvider.d(discounts)
            2 -> return ContentCardsDataStoreProvider.h(discounts)
            3 -> return TriggerDataStoreProvider.a(discounts)
            4 -> return j_2.a(discounts)
            5 -> return j_2.c(discounts)
            6 -> return v0_2.a(discounts)
            else -> {
                val title = StringResource(R.string.discounts)
                val cta = StringResource(R.string.got_it)
                val rows: List<*> = SweetDealSavings.items
                val action = Action(cta, null, ComposableSwitchLambda(20), 2)
                val close = { ComposableSwitchLambda(21).invoke(); Unit }
                val body = d0_2(discounts, 11)
                val content = ComposableLambda(767270024, body, true)
                // Only the title, action, a true flag, the close handler and the content are
                // supplied here; the other positions are null and the trailing 1627 is passed as
                // given.
                val modal = ModalData(null, null, title, null, null, action, null, true, close, null, null, content, 1627)
                val controller = ModalController
                // Showing the modal is the only effect of the default branch, and Unit is returned
                // so invoke still yields a value.
                controller.show(modal)
                return Unit
            }
        }
    }

}
