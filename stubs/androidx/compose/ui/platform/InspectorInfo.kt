// Stands in for Compose UI's inspector hooks (androidx.compose.ui.platform): nothing is inspected.
package androidx.compose.ui.platform

/** The inspector information of a modifier that gives none. */
val NoInspectorInfo: (Any?) -> Unit = {}

/** A modifier's inspector information (InspectorInfo, under its shrunk name): its name [a] and its properties [c]. */
class j5_2 {
    @JvmField var a: String? = null
    @JvmField val c = ValueElementSequence()
}

/** A modifier's inspector properties, by name, in the order they are set. */
class ValueElementSequence {
    private val elements = LinkedHashMap<String, Any?>()

    /** Sets the property [name] to [value]. */
    fun a(value: Any?, name: String) {
        elements[name] = value
    }
}
