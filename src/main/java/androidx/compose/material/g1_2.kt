package androidx.compose.material

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import app.activityresult.LauncherLifecycleObserver
import com.telneto.bread.features.menu.combo.ComboViewState
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * A compiled body of the app's under the shrunk name androidx.compose.material.g1_2; [kind] picks the role.
 * Kind 1, rememberLauncher's DisposableEffect (app/activityresult/ActivityResultLauncher.kt): keeps the launcher
 * registered while the composition's lifecycle is started and unregisters it when the effect leaves.
 * Kind 4, the combo screen's list (ComboScreenLayout): one item per product category of the view state (the tabs
 * scroll to a category by its index): the category's name, then its products; a tap on a product hands it to the
 * select handler, which picks it for the combo.
 */
class g1_2 private constructor(private val kind: Int, private val captured: List<Any?>) : (Any?) -> Any? {

    constructor(
        lifecycleOwner: LifecycleOwner,
        launcherRef: Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>,
        registry: ActivityResultRegistry,
        key: String,
        contract: ActivityResultContracts.StartActivityForResult,
        currentOnResult: State<Function1<Any?, Unit>>,
        kind: Int,
    ) : this(kind, listOf(lifecycleOwner, launcherRef, registry, key, contract, currentOnResult))

    constructor(
        viewState: ComboViewState,
        onSelect: (ProductGridItem) -> Unit,
        onItemClear: (Int) -> Unit,
        onSideSelect: () -> Unit,
        scope: CoroutineScope,
        listState: LazyListState,
        kind: Int,
    ) : this(kind, listOf(viewState, onSelect, onItemClear, onSideSelect, scope, listState))

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            val lifecycleOwner = captured[0] as LifecycleOwner
            val launcherRef = captured[1] as Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>
            val observer = LauncherLifecycleObserver(
                launcherRef, captured[2] as ActivityResultRegistry, captured[3] as String,
                captured[4] as ActivityResultContracts.StartActivityForResult,
                captured[5] as State<Function1<Any?, Unit>>,
            )
            lifecycleOwner.lifecycle.addObserver(observer)
            (arg as DisposableEffectScope).onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                launcherRef.element.value.unregister()
            }
        }
        4 -> {
            val viewState = captured[0] as ComboViewState
            val onSelect = captured[1] as (ProductGridItem) -> Unit
            for ((category, products) in viewState.productCategories) {
                (arg as LazyListScope).item {
                    Column {
                        Text(category?.name ?: "")
                        products.forEach { product -> Text(product.name, Modifier.clickable { onSelect(product) }) }
                    }
                }
            }
        }
        else -> Unit
    }
}
