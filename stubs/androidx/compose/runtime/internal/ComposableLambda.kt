// Stands in for Compose's composable lambda holder (androidx.compose.runtime.internal): wraps a compiled
// content lambda (taking the composer and flags) so that it also runs as plain source-level content.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition

/** A compiled content lambda that runs with the current composer whichever way it is called. */
open class ComposableLambda(val key: Int, val tracked: Boolean, val block: Any?) :
    () -> Unit,
    (Any?) -> Unit,
    (Composer, Int) -> Unit,
    (Any?, Composer, Int) -> Unit,
    (Any?, Any?, Composer, Int) -> Unit {

    private fun composer(): Composer = Composition.current ?: error("a composable ran outside a composition")

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (block) {
            is Function0<*> -> block.invoke()
            is Function2<*, *, *> -> (block as Function2<Any?, Any?, Any?>).invoke(composer(), 0)
        }
    }

    /** Content given one value (a scaffold's padding) in source form. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer(), 0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int) {
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, composer, changed)
    }
}

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposableLambda(key, tracked, block)

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposableLambda(key, tracked, block)

/**
 * Compiled content seen as a function of [arity] parameters. A holder above is every arity at once, but Kotlin's
 * function-type checks and casts take it for its lowest (0); these use the plain JVM types instead.
 */
fun isContent(f: Any?, arity: Int): Boolean = when {
    // A holder takes that many parameters when the block it runs does.
    f is ComposableLambda -> isContent(f.block, arity)
    arity == 2 -> Function2::class.java.isInstance(f)
    arity == 3 -> Function3::class.java.isInstance(f)
    else -> false
}

@Suppress("UNCHECKED_CAST")
fun content2(f: Any?): Function2<Any?, Any?, Any?> = (Function2::class.java as Class<Function2<Any?, Any?, Any?>>).cast(f)

@Suppress("UNCHECKED_CAST")
fun content3(f: Any?): Function3<Any?, Any?, Any?, Any?> = (Function3::class.java as Class<Function3<Any?, Any?, Any?, Any?>>).cast(f)
