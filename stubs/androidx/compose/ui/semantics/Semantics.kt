// Stands in for Compose UI's semantics (androidx.compose.ui.semantics): the properties a modifier sets,
// which the node tree reads for descriptions, test tags and click actions.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/** A named semantics property. */
class SemanticsPropertyKey<T>(val name: String) {
    operator fun getValue(thisRef: SemanticsPropertyReceiver, property: kotlin.reflect.KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return thisRef.values[name] as T
    }

    operator fun setValue(thisRef: SemanticsPropertyReceiver, property: kotlin.reflect.KProperty<*>, value: T) {
        thisRef.values[name] = value
    }
}

object SemanticsProperties {
    val ContentDescription = SemanticsPropertyKey<List<String>>("ContentDescription")
    val TestTag = SemanticsPropertyKey<String>("TestTag")
    val Text = SemanticsPropertyKey<List<AnnotatedString>>("Text")
    val Role = SemanticsPropertyKey<Role>("Role")
    val StateDescription = SemanticsPropertyKey<String>("StateDescription")
    val Heading = SemanticsPropertyKey<Unit>("Heading")
    val Selected = SemanticsPropertyKey<Boolean>("Selected")
}

/** What a `semantics { }` block writes to. */
open class SemanticsPropertyReceiver {
    val values = LinkedHashMap<String, Any?>()
    var onClickAction: (() -> Unit)? = null

    operator fun <T> set(key: SemanticsPropertyKey<T>, value: T) {
        values[key.name] = value
    }
}

var SemanticsPropertyReceiver.contentDescription: String
    get() = values[SemanticsProperties.ContentDescription.name]?.toString() ?: ""
    set(value) {
        values[SemanticsProperties.ContentDescription.name] = value
    }

var SemanticsPropertyReceiver.testTag: String
    get() = values[SemanticsProperties.TestTag.name]?.toString() ?: ""
    set(value) {
        values[SemanticsProperties.TestTag.name] = value
    }

var SemanticsPropertyReceiver.stateDescription: String
    get() = values[SemanticsProperties.StateDescription.name]?.toString() ?: ""
    set(value) {
        values[SemanticsProperties.StateDescription.name] = value
    }

var SemanticsPropertyReceiver.selected: Boolean
    get() = values[SemanticsProperties.Selected.name] == true
    set(value) {
        values[SemanticsProperties.Selected.name] = value
    }

var SemanticsPropertyReceiver.text: AnnotatedString
    get() = values[SemanticsProperties.Text.name] as? AnnotatedString ?: AnnotatedString("")
    set(value) {
        values[SemanticsProperties.Text.name] = value
    }

var SemanticsPropertyReceiver.isTraversalGroup: Boolean
    get() = values["IsTraversalGroup"] == true
    set(value) {
        values["IsTraversalGroup"] = value
    }

fun SemanticsPropertyReceiver.heading() {
    values[SemanticsProperties.Heading.name] = Unit
}

fun SemanticsPropertyReceiver.invisibleToUser() {
    values["InvisibleToUser"] = Unit
}

fun SemanticsPropertyReceiver.hideFromAccessibility() {
    values["HideFromAccessibility"] = Unit
}

fun SemanticsPropertyReceiver.onClick(label: String? = null, action: (() -> Boolean)?) {
    onClickAction = action?.let { { it(); Unit } }
}

@JvmInline
value class Role private constructor(val value: Int) {
    companion object {
        val Button = Role(0)
        val Checkbox = Role(1)
        val Switch = Role(2)
        val RadioButton = Role(3)
        val Tab = Role(4)
        val Image = Role(5)
    }
}

/** The element `semantics { }` adds. */
class SemanticsModifierElement(
    val mergeDescendants: Boolean,
    val properties: SemanticsPropertyReceiver.() -> Unit
) : Modifier.Element

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    then(SemanticsModifierElement(mergeDescendants, properties))

fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    then(SemanticsModifierElement(false, properties))

fun SemanticsPropertyReceiver.error(description: String) {
    values["Error"] = description
}

// Semantics setters as shrunk extension functions.
fun SemanticsPropertyReceiver.c(value: Any? = null) {
    values["c"] = value
}

/** contentDescription */
fun SemanticsPropertyReceiver.g(description: String) {
    contentDescription = description
}

/** text */
fun SemanticsPropertyReceiver.l(text: Any?) {
    values[SemanticsProperties.Text.name] = text
}

/** heading */
fun SemanticsPropertyReceiver.n() = heading()

var SemanticsPropertyReceiver.testTagsAsResourceId: Boolean
    get() = values["TestTagsAsResourceId"] == true
    set(value) {
        values["TestTagsAsResourceId"] = value
    }

/** An accessibility action with its label. */
class AccessibilityAction<T : Function<Boolean>>(val label: String?, val action: T?)

var SemanticsPropertyReceiver.contentType: androidx.compose.ui.autofill.ContentType
    get() = values["ContentType"] as androidx.compose.ui.autofill.ContentType
    set(value) {
        values["ContentType"] = value
    }

/** The semantics of a layout tree: [a] its root node. */
class SemanticsOwner(private val root: androidx.compose.ui.node.LayoutNode) {
    fun a(): androidx.compose.ui.node.LayoutNode = root
}
