// Stands in for Compose UI's semantics helpers under their shrunk names.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

/** semantics / clearAndSetSemantics in compiled form. */
object s_2 {
    /** clearAndSetSemantics(modifier, properties) */
    @JvmStatic
    fun b(modifier: Modifier, properties: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val block = properties as (SemanticsPropertyReceiver) -> Any?
        return modifier.then(SemanticsModifierElement(false) { block(this) })
    }

    /** semantics(modifier, mergeDescendants, properties) */
    @JvmStatic
    fun c(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val block = properties as (SemanticsPropertyReceiver) -> Any?
        return modifier.then(SemanticsModifierElement(mergeDescendants) { block(this) })
    }
}

/** Semantics property setters in compiled form. */
object e0_2 {
    @JvmStatic fun c(receiver: SemanticsPropertyReceiver, vararg a: Any?) {
        receiver.values["c"] = a.firstOrNull()
    }

    @JvmStatic fun d(receiver: SemanticsPropertyReceiver, vararg a: Any?) {
        receiver.values["d"] = a.firstOrNull()
    }

    /** contentDescription */
    @JvmStatic fun g(receiver: SemanticsPropertyReceiver, description: String?) {
        receiver.values[SemanticsProperties.ContentDescription.name] = description
    }

    /** liveRegion / role and similar kinds */
    @JvmStatic fun h(receiver: SemanticsPropertyReceiver, value: Any?) {
        receiver.values["h"] = value
    }

    /** role (a kind number) */
    @JvmStatic fun j(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.values["Role"] = role
    }

    /** text */
    @JvmStatic fun l(receiver: SemanticsPropertyReceiver, text: Any?) {
        receiver.values[SemanticsProperties.Text.name] = text
    }

    /** heading */
    @JvmStatic fun n(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

/** semantics under its public file name. */
object SemanticsModifierKt {
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier = s_2.c(modifier, mergeDescendants, properties)
    @JvmStatic fun c(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier = s_2.c(modifier, mergeDescendants, properties)
    @JvmStatic fun b(modifier: Modifier, properties: Function1<*, *>): Modifier = s_2.b(modifier, properties)
}

/** ProgressBarRangeInfo under its shrunk name: the [current] value within [range]. */
data class j_2(val current: Float, val range: ClosedFloatingPointRange<Float>)

/** Semantics property keys under their shrunk names: d_4 = the progress range, c_5 = the content description. */
object a0_2 {
    @JvmField val d_4 = SemanticsPropertyKey<j_2>("ProgressBarRangeInfo")
    @JvmField val c_5 = SemanticsPropertyKey<String>(SemanticsProperties.ContentDescription.name)
}
