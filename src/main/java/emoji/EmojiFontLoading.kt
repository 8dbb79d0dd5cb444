package emoji

import android.content.Context
import java.util.concurrent.Executor

/** Hears whether the emoji font metadata loaded. */
interface LoadCallback {
    fun onLoaded(metadata: Any?)

    fun onFailed(error: Throwable?)
}

/** Loads emoji font metadata and tells [callback] how it went. */
interface MetadataLoader {
    fun load(callback: LoadCallback)
}

/**
 * Loads the metadata from a downloadable font; the font provider answers on [executor]. No font
 * provider is on this device, so a load fails.
 */
class FontMetadataLoader(private val context: Context) : MetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    override fun load(callback: LoadCallback) {
        val runOn = synchronized(lock) { executor } ?: Executor { it.run() }
        runOn.execute { callback.onFailed(IllegalStateException("No emoji font provider")) }
    }
}

/** An emoji configuration: [metadataLoader] loads its font metadata. */
class FontConfig(@JvmField val metadataLoader: MetadataLoader)

/** Makes the emoji configuration for a context; null where no font provider is installed. */
object FontConfigFactory {
    @JvmStatic
    fun create(context: Context): FontConfig? {
        val providers = context.packageManager.queryIntentContentProviders(
            android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0
        )
        return if (providers.isNullOrEmpty()) null else FontConfig(FontMetadataLoader(context))
    }
}

/** Loads the emoji font in the background for [context]. */
class BackgroundFontLoader(@JvmField val context: Context)

/** Hands the outcome to [callback] and then shuts [executor] down. */
class ExecutorLoadCallback(
    private val callback: LoadCallback,
    private val executor: java.util.concurrent.ThreadPoolExecutor
) : LoadCallback {
    override fun onLoaded(metadata: Any?) {
        try {
            callback.onLoaded(metadata)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(error: Throwable?) {
        try {
            callback.onFailed(error)
        } finally {
            executor.shutdown()
        }
    }
}
