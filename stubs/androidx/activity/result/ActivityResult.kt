// Stand-in for androidx.activity.result (ActivityResult, launchers, callbacks, ActivityResultRegistry): a launch
// starts the activity for a result, and the result that comes back goes to the registered callback. Shrunk names
// of the registry: b = request codes by key, d = launched keys, b(rc, contract, input) = launch, f(key) = unregister.
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A result code and its data. */
class ActivityResult(val resultCode: Int, val data: Intent?) {
    override fun toString() = "ActivityResult{resultCode=$resultCode, data=$data}"

    operator fun component1() = resultCode
    operator fun component2() = data
}

/** Takes a result. */
fun interface ActivityResultCallback<in O> {
    fun onActivityResult(result: O)
}

/** Starts the launch of a registered contract. */
abstract class ActivityResultLauncher<I> {
    fun launch(input: I) = launch(input, null)
    abstract fun launch(input: I, options: android.app.ActivityOptions?)
    abstract fun unregister()
    abstract val contract: ActivityResultContract<I, *>
}

/** Something that holds an [ActivityResultRegistry]. */
interface ActivityResultRegistryOwner {
    val activityResultRegistry: ActivityResultRegistry
}

/** Something that can register for results. */
interface ActivityResultCaller {
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, registry: ActivityResultRegistry,
                                         callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
}

/** Keeps the callbacks of registered launches and hands them their results, by request code. */
abstract class ActivityResultRegistry {
    private class Entry<O>(val callback: ActivityResultCallback<O>?, val contract: ActivityResultContract<*, O>)

    private val rcToKey = HashMap<Int, String>()
    /** Request codes by key. */
    @JvmField val b = HashMap<String, Int>()
    private val keyToRc get() = b
    private val keyToEntry = HashMap<String, Entry<*>>()
    /** Keys launched and waiting for their result. */
    @JvmField val d = ArrayList<String>()
    private val launched get() = d
    private val pendingResults = HashMap<String, ActivityResult>()
    private var nextRc = 0x10000

    /** Starts the launch for [requestCode]. */
    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I,
                                 options: androidx.core.app.ActivityOptionsCompat?)

    /** Launches [input] for [requestCode] (shrunk name of onLaunch). */
    fun <I, O> b(requestCode: Int, contract: ActivityResultContract<I, O>, input: I) = onLaunch(requestCode, contract, input, null)

    /** Unregisters [key] (shrunk name). */
    fun f(key: String) = unregister(key)

    private fun rcFor(key: String): Int = keyToRc.getOrPut(key) { nextRc++.also { rcToKey[it] = key } }

    fun <I, O> register(key: String, owner: LifecycleOwner, contract: ActivityResultContract<I, O>,
                        callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val launcher = register(key, contract, null as ActivityResultCallback<O>?)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        keyToEntry[key] = Entry(callback, contract)
                        deliverPending(key)
                    }
                    Lifecycle.Event.ON_STOP -> keyToEntry[key] = Entry<O>(null, contract)
                    Lifecycle.Event.ON_DESTROY -> launcher.unregister()
                    else -> {}
                }
            }
        })
        return launcher
    }

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>?): ActivityResultLauncher<I> {
        val rc = rcFor(key)
        keyToEntry[key] = Entry(callback, contract)
        if (callback != null) deliverPending(key)
        val registry = this
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: android.app.ActivityOptions?) {
                launched.add(key)
                try {
                    onLaunch(rc, contract, input, null)
                } catch (e: Exception) {
                    launched.remove(key); throw e
                }
            }

            override fun unregister() = registry.unregister(key)
            override val contract: ActivityResultContract<I, *> get() = contract
        }
    }

    private fun deliverPending(key: String) {
        val pending = pendingResults.remove(key) ?: return
        @Suppress("UNCHECKED_CAST") val entry = keyToEntry[key] as Entry<Any?>
        entry.callback?.onActivityResult(entry.contract.parseResult(pending.resultCode, pending.data))
    }

    internal fun unregister(key: String) {
        if (!launched.contains(key)) keyToRc.remove(key)?.let { rcToKey.remove(it) }
        keyToEntry.remove(key)
    }

    /** Hands a result to the callback of [requestCode]; false when it is not ours. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = rcToKey[requestCode] ?: return false
        @Suppress("UNCHECKED_CAST") val entry = keyToEntry[key] as Entry<Any?>?
        if (entry?.callback != null && launched.remove(key)) {
            entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
        } else {
            launched.remove(key)
            pendingResults[key] = ActivityResult(resultCode, data)
        }
        return true
    }

    /** Hands a synchronous result to the callback of [requestCode]. */
    fun <O> dispatchResult(requestCode: Int, result: O): Boolean {
        val key = rcToKey[requestCode] ?: return false
        @Suppress("UNCHECKED_CAST") val entry = keyToEntry[key] as Entry<O>?
        launched.remove(key)
        entry?.callback?.onActivityResult(result)
        return true
    }

}

/** Launches with no input. */
fun ActivityResultLauncher<Void?>.launch(options: android.app.ActivityOptions? = null) = launch(null, options)

/** Launches with no input. */
@JvmName("launchUnit")
fun ActivityResultLauncher<Unit>.launch(options: android.app.ActivityOptions? = null) = launch(Unit, options)

/** Asks to pick media of a type. */
class PickVisualMediaRequest internal constructor(val mediaType: androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType) {
    class Builder {
        private var type: androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType =
            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
        fun setMediaType(mediaType: androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType) = apply { type = mediaType }
        fun build() = PickVisualMediaRequest(type)
    }
}
