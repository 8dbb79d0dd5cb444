/*
 * Wraps an optional zero-argument callback in a Function0 whose behaviour is fixed by the integer
 * variant given at construction. Every variant except 2 runs the callback directly; most then
 * return Unit, variants 3 and 4 return true, and variant 2 instead hands the callback to d_2 and
 * returns its result. Variant 12 posts a BusEvent through EnforcerProvider before the callback,
 * and variants 26 and 27 set LoginSession.loggedIn to false or true first. A variant number
 * outside the listed cases behaves like the plain run-and-return-Unit cases.
 */
package app.ui.text

import androidx.compose.foundation.pager.d_2
import app.events2.RefreshEvent as BusEvent
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.views.LoginSession

/**
 * Needed for the cast in variant 2, which the compiler cannot check against the generic return
 * type.
 */
@Suppress("UNCHECKED_CAST")
class CallbackInvoker(
     val variant: Int, val callback: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Every variant except 1 dereferences callback with !!, so a null callback throws
                // NullPointerException in those branches.
                callback!!.invoke()
                return Unit
            }
            1 -> {
                // Only this variant tolerates a missing callback.
                val action = callback
                if (action != null) {
                    action.invoke()
                }
                return Unit
            }
            2 -> {
                // Generic types are erased, so this cast checks only that callback is a Function0
                // and throws on null; its Int return type is not verified here.
                return d_2(0, 0.0f, callback as () -> Int)
            }
            3 -> {
                callback!!.invoke()
                // Variants 3 and 4 report true instead of Unit after running the callback.
                return true
            }
            4 -> {
                callback!!.invoke()
                return true
            }
            5 -> {
                callback!!.invoke()
                return Unit
            }
            6 -> {
                callback!!.invoke()
                return Unit
            }
            7 -> {
                callback!!.invoke()
                return Unit
            }
            8 -> {
                callback!!.invoke()
                return Unit
            }
            9 -> {
                callback!!.invoke()
                return Unit
            }
            10 -> {
                callback!!.invoke()
                return Unit
            }
            11 -> {
                callback!!.invoke()
                return Unit
            }
            12 -> {
                val companion = BaseLoginActivity.Companion
                // The event is posted before the callback runs, so any work in the callback
                // happens after the post.
                EnforcerProvider.getInstance().post(BusEvent())
                callback!!.invoke()
                return Unit
            }
            13 -> {
                callback!!.invoke()
                return Unit
            }
            14 -> {
                callback!!.invoke()
                return Unit
            }
            15 -> {
                callback!!.invoke()
                return Unit
            }
            16 -> {
                callback!!.invoke()
                return Unit
            }
            17 -> {
                callback!!.invoke()
                return Unit
            }
            18 -> {
                callback!!.invoke()
                return Unit
            }
            19 -> {
                callback!!.invoke()
                return Unit
            }
            20 -> {
                val modalController = ModalController
                callback!!.invoke()
                return Unit
            }
            21 -> {
                callback!!.invoke()
                return Unit
            }
            22 -> {
                callback!!.invoke()
                return Unit
            }
            23 -> {
                callback!!.invoke()
                return Unit
            }
            24 -> {
                callback!!.invoke()
                return Unit
            }
            25 -> {
                callback!!.invoke()
                return Unit
            }
            26 -> {
                val loginSession = LoginSession.instance
                loginSession.javaClass
                // The flag is cleared before the callback runs, so the callback already sees
                // loggedIn as false; variant 27 mirrors this with true.
                LoginSession.loggedIn = false
                callback!!.invoke()
                return Unit
            }
            27 -> {
                val loginSession = LoginSession.instance
                loginSession.javaClass
                LoginSession.loggedIn = true
                callback!!.invoke()
                return Unit
            }
            28 -> {
                callback!!.invoke()
                return Unit
            }
            else -> {
                // For example, variant 29 or -1 lands here and just runs the callback and returns
                // Unit.
                callback!!.invoke()
                return Unit
            }
        }
    }
}
