// Stands in for Compose's node updater under its shrunk name (android.support.v4.media.session.b_2):
// compiled layouts call it to apply a setter to the node being emitted.
package android.support.v4.media.session

import androidx.compose.runtime.Composer

object b_2 {
    /** Updater.set: applies [setter] to the current node with [value]. */
    @JvmStatic
    fun P(composer: Composer, value: Any?, setter: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (setter as Function2<Any?, Any?, Any?>).invoke(composer.currentNode, value)
    }

    /** Updater.init / reconcile: runs [block] on the current node. */
    @JvmStatic
    fun K(composer: Composer, block: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (block) {
            is Function1<*, *> -> (block as Function1<Any?, Any?>).invoke(composer.currentNode)
            is Function2<*, *, *> -> (block as Function2<Any?, Any?, Any?>).invoke(composer.currentNode, Unit)
        }
    }
}
