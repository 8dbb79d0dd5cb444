/*
 * Finds the Compose composition attached to an Android View by reflection, and from it the
 * composer and that composer's parent Recomposer. The lookup starts at the view's private
 * mKeyedTags sparse array and takes the first Composition stored among those tags. A
 * WrappedComposition is then replaced by its original, the composer field is read as declared on
 * CompositionImpl, and finally the composer's parentContext is read. The last two steps use safe
 * casts, so a value of the wrong type there becomes null.
 */
package com.lanvotro.instrument.internal

import android.util.SparseArray
import android.view.View
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition

object ComposeViewLookup {

    @JvmStatic
    fun findRecomposer(view: View): Recomposer? {
        // The parentContext is cast with as?, so a composer whose parent context is not a
        // Recomposer yields null rather than an error.
        return ReflectionUtil.getField(
            findComposer(unwrapComposition(findCompositionInTags(findKeyedTags(view)))),
            "parentContext"
        ) as? Recomposer
    }

    @JvmStatic
    fun findComposer(composition: Composition?): Composer? {
        if (composition == null) {
            return null
        }
        return ReflectionUtil.getFieldIn(
            composition, CompositionImpl::class.java,
            "composer"
        ) as? Composer
    }

    @JvmStatic
    fun findCompositionFor(view: View): Composition? {
        return unwrapComposition(findCompositionInTags(findKeyedTags(view)))
    }

    private fun findKeyedTags(view: View): SparseArray<*>? {
        return ReflectionUtil.getFieldIn(
            view, View::class.java,
            "mKeyedTags"
        ) as SparseArray<*>?
    }

    /**
     * Returns the first Composition found among the tag values in index order, or null.
     */
    private fun findCompositionInTags(tags: SparseArray<*>?): Composition? {
        if (tags != null) {
            for (i in 0 until tags.size()) {
                val tag = tags.valueAt(i)
                if (tag is Composition) {
                    return tag
                }
            }
        }
        return null
    }

    private fun unwrapComposition(composition: Composition?): Composition? {
        if (composition != null) {
            // This matches on the simple class name only, so any class named WrappedComposition is
            // unwrapped through its original field; every other composition is returned unchanged.
            return if (composition.javaClass.simpleName == "WrappedComposition") {
                ReflectionUtil.getField(
                    composition,
                    "original"
                ) as Composition?
            } else {
                composition
            }
        }
        return null
    }
}
