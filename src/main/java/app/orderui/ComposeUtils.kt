package app.orderui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Compose helpers the app's composables and view models share: snapshot states, the changed flags a
 * restarted composable passes on, and the errors compiled composables raise when the composer is
 * not the one they expect.
 */
object ComposeUtils {
    /** The changed flags a restarted group passes on to its composable again. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun updateFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun adjustChangedFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun normalizeChangedFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun withChangedFlag(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun resolveResId(flags: Int): Int = updateChangedFlags(flags)

    /** A snapshot state holding [value]: compositions that read it run again when it is set. */
    @JvmStatic
    fun <T> mutableStateOf(value: T): n2_2<T> = androidx.compose.runtime.mutableStateOf(value) as n2_2<T>

    @JvmStatic
    fun <T> createState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> createMutableState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> getMutableState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> stateOf(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> toState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun mutableBooleanState(value: Boolean): n2_2<Boolean> = mutableStateOf(value)

    @JvmStatic
    fun booleanState(value: Boolean): n2_2<Boolean> = mutableStateOf(value)

    /** The flow's current value as a state that follows the flow. */
    @JvmStatic
    @JvmOverloads
    fun <T> collectAsState(uiStateFlow: StateFlow<T>, composer: Composer? = null, changed: Int = 0): State<T> =
        uiStateFlow.collectAsState()

    /** A flow of what [block] reads, emitted again whenever it changes. */
    @JvmStatic
    fun <T> observeAsFlow(block: () -> T): Flow<T> = snapshotFlow(block)

    /** A copy of [items] that later changes to the source don't reach. */
    @JvmStatic
    fun <T> toImmutableList(items: Iterable<T>?): List<T> = items?.toList().orEmpty()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** Font(resId, weight, style) in compiled form: [mask] bit 2 leaves the style at Normal. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight, style: Int, mask: Int): Font =
        Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle(style))

    /** Compiled composables call these when the composer's applier or state is not the expected one. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    @JvmStatic
    fun reportInvalidApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun throwInvalidApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun reportMissingApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun throwComposeError(): Nothing = invalidApplier()

    @JvmStatic
    fun composerMissing(): Nothing = throw IllegalStateException("No composer")

    @JvmStatic
    fun throwMissingComposer(): Nothing = composerMissing()

    @JvmStatic
    fun reportInvalidState(): Nothing = throw IllegalStateException("Invalid composition state")

    @JvmStatic
    fun throwIllegalState(): Nothing = reportInvalidState()
}
