/*
 * Implements many single-method callback interfaces in one class, with the constructor's kind
 * choosing which branch a shared method runs: kinds 19 to 22 pick a transition listener event in
 * a, 8 to 13 pick a curve in f, 2 to 5 pick a selection rule in e, and 25 picks the messages in
 * logHitResult. The remaining methods ignore kind and return their input, return a constant, or
 * pass straight to a static helper. No state is kept between calls; h writes only into the style
 * scope passed to it.
 */
package androidx.compose.animation.core

import android.content.Context
import android.text.Editable
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.text.selection.h0_2
import androidx.compose.runtime.t3_2
import androidx.compose.ui.graphics.Color
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import app.webview.compat.ResponseDispatcher
import push.TextUnits
import androidx.compose.ui.text.AnnotatedString as PriceText
import textstyle.TextStyleFlag
import tracking.HitCallback
import tracking.ServicesLogger

/**
 * kind is fixed at construction, and every method that switches on it has an else branch, so a
 * kind meant for one method still gives a defined result from the others.
 */
class d0_2(@JvmField val kind: Int) : c0_2, androidx.compose.foundation.style.g_2,
    androidx.compose.foundation.text.selection.i0_2, androidx.compose.runtime.g_2,
    androidx.compose.ui.graphics.colorspace.m_2, t3_2, androidx.compose.ui.text.input.c1_2,
    androidx.transition.y_2, coil.f_2, HitCallback, ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context> {

    override fun a(
        listener: androidx.transition.x_2,
        transition: androidx.transition.s_2,
        refresh: Boolean
    ) {
        // Any kind outside 19 to 22 resumes the listener; only start and end forward the refresh
        // flag.
        when (kind) {
            19 -> listener.onTransitionStart(transition, refresh)
            20 -> listener.onTransitionEnd(transition, refresh)
            21 -> listener.onTransitionCancel(transition)
            22 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    // `a` accumulates group bits; `v` packs several small values into one int.
    fun h(scope: androidx.compose.foundation.style.n_2) {
        // Each field write below is paired with setting a group bit in a: 0x20 for size, spacing,
        // weight, style bits, family and t, and 0x40 for color and the flag bits.
        val size = TextUnits.sp(14)
        val style = scope as androidx.compose.foundation.style.e_2
        style.a = style.a or 0x20
        style.q = size
        val spacing = TextUnits.sp(0)
        style.a = style.a or 0x20
        style.s = spacing
        val color = Color.b
        style.a = style.a or 0x40
        style.m = color
        style.n = null
        val weight = androidx.compose.ui.text.font.k0_2.n
        style.a = style.a or 0x20
        val packed = style.v
        // 0x7fe0000 covers bits 17 to 26, so weight.a is cut to ten bits and placed there, while
        // 0xf801ffff keeps every other bit of v untouched.
        style.v = ((weight.a shl 17) and 0x7fe0000) or (packed and 0xf801ffff.toInt())
        style.a = style.a or 0x20
        // Clears the two lowest bits of v and stores the value 2 in them.
        style.v = (style.v and 3.inv()) or 2
        val fontBits = androidx.compose.ui.text.font.g0_2.e
        style.a = style.a or 0x20
        // The low three bits of fontBits, with bit 3 forced on, land in bits 10 to 13; this is
        // ORed in without a mask, so those bits of v must be clear beforehand.
        style.v = (((fontBits and 7) or 8) shl 10) or style.v
        val family = androidx.compose.ui.text.font.t_2.b
        style.a = style.a or 0x20
        style.o = family
        style.a = style.a or 0x20
        style.t = 0.0f
        val flag = TextStyleFlag.standard
        style.a = style.a or 0x40
        // flag.value with bit 2 forced on is shifted to start at bit 14 and ORed in, again without
        // clearing what was there.
        style.v = ((flag.value or 4) shl 14) or style.v
    }

    override fun d(f: Float): Float {
        return f
    }

    override fun apply(input: CornerSize): CornerSize {
        return MaskableFrameLayout.a(input)
    }

    override fun countLength(char: Editable?): Int {
        return TextInputLayout.b(char)
    }

    override fun extract(context: Context): String? {
        return FirebaseCommonRegistrar.c(context)
    }

    /**
     * Kinds 8 and 9 undo each other: 0.01 in case 9 is below 0.04045, giving 0.07739938 times
     * 0.01, about 0.000774; that value in case 8 is below 0.0031308, so it is divided by
     * 0.07739938 and returns 0.01.
     */
    override fun f(x: Double): Double =
        when (kind) {
            // Inverse of the curve in case 9
            8 -> {
                val magnitude = if (x < 0.0) -x else x
                // copySign restores the sign of x, so the curve is applied to the magnitude and is
                // odd-symmetric around zero.
                Math.copySign(
                    if (magnitude >= 0.0031308049535603718)
                        (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else
                        magnitude / 0.07739938080495357,
                    x
                )
            }
            // Power curve with a linear segment near zero, mirrored for negative input
            9 -> {
                val magnitude = if (x < 0.0) -x else x
                Math.copySign(
                    if (magnitude >= 0.04045)
                        Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else
                        0.07739938080495357 * magnitude,
                    x
                )
            }
            // Kinds 10 to 13 hand x to helpers in g_2 with one of two parameter sets, d or e; any
            // other kind returns x unchanged.
            10 -> androidx.compose.ui.graphics.colorspace.g_2.b(androidx.compose.ui.graphics.colorspace.g_2.d, x)
            11 -> androidx.compose.ui.graphics.colorspace.g_2.a(androidx.compose.ui.graphics.colorspace.g_2.d, x)
            12 -> androidx.compose.ui.graphics.colorspace.g_2.d(androidx.compose.ui.graphics.colorspace.g_2.e, x)
            13 -> androidx.compose.ui.graphics.colorspace.g_2.c(androidx.compose.ui.graphics.colorspace.g_2.e, x)
            else -> x
        }

    override fun b(): Boolean = false

    override fun g(source: PriceText): androidx.compose.ui.text.input.TransformedText {
        // The text is passed through as is, paired with the mapping held in OffsetMapping.b.
        return androidx.compose.ui.text.input.TransformedText(source, androidx.compose.ui.text.input.OffsetMapping.b)
    }

    override fun cancel() {
        androidx.compose.runtime.f_2.a
    }

    override fun e(layout: androidx.compose.foundation.text.selection.j1_2): g0_2 {
        return when (kind) {
            // Kind 2 builds the result from the two positions info.b and info.c looked up through
            // info.a, marking it crossed only when the layout reports CROSSED.
            2 -> {
                val info = layout.c
                g0_2(
                    info.a(info.b),
                    info.a(info.c),
                    layout.a() == androidx.compose.foundation.text.selection.n_2.CROSSED
                )
            }
            3 -> androidx.compose.foundation.text.selection.h1.g(
                h0_2.b.e(layout),
                layout
            )
            // Kinds 4 and 5 differ only in the h0_2 rule passed to h1.d, which is called once for
            // the start handle and once for the end.
            4 -> {
                val crossed = layout.a() == androidx.compose.foundation.text.selection.n_2.CROSSED
                val info = layout.c
                g0_2(
                    androidx.compose.foundation.text.selection.h1.d(info, crossed, true, h0_2.b.a),
                    androidx.compose.foundation.text.selection.h1.d(info, crossed, false, h0_2.b.a),
                    crossed
                )
            }
            5 -> {
                val crossed = layout.a() == androidx.compose.foundation.text.selection.n_2.CROSSED
                val info = layout.c
                g0_2(
                    androidx.compose.foundation.text.selection.h1.d(info, crossed, true, h0_2.a.a),
                    androidx.compose.foundation.text.selection.h1.d(info, crossed, false, h0_2.a.a),
                    crossed
                )
            }
            else -> {
                // layout.b is the selection from before; when there is none, a fresh one is
                // computed from the layout alone.
                var selection = layout.b
                if (selection == null) {
                    selection = h0_2.c.e(layout)
                } else {
                    val info = layout.c
                    val adjustStart = layout.a
                    // `previous` ends up holding the old value of the handle being adjusted
                    var previous = selection.b
                    var start = selection.a
                    val adjusted: androidx.compose.foundation.text.selection.f0_2
                    val newEnd: androidx.compose.foundation.text.selection.f0_2
                    // layout.a chooses which handle moves; only that handle goes through h1.c and
                    // the other is kept as it was.
                    if (adjustStart) {
                        adjusted = androidx.compose.foundation.text.selection.h1.c(layout, info, start)
                        newEnd = previous
                        previous = start
                        start = adjusted
                    } else {
                        adjusted = androidx.compose.foundation.text.selection.h1.c(layout, info, previous)
                        newEnd = adjusted
                    }

                    // When the moved handle lands where it already was, the previous selection is
                    // returned unchanged and h1.g is skipped.
                    if (adjusted != previous) {
                        // A COLLAPSED layout still counts as crossed when the start's b value
                        // exceeds the new end's, for example start 7 against end 3.
                        val crossed = layout.a() == androidx.compose.foundation.text.selection.n_2.CROSSED ||
                            (layout.a() == androidx.compose.foundation.text.selection.n_2.COLLAPSED && start.b > newEnd.b)
                        selection = androidx.compose.foundation.text.selection.h1.g(
                            g0_2(start, newEnd, crossed),
                            layout
                        )
                    }
                }
                selection
            }
        }
    }

    override fun logHitResult(json: ResponseDispatcher?) {
        when (kind) {
            // A null response is ignored with no log; kind 25 and every other kind differ only in
            // their message text.
            25 -> if (json != null) {
                if (json.getResponseCode2() == 200) {
                    ServicesLogger.log("Successfully forwarded 'dest'.")
                } else {
                    ServicesLogger.log(
                        "Failed to process dest - connection status \"%s\".",
                            json.getResponseCode2()
                        )
                }
                // Streams are closed after logging on both the success and failure paths, so the
                // code is read before the close.
                json.closeStreams()
            }
            else -> if (json != null) {
                if (json.getResponseCode2() == 200) {
                    ServicesLogger.log("Successfully sent the optOut hit.")
                } else {
                    ServicesLogger.log(
                        "Failed to send the optOut hit with connection status (%s).", json.getResponseCode2())
                }
                json.closeStreams()
            }
        }
    }
}
