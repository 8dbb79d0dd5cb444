/*
 * Holds a selection as a start anchor, an end anchor and a handles-crossed flag, with equality,
 * hashing and the string form all covering those three fields; the companion copies a selection
 * while swapping in chosen anchors.
 */
package androidx.compose.foundation.text.selection

import android.support.v4.media.session.a_2

class g0_2(
    @JvmField val a: f0_2,
    @JvmField val b: f0_2,
    @JvmField val c: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is g0_2) {
            return false
        }
        if (a != other.a) {
            return false
        }
        if (b != other.b) {
            return false
        }
        return c == other.c
    }

    override fun hashCode(): Int {
        // Fields are folded in order a, b, c with multiplier 31, so equal selections always hash
        // equally.
        var result = a.hashCode() * 31
        result = (b.hashCode() + result) * 31
        return c.hashCode() + result
    }

    override fun toString(): String =
        a_2.u(
            StringBuilder("Selection(start=").append(a).append(", end=")
                .append(b).append(", handlesCrossed="),
            c,
            ')'
        )

    companion object {
        // Copies a selection; bit 1 of the mask keeps the old start, bit 2 the old end
        @JvmStatic
        fun a(selection: g0_2, start: f0_2?, end: f0_2?, handlesCrossed: Boolean, mask: Int): g0_2 {
            // With mask 3 both old anchors are kept and the passed ones may be null; with mask 0 a
            // null start or end throws here.
            val newStart = if ((mask and 1) != 0) selection.a else start!!
            val newEnd = if ((mask and 2) != 0) selection.b else end!!
            return g0_2(newStart, newEnd, handlesCrossed)
        }
    }
}
