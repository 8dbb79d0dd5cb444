package app.cache

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.DisclaimerData
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.network.utils.TaskCallback
import java.io.File
import java.io.InputStream

/**
 * One name, two roles, by constructor:
 * - `(callback, kind)` hands a task's outcome on to [callback]. Kind 2 (the café confirmation's
 *   cart task): the callback takes a Boolean, true once the task succeeded, false when it failed.
 * - the named form is the confirm-café sheet's state: its texts, flags and handlers, and
 *   [viewState], whose `continueEnabled` follows whether the order can go on.
 * Either can serve as the network cache of downloaded animations ([writeCacheFile]).
 */
class DispatchAdapter : TaskCallback<Any?> {
    val callback: Any?
    val kind: Int

    var onAddressRequired: () -> Unit = {}
    var cafeNameTextId: Int = 0
    var toolbarText: String = ""
    var cafeAvailText: Int = 0
    var showTimeSelection: Boolean = false
    var onPickupMethodChange: (PickupMethod) -> Unit = {}
    var onDateSelectedChanged: () -> Unit = {}
    var isDineIn: Boolean = false
    var isDelivery: Boolean = false
    var prop65Disclaimer: DisclaimerData? = null
    var onInfoPropClick: () -> Unit = {}
    val viewState: MutableState<SheetState> = mutableStateOf(SheetState())

    constructor(callback: Any?, kind: Int) {
        this.callback = callback
        this.kind = kind
    }

    constructor(
        onAddressRequired: () -> Unit,
        cafeNameTextId: Int,
        toolbarText: String,
        cafeAvailText: Int,
        showTimeSelection: Boolean,
        onPickupMethodChange: (PickupMethod) -> Unit,
        onDateSelectedChanged: () -> Unit,
        isDineIn: Boolean,
        isDelivery: Boolean,
        prop65Disclaimer: DisclaimerData?,
        onInfoPropClick: () -> Unit,
    ) {
        callback = null
        kind = -1
        this.onAddressRequired = onAddressRequired
        this.cafeNameTextId = cafeNameTextId
        this.toolbarText = toolbarText
        this.cafeAvailText = cafeAvailText
        this.showTimeSelection = showTimeSelection
        this.onPickupMethodChange = onPickupMethodChange
        this.onDateSelectedChanged = onDateSelectedChanged
        this.isDineIn = isDineIn
        this.isDelivery = isDelivery
        this.prop65Disclaimer = prop65Disclaimer
        this.onInfoPropClick = onInfoPropClick
    }

    /** The sheet's changing part: whether Continue is enabled. */
    class SheetState {
        val continueEnabled: MutableState<Boolean> = mutableStateOf(false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (callback as (Boolean) -> Unit).invoke(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onException(ex: TelnetoException?) {
        (callback as (Boolean) -> Unit).invoke(false)
    }

    /** The folder downloaded animations are cached in. */
    fun getNetworkCacheDir(): File = File(System.getProperty("java.io.tmpdir"), "animation_network_cache").apply { mkdirs() }

    /** Writes [stream] to the temporary cache file of [url]; the loader renames it once it parses. */
    fun writeCacheFile(url: String, stream: InputStream, fileType: CacheFileType): File {
        val file = File(getNetworkCacheDir(), cacheFileName(url, fileType, true))
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        /** The cache file name of [url]: its letters and digits, ".temp" while unparsed, then the type's extension. */
        @JvmStatic
        fun cacheFileName(url: String, fileType: CacheFileType, temp: Boolean): String =
            "animation_cache_" + url.replace("\\W+".toRegex(), "") + (if (temp) ".temp" else "") + fileType.extension
    }
}
