/*
 * Runs one of three bodies picked by a, and each body casts its four arguments and the captured b
 * to the types it needs. Body 0 adjusts the incoming int flags from the scope, then either runs
 * the captured content lambda or calls D. Body 1 feeds a region code from a user into the
 * receiver's idUpdates. Any other a resolves font arguments to an Android Typeface.
 */
package androidx.compose.foundation.lazy

import android.graphics.Typeface
import androidx.compose.foundation.gestures.r0_2
import androidx.compose.runtime.b2_2
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.d1_2
import androidx.compose.ui.text.font.k0_2
import com.telneto.bread.common.managers.radar.AppRadarReceiver
import dk.j1_2

/**
 * Four-argument lambda bodies merged into one class; [a] selects the body and [b] holds the
 * captured object.
 */
class i_2(o: Any?, i: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField val a: Int = i
    @JvmField val b: Any? = o

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val captured = this.b
        return when (this.a) {
            0 -> {
                val scope = p1 as c_2
                val composer = p3 as androidx.compose.runtime.Composer
                var flags = p4 as Int
                // If flags has neither bit 2 nor bit 4 set, one of them is added: flags 0 becomes
                // 4 when V(scope) is true and 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.V(scope)) 4 else 2)
                }
                // For flags 4, the value 4 and 0x83 is 0, so the second argument to M is true; for
                // flags 130 it is false.
                if (composer.M(1 and flags, (flags and 0x83) != 130)) {
                    val composerMarker: b2_2 = androidx.compose.runtime.q_2.a
                    (captured as r1.o_2).invoke(scope, composer, flags and 0xe)
                } else {
                    composer.D()
                }
                Unit
            }
            1 -> {
                val user = p4 as j1_2?
                val stability = AppRadarReceiver.stability
                val receiver = captured as AppRadarReceiver
                if (user != null) {
                    val region = user.g
                    if (region != null) {
                        val text: String = region.b
                        // Empty text counts as no code and falls through to the Radar call.
                        val code = if (text.length == 0) null else text
                        if (code != null) {
                            // toIntOrNull turns "42" into 42 and a non-numeric code into null, and
                            // the method returns here in both cases.
                            receiver.idUpdates.update(code.toIntOrNull())
                            return Unit
                        }
                    }
                }
                // No usable code on the user: hand the receiver over to the Radar SDK instead.
                val callback = r0_2(receiver, 6)
                io.radar.sdk.Radar.l(callback)
                Unit
            }
            else -> {
                val family = p1 as androidx.compose.ui.text.font.t_2
                val weight = p2 as k0_2
                val style = p3 as androidx.compose.ui.text.font.e0_2
                val synthesis = p4 as androidx.compose.ui.text.font.g0_2
                val intrinsics = captured as q2.d_2
                val resolver = intrinsics.e
                val styleValue = style.a
                val synthesisValue = synthesis.a
                val result: d1_2 = (resolver as androidx.compose.ui.text.font.u_2).b(family, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // A c1_2 result already holds the Typeface in a. Any other result is wrapped
                // together with the previous j in a new f6.l_2, which is stored back into j, and
                // the Typeface then comes from its d.
                if (result !is c1_2) {
                    // Track the resolved result so later changes can be noticed.
                    val tracker = f6.l_2(result, intrinsics.j)
                    intrinsics.j = tracker
                    typeface = tracker.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                typeface
            }
        }
    }
}
