// Stand-in for androidx.fragment.app's FragmentManager, FragmentTransaction (BackStackRecord) and back stack:
// a transaction adds, replaces, hides or removes fragments, puts their views into their containers and keeps
// them in step with the host's lifecycle. Shrunk names: G() = backStackEntryCount, I(tag) = findFragmentByTag, C(id) = findFragmentById,
// x(op, allowStateLoss) = enqueue an operation, l1_2 = the pop-back-stack operation, L = state saved.
package androidx.fragment.app

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/** An operation on a [FragmentManager]; [a] runs it. */
interface FragmentOperation {
    fun a(manager: FragmentManager): Boolean
}

/** Shrunk name of the pop operation: pops to [id] (or the top when negative) with [flags]. */
class l1_2(private val manager: FragmentManager, private val id: Int, private val flags: Int) : FragmentOperation {
    constructor(manager: FragmentManager, name: String?, id: Int, flags: Int) : this(manager, id, flags) { this.name = name }

    private var name: String? = null

    override fun a(manager: FragmentManager): Boolean = this.manager.popNow(name, id, flags)
}

/** Holds the fragments of an activity (or of a parent fragment). */
open class FragmentManager internal constructor(
    internal val activity: FragmentActivity?,
    internal val parent: Fragment?
) {
    private val added = ArrayList<Fragment>()
    private val backStack = ArrayList<BackStackRecord>()
    private val pending = ArrayList<FragmentOperation>()
    private val listeners = ArrayList<OnBackStackChangedListener>()
    private var hostState = Fragment.INITIALIZING
    private var executing = false
    private var posted = false
    private val handler = Handler(Looper.getMainLooper())

    /** The host's handler; [c] posts to the main thread. */
    class Host(@JvmField val c: Handler)

    @JvmField val x = Host(handler)

    /** Whether the host's state has been saved. */
    @JvmField var L = false

    val isStateSaved: Boolean get() = L
    val isDestroyed: Boolean get() = hostState == Fragment.INITIALIZING && destroyed
    private var destroyed = false

    /** A back-stack entry. */
    interface BackStackEntry {
        val id: Int
        val name: String?
    }

    /** Told when the back stack changes. */
    fun interface OnBackStackChangedListener {
        fun onBackStackChanged()
    }

    val fragments: List<Fragment> get() = ArrayList(added)

    val backStackEntryCount: Int get() = backStack.size
    fun G(): Int = backStackEntryCount
    fun K(): Int = backStackEntryCount

    fun getBackStackEntryAt(index: Int): BackStackEntry = backStack[index]

    fun beginTransaction(): FragmentTransaction = BackStackRecord(this)
    fun b(): FragmentTransaction = beginTransaction()
    fun b(tag: String?): Fragment? = findFragmentByTag(tag)

    fun findFragmentByTag(tag: String?): Fragment? =
        added.lastOrNull { it.tag == tag } ?: backStack.asReversed().flatMap { it.removedFragments() }.firstOrNull { it.tag == tag }

    fun I(tag: String?): Fragment? = findFragmentByTag(tag)

    fun findFragmentById(id: Int): Fragment? = added.lastOrNull { it.id == id }
    fun C(id: Int): Fragment? = findFragmentById(id)

    fun popBackStack() = x(l1_2(this, -1, 0), false)
    fun popBackStack(name: String?, flags: Int) = x(l1_2(this, name, -1, flags), false)
    fun popBackStack(id: Int, flags: Int) = x(l1_2(this, id, flags), false)
    fun a0() = popBackStack()

    /** Queues [op] to run on the main thread. */
    open fun x(op: FragmentOperation, allowStateLoss: Boolean) {
        if (!allowStateLoss) check(!L) { "Can not perform this action after onSaveInstanceState" }
        pending.add(op)
        if (!posted) {
            posted = true
            handler.post { posted = false; executePendingTransactions() }
        }
    }

    /** Runs every queued operation now. */
    fun executePendingTransactions(): Boolean {
        if (executing) return false
        var did = false
        executing = true
        try {
            while (pending.isNotEmpty()) {
                val op = pending.removeAt(0)
                if (op.a(this)) did = true
            }
        } finally {
            executing = false
        }
        return did
    }

    internal fun runNow(op: FragmentOperation) {
        executePendingTransactions()
        executing = true
        try { op.a(this) } finally { executing = false }
        executePendingTransactions()
    }

    internal fun popNow(name: String?, id: Int, flags: Int): Boolean {
        if (backStack.isEmpty()) return false
        val inclusive = flags and POP_BACK_STACK_INCLUSIVE != 0
        var index = backStack.size - 1
        if (name != null || id >= 0) {
            index = backStack.indexOfLast { (name != null && it.name == name) || (id >= 0 && it.id == id) }
            if (index < 0) return false
            if (!inclusive) index++
        }
        if (index >= backStack.size) return false
        for (i in backStack.size - 1 downTo index) backStack.removeAt(i).undo()
        backCallback.isEnabled = backStack.isNotEmpty()
        listeners.toList().forEach { it.onBackStackChanged() }
        return true
    }

    internal fun pushed(record: BackStackRecord) {
        backStack.add(record)
        backCallback.isEnabled = true
        listeners.toList().forEach { it.onBackStackChanged() }
    }

    /** Pops the back stack on a back press while it has entries. */
    internal val backCallback = object : androidx.activity.OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            executePendingTransactions()
            popNow(null, -1, 0)
        }
    }

    internal fun findContainer(id: Int): ViewGroup? =
        (parent?.view?.findViewById<View>(id) ?: activity?.findViewById<View>(id)) as? ViewGroup

    internal fun addFragment(f: Fragment) {
        if (added.contains(f)) return
        f.manager = this
        f.removingFlag = false
        added.add(f)
        f.moveTo(hostState)
    }

    internal fun removeFragment(f: Fragment) {
        if (!added.remove(f)) return
        f.removingFlag = true
        f.moveTo(Fragment.INITIALIZING)
        f.manager = null
    }

    internal fun showFragment(f: Fragment, show: Boolean) {
        if (f.hiddenFlag == !show) return
        f.hiddenFlag = !show
        f.view?.visibility = if (show) View.VISIBLE else View.GONE
        f.onHiddenChanged(!show)
    }

    internal fun addedAt(containerId: Int): List<Fragment> = added.filter { it.containerId == containerId }

    /** Moves every fragment to the host's state. */
    internal fun moveTo(state: Int) {
        hostState = state
        if (state >= Fragment.CREATED) L = false
        for (f in added.toList()) f.moveTo(state)
        if (state == Fragment.INITIALIZING) destroyed = true
    }

    internal fun saved() { L = true }

    companion object {
        const val POP_BACK_STACK_INCLUSIVE = 1
    }
}

/** A set of fragment operations, committed together. */
abstract class FragmentTransaction {
    abstract fun add(fragment: Fragment, tag: String?): FragmentTransaction
    abstract fun add(containerViewId: Int, fragment: Fragment): FragmentTransaction
    abstract fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction
    abstract fun replace(containerViewId: Int, fragment: Fragment): FragmentTransaction
    abstract fun replace(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction
    abstract fun remove(fragment: Fragment): FragmentTransaction
    abstract fun hide(fragment: Fragment): FragmentTransaction
    abstract fun show(fragment: Fragment): FragmentTransaction
    abstract fun detach(fragment: Fragment): FragmentTransaction
    abstract fun attach(fragment: Fragment): FragmentTransaction
    abstract fun addToBackStack(name: String?): FragmentTransaction
    abstract fun commit(): Int
    abstract fun commitAllowingStateLoss(): Int
    abstract fun commitNow()
    abstract fun commitNowAllowingStateLoss()

    /** Shrunk name: [remove]. */
    fun j(fragment: Fragment): FragmentTransaction = remove(fragment)
    fun a(fragment: Fragment, tag: String?): FragmentTransaction = add(fragment, tag)
    fun c(): Int = commit()
    fun l(): Int = commit()

    internal val commitRunnables = ArrayList<Runnable>()
    internal val ops = ArrayList<Pair<Int, Fragment>>()
}

/** A transaction that may go on the back stack; undone when popped. */
class BackStackRecord(private val manager: FragmentManager) : FragmentTransaction(), FragmentManager.BackStackEntry,
    FragmentOperation {
    private var addToBackStack = false
    private var committed = false
    private val done = ArrayList<Pair<Int, Fragment>>()
    override var name: String? = null
        private set
    override var id: Int = -1
        private set

    private fun op(cmd: Int, f: Fragment, containerId: Int = 0, tag: String? = null): FragmentTransaction {
        if (tag != null) f.tag = tag
        if (containerId != 0) { f.containerId = containerId; f.id = containerId }
        ops.add(cmd to f)
        return this
    }

    /** Queues operation [opcmd] (ADD, REPLACE, …) of [fragment] into [containerViewId] under [tag]. */
    fun doAddOp(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int) { op(opcmd, fragment, containerViewId, tag) }
    override fun add(fragment: Fragment, tag: String?) = op(ADD, fragment, 0, tag)
    override fun add(containerViewId: Int, fragment: Fragment) = op(ADD, fragment, containerViewId)
    override fun add(containerViewId: Int, fragment: Fragment, tag: String?) = op(ADD, fragment, containerViewId, tag)
    override fun replace(containerViewId: Int, fragment: Fragment) = op(REPLACE, fragment, containerViewId)
    override fun replace(containerViewId: Int, fragment: Fragment, tag: String?) = op(REPLACE, fragment, containerViewId, tag)
    override fun remove(fragment: Fragment) = op(REMOVE, fragment)
    override fun hide(fragment: Fragment) = op(HIDE, fragment)
    override fun show(fragment: Fragment) = op(SHOW, fragment)
    override fun detach(fragment: Fragment) = op(REMOVE, fragment)
    override fun attach(fragment: Fragment) = op(ADD, fragment)
    override fun addToBackStack(name: String?): FragmentTransaction { addToBackStack = true; this.name = name; return this }

    private fun commitInternal(allowStateLoss: Boolean): Int {
        check(!committed) { "commit already called" }
        committed = true
        if (addToBackStack) id = nextId++
        manager.x(this, allowStateLoss)
        return id
    }

    override fun commit() = commitInternal(false)
    override fun commitAllowingStateLoss() = commitInternal(true)
    override fun commitNow() { committed = true; manager.runNow(this) }
    override fun commitNowAllowingStateLoss() = commitNow()

    /** Runs the operations. */
    override fun a(manager: FragmentManager): Boolean {
        for ((cmd, f) in ops) when (cmd) {
            ADD -> { manager.addFragment(f); done.add(ADD to f) }
            REPLACE -> {
                for (old in manager.addedAt(f.containerId)) if (old !== f) {
                    manager.removeFragment(old); done.add(REMOVE to old)
                }
                manager.addFragment(f); done.add(ADD to f)
            }
            REMOVE -> { manager.removeFragment(f); done.add(REMOVE to f) }
            HIDE -> { manager.showFragment(f, false); done.add(HIDE to f) }
            SHOW -> { manager.showFragment(f, true); done.add(SHOW to f) }
        }
        if (addToBackStack) manager.pushed(this)
        commitRunnables.forEach { it.run() }
        return true
    }

    internal fun removedFragments(): List<Fragment> = done.filter { it.first == REMOVE }.map { it.second }

    /** Reverses the operations, last first. */
    internal fun undo() {
        for ((cmd, f) in done.asReversed()) when (cmd) {
            ADD -> manager.removeFragment(f)
            REMOVE -> manager.addFragment(f)
            HIDE -> manager.showFragment(f, true)
            SHOW -> manager.showFragment(f, false)
        }
        done.clear()
    }

    private companion object {
        const val ADD = 1
        const val REPLACE = 2
        const val REMOVE = 3
        const val HIDE = 4
        const val SHOW = 5
        var nextId = 0
    }
}
