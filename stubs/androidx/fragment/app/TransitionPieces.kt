// Stand-in for the fragment library's transition internals under their shrunk names: o2_2 = a transition's
// fragment info (c = the fragment), r_2 = the animation info of a transition (o = whether it pops,
// n = the shared element views by name), b2_2 = FragmentTransition (a = tell the shared-element callbacks),
// i2_2 = FragmentTransitionImpl (j = a view's bounds on screen), h_2 = a container's special effect
// (c = its info, whose operation a completes it with c).
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** The fragment a transition moves. */
open class o2_2(@JvmField val c: Fragment?)

/** A transition's animation info. */
open class r_2(@JvmField val o: Boolean = false, @JvmField val n: Map<String, View> = emptyMap())

/** Fragment transitions. */
object b2_2 {
    /**
     * Tells the shared-element callbacks of [inFragment] and [outFragment] that [sharedElements] start or end;
     * the stand-in fragments carry no shared-element callbacks, so there is no one to tell.
     */
    @JvmStatic
    fun a(inFragment: Fragment?, outFragment: Fragment?, isPop: Boolean, sharedElements: Map<String, View>) {}
}

/** Transition helpers. */
object i2_2 {
    /** Puts [view]'s bounds on screen into [rect]; a null view leaves it as it is. */
    @JvmStatic
    fun j(rect: Rect, view: View?) {
        if (view == null) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}

/** A container operation: c marks [effect] as done. */
open class SpecialEffectsOperation {
    @JvmField val completed = ArrayList<Any>()

    fun c(effect: Any) {
        completed.add(effect)
    }
}

/** A special effect's info: [a] is the operation it runs for. */
open class SpecialEffectInfo(@JvmField val a: SpecialEffectsOperation)

/** A special effect run on a container; [c] is its info. */
open class h_2(@JvmField val c: SpecialEffectInfo)
