// Stand-in for androidx.navigation (NavController, NavHostController, NavGraph, NavGraphBuilder, NavBackStackEntry,
// NavOptions): destinations named by route patterns ("detail/{id}"); navigate pushes an entry with the route's
// arguments, popBackStack pops; the back stack is a flow that navigation hosts show the top of.
// Shrunk names: s_2, l1_2 = NavController (g = back stack, n = pop to a destination id), NavDestination.f = id.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Shrunk name of [NavDestination]. */
abstract class c1_2

/** Shrunk name of the destination-changed listener: [a] is told of each change. */
interface v_2 {
    fun a(controller: s_2, destination: c1_2, arguments: Bundle?)
}

/** A place to navigate to, named by a route pattern. */
open class NavDestination(val navigatorName: String = "") : c1_2() {
    var route: String? = null
        set(value) { field = value; f = value?.hashCode() ?: 0 }

    /** The destination's id (its route's hash). */
    @JvmField var f: Int = 0

    val id: Int get() = f
    var parent: NavGraph? = null
        internal set
    internal val argumentTypes = LinkedHashMap<String, NavArgument>()

    val arguments: Map<String, NavArgument> get() = argumentTypes

    /** The arguments of [route] when it matches this destination's pattern, else null. */
    fun matchRoute(target: String): Bundle? {
        val pattern = route ?: return null
        val (patternPath, patternQuery) = pattern.split('?', limit = 2).let { it[0] to it.getOrNull(1) }
        val (targetPath, targetQuery) = target.split('?', limit = 2).let { it[0] to it.getOrNull(1) }
        val p = patternPath.split('/')
        val t = targetPath.split('/')
        if (p.size != t.size) return null
        val args = Bundle()
        for (i in p.indices) {
            val seg = p[i]
            if (seg.startsWith("{") && seg.endsWith("}")) putArg(args, seg.substring(1, seg.length - 1), android.net.Uri.decode(t[i]))
            else if (seg != t[i]) return null
        }
        val queryNames = patternQuery?.split('&')?.mapNotNull { q ->
            val kv = q.split('=', limit = 2)
            kv.getOrNull(1)?.takeIf { it.startsWith("{") }?.let { kv[0] to it.trim('{', '}') }
        }?.toMap() ?: emptyMap()
        targetQuery?.split('&')?.forEach { q ->
            val kv = q.split('=', limit = 2)
            val argName = queryNames[kv[0]] ?: kv[0]
            putArg(args, argName, android.net.Uri.decode(kv.getOrNull(1) ?: ""))
        }
        for ((name, arg) in argumentTypes) if (!args.containsKey(name) && arg.isDefaultValuePresent) arg.type.put(args, name, arg.defaultValue)
        return args
    }

    private fun putArg(args: Bundle, name: String, raw: String) {
        @Suppress("UNCHECKED_CAST") val type = (argumentTypes[name]?.type ?: NavType.StringType) as NavType<Any?>
        type.put(args, name, type.parseValue(raw))
    }

    override fun toString() = javaClass.simpleName + "(" + route + ")"
}

/** A set of destinations with a start destination. */
open class NavGraph(navigatorName: String = "navigation") : NavDestination(navigatorName), Iterable<NavDestination> {
    private val nodes = ArrayList<NavDestination>()
    var startDestinationRoute: String? = null

    fun addDestination(node: NavDestination) { node.parent = this; nodes.add(node) }
    fun findNode(route: String?): NavDestination? = nodes.firstOrNull { it.route == route }
    fun findNode(id: Int): NavDestination? = nodes.firstOrNull { it.id == id }

    /** The destination whose pattern [route] matches, and its arguments. */
    fun match(route: String): Pair<NavDestination, Bundle>? {
        for (n in nodes) {
            if (n is NavGraph) { n.match(route)?.let { return it }; if (n.route == route) return n to Bundle() }
            else n.matchRoute(route)?.let { return n to it }
        }
        return null
    }

    override fun iterator(): Iterator<NavDestination> = nodes.iterator()
}

/** How an argument is read from a route. */
abstract class NavType<T>(val isNullableAllowed: Boolean) {
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract fun get(bundle: Bundle, key: String): T?
    abstract fun parseValue(value: String): T
    open val name: String get() = javaClass.simpleName

    companion object {
        @JvmField val StringType: NavType<String?> = object : NavType<String?>(true) {
            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
            override fun get(bundle: Bundle, key: String) = bundle.getString(key)
            override fun parseValue(value: String): String? = if (value == "null") null else value
            override val name = "string"
        }
        @JvmField val IntType: NavType<Int> = object : NavType<Int>(false) {
            override fun put(bundle: Bundle, key: String, value: Int) = bundle.putInt(key, value)
            override fun get(bundle: Bundle, key: String) = bundle.getInt(key)
            override fun parseValue(value: String) = value.toInt()
            override val name = "integer"
        }
        @JvmField val LongType: NavType<Long> = object : NavType<Long>(false) {
            override fun put(bundle: Bundle, key: String, value: Long) = bundle.putLong(key, value)
            override fun get(bundle: Bundle, key: String) = bundle.getLong(key)
            override fun parseValue(value: String) = value.removeSuffix("L").toLong()
            override val name = "long"
        }
        @JvmField val BoolType: NavType<Boolean> = object : NavType<Boolean>(false) {
            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
            override fun get(bundle: Bundle, key: String) = bundle.getBoolean(key)
            override fun parseValue(value: String) = value.toBoolean()
            override val name = "boolean"
        }
        @JvmField val FloatType: NavType<Float> = object : NavType<Float>(false) {
            override fun put(bundle: Bundle, key: String, value: Float) = bundle.putFloat(key, value)
            override fun get(bundle: Bundle, key: String) = bundle.getFloat(key)
            override fun parseValue(value: String) = value.toFloat()
            override val name = "float"
        }
    }
}

/** An argument of a destination. */
class NavArgument internal constructor(val type: NavType<Any?>, val isNullable: Boolean, val defaultValue: Any?, val isDefaultValuePresent: Boolean)

/** A named argument. */
class NamedNavArgument(val name: String, val argument: NavArgument) {
    operator fun component1() = name
    operator fun component2() = argument
}

/** Collects the destinations of a graph. */
open class NavGraphBuilder(val provider: Any?, val startDestination: String, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) { destinations.add(destination) }

    open fun build(): NavGraph = NavGraph().also { g ->
        g.route = route
        g.startDestinationRoute = startDestination
        destinations.forEach { g.addDestination(it) }
    }
}

/** Builds a nested graph into this one. */
fun NavGraphBuilder.navigation(startDestination: String, route: String, builder: NavGraphBuilder.() -> Unit) =
    addDestination(NavGraphBuilder(provider, startDestination, route).apply(builder).build())

/** Options of one navigation. */
class NavOptions internal constructor(val singleTop: Boolean, val popUpToRoute: String?, val popUpToInclusive: Boolean,
                                      val popUpToSaveState: Boolean, val restoreState: Boolean) {
}

/** Builds [NavOptions]. */
class NavOptionsBuilder {
    var launchSingleTop = false
    var restoreState = false
    var popUpToRoute: String? = null
        private set
    private var inclusive = false
    private var saveState = false

    internal fun build() = NavOptions(launchSingleTop, popUpToRoute, inclusive, saveState, restoreState)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()

/** One entry of the back stack: a destination, its arguments, its own lifecycle and model store. */
class NavBackStackEntry internal constructor(
    /** The destination. */
    @JvmField val b: NavDestination,
    val arguments: Bundle?,
    private val hostLifecycle: Lifecycle?
) : LifecycleOwner, ViewModelStoreOwner, androidx.savedstate.SavedStateRegistryOwner {
    val destination: NavDestination get() = b
    /** The destination's id. */
    val f: Int get() = b.f
    val id: String = java.util.UUID.randomUUID().toString()
    private val registry = LifecycleRegistry(this)
    private val controller = androidx.savedstate.SavedStateRegistryController.create(this)
    internal var maxState = Lifecycle.State.RESUMED

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    override val savedStateRegistry get() = controller.savedStateRegistry

    val savedStateHandle: SavedStateHandle by lazy {
        SavedStateHandle.createHandle(null, arguments)
    }

    internal fun updateState() {
        val host = hostLifecycle?.currentState ?: Lifecycle.State.RESUMED
        val target = if (host < maxState) host else maxState
        if (target == Lifecycle.State.DESTROYED && registry.currentState == Lifecycle.State.INITIALIZED) return
        registry.setCurrentState(target)
    }

    override fun toString() = "NavBackStackEntry(${b.route})"
}

/** Shrunk name of [NavController]: the base of every controller. */
open class s_2(val context: Context) {
    private val stack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private val listeners = ArrayList<v_2>()
    private var hostLifecycle: Lifecycle? = null

    /** The back stack, bottom first. */
    @JvmField val g = ArrayDeque<Entry>()

    /** A back-stack slot; [b] is its entry. */
    class Entry(@JvmField val b: NavBackStackEntry?)

    private var graphValue: NavGraph? = null

    var graph: NavGraph
        get() = graphValue ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        set(value) {
            graphValue = value
            if (g.isEmpty()) {
                val start = value.startDestinationRoute ?: return
                val match = value.match(start) ?: return
                push(match.first, match.second)
            }
        }

    val currentBackStack: StateFlow<List<NavBackStackEntry>> get() = stack.asStateFlow()
    val currentBackStackEntry: NavBackStackEntry? get() = g.lastOrNull()?.b
    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    fun getBackStackEntry(route: String): NavBackStackEntry =
        g.lastOrNull { it.b?.destination?.route == route || it.b?.destination?.matchRoute(route) != null }?.b
            ?: throw IllegalArgumentException("No destination with route $route is on the NavController's back stack.")

    fun setLifecycleOwner(owner: LifecycleOwner) {
        hostLifecycle = owner.lifecycle
        owner.lifecycle.addObserver(LifecycleEventObserver { _, _ -> g.forEach { it.b?.updateState() } })
    }

    fun setViewModelStore(store: ViewModelStore) {}

    private fun push(destination: NavDestination, args: Bundle?) {
        val entry = NavBackStackEntry(destination, args, hostLifecycle)
        g.lastOrNull()?.b?.let { it.maxState = Lifecycle.State.CREATED; it.updateState() }
        g.addLast(Entry(entry))
        entry.updateState()
    }

    /** Sends the current stack to its collectors and listeners. */
    open fun b() {
        stack.value = g.mapNotNull { it.b }
        val top = currentBackStackEntry ?: return
        listeners.toList().forEach { it.a(this, top.destination, top.arguments) }
    }

    /** Pops entries down to the destination [destinationId]; true when anything was popped. */
    open fun n(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
        val index = g.indexOfLast { it.b?.destination?.id == destinationId }
        if (index < 0) return false
        val keep = if (inclusive) index else index + 1
        if (keep >= g.size) return false
        while (g.size > keep) {
            val entry = g.removeLast().b ?: continue
            entry.maxState = Lifecycle.State.DESTROYED
            entry.updateState()
            entry.viewModelStore.clear()
        }
        g.lastOrNull()?.b?.let { it.maxState = Lifecycle.State.RESUMED; it.updateState() }
        return true
    }

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) = navigate(route, NavOptionsBuilder().apply(builder).build())

    @JvmOverloads
    fun navigate(route: String, navOptions: NavOptions? = null, navigatorExtras: Any? = null) {
        val match = graph.match(route) ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $graphValue")
        navOptions?.popUpToRoute?.let { target ->
            val dest = graph.findNode(target) ?: graph.match(target)?.first
            if (dest != null) n(dest.id, navOptions.popUpToInclusive, navOptions.popUpToSaveState)
        }
        if (navOptions?.singleTop == true && currentDestination === match.first) {
            b(); return
        }
        push(match.first, match.second)
        b()
    }

    fun popBackStack(): Boolean {
        if (g.size <= 1) return false
        val top = currentDestination ?: return false
        return n(top.id, true, false).also { if (it) b() }
    }

    @JvmOverloads
    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean {
        val dest = g.lastOrNull { it.b?.destination?.route == route }?.b?.destination ?: return false
        return n(dest.id, inclusive, saveState).also { if (it) b() }
    }

}

/** Shrunk name of a [NavController] as held by screens. */
open class l1_2(context: Context) : s_2(context)

/** Moves between the destinations of a graph. */
open class NavController(context: Context) : l1_2(context)

/** The controller a navigation host owns. */
open class NavHostController(context: Context) : NavController(context) {
    private var backDispatcher: androidx.activity.OnBackPressedDispatcher? = null
    private val backCallback = object : androidx.activity.OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { popBackStack() }
    }

    fun setOnBackPressedDispatcher(dispatcher: androidx.activity.OnBackPressedDispatcher) {
        if (backDispatcher === dispatcher) return
        backDispatcher = dispatcher
        backCallback.remove()
        dispatcher.addCallback(backCallback)
        currentBackStack.value.let { backCallback.isEnabled = it.size > 1 }
    }

    override fun b() {
        super.b()
        backCallback.isEnabled = g.size > 1
    }
}

/** Builds a graph and sets it. */
fun NavController.createGraph(startDestination: String, route: String? = null, builder: NavGraphBuilder.() -> Unit): NavGraph =
    NavGraphBuilder(null, startDestination, route).apply(builder).build()
