/*
 * Wraps a shared Ref.ObjectRef as a no-argument function, so a Braze helper can be passed around
 * and invoked later with that reference.
 */
package app.braze.deferred

import com.braze.Braze
import com.braze.support.ValidationUtils
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

// Calls one of several Braze helpers, picked by index, with the shared reference.
class SwitchedFunction0(val ref: Ref.ObjectRef<*>, val index: Int) : Function0<Any?> {
    public override fun invoke(): Any? =
        when (index) {
            0 -> Braze.B0(ref)
            1 -> Braze.F1(ref)
            2 -> Braze.h(ref)
            3 -> com.braze.storage.p_2.a(ref)
            4 -> com.braze.communication.dust.h_2.a(ref)
            5 -> com.braze.communication.dust.h_2.b(ref)
            6 -> com.braze.communication.dust.i_2.a(ref)
            7 -> com.braze.communication.dust.i_2.b(ref)
            8 -> ValidationUtils.e(ref)
            9 -> WebContentUtils.b(ref)
            10 -> WebContentUtils.i(ref)
            11 -> com.braze.managers.o_2.a(ref)
            12 -> UriUtils.c(ref)
            else -> {
                UriUtils.b(ref)
            }
        }
}
