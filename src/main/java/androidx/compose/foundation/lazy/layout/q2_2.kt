/*
 * Bundles three jobs behind one class, and the constructor picks which one: building a
 * SpannedTextRenderer from plugins and a Context, editing one entry of a disk cache, or handling
 * the reply to a cart request. Each job reads the four shared fields with its own casts, so
 * calling a method that belongs to a different constructor fails with a ClassCastException. Editor
 * methods lock on the cache and stop working once b closes the editor. The cart callbacks hand
 * results and errors back to OrderCartManager, and on success they then run the stored callback.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.layout.k3_2
import coil.disk.d_2
import coil.disk.i_2
import coil.util.m_2
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.order.OrderCartManager
import destination.DestinationProcessor
import events.CartResetEvent
import app.events2.ErrorWrapper
import highlight.PlainHighlighter
import images.DefaultSizeResolver
import images.NoOpDrawableLoader
import app.location.CartItemSource
import markup.RegistryParser
import parser.ParserFactoryImpl
import app.registry.Registry
import spans.DefaultLinkHandler
import app.spans.ParserRegistry
import app.spans.RenderConfig
import app.spans.RenderParams
import app.spans.RenderPlugin
import app.spans.RendererRegistry
import app.spans.SpannedTextRenderer
import storage.FilePath
import app.text.TextLayoutHelper
import theme.PrependPlugin
import theme.ThemeConfig
import theme.ThemeSpanFactory
import java.util.Collections

// Holder shared by several roles (renderer builder, disk cache editor, cart update callback);
// what a, b, c and d hold depends on the constructor used.
class q2_2 : RetrofitTaskCallback<Any?> {
    /**
     * Holds the plugin list when built from a Context, the per-index written flags for the editor,
     * and the completion callback for the cart role.
     */
    @JvmField
    val c: Any

    @JvmField
    val d: Any

    /**
     * The builder passes it to the renderer, and the cart role forwards it to addItemsBatch. For
     * the editor it marks the editor closed; it is false at construction, so the editor starts
     * open.
     */
    @JvmField
    var a: Boolean = false

    @JvmField
    val b: Any?

    constructor(context: Context) {
        c = ArrayList<RenderPlugin>(3)
        d = TextView.BufferType.SPANNABLE
        a = true
        b = context
    }

    constructor(owner: w0_2, layoutScope: k3_2, target: t2_2) {
        b = owner
        c = layoutScope
        d = target
        a = true
    }

    constructor(cache: i_2, entry: d_2) {
        d = cache
        b = entry
        // Keeps one written flag per value index, so calling c() with an index outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        c = BooleanArray(2)
    }

    constructor(manager: OrderCartManager, cartId: String?, pending: Boolean, callback: () -> Unit) {
        d = manager
        b = cartId
        a = pending
        c = callback
    }

    /**
     * Needs at least one plugin. Duplicates are kept once and prepend plugins go first. Each
     * plugin in that order then fills the renderer and parser registries before the renderer is
     * assembled.
     */
    fun a(): SpannedTextRenderer {
        val plugins = c as ArrayList<RenderPlugin>
        if (plugins.isEmpty()) {
            throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
        }
        val list = ArrayList<RenderPlugin>(plugins.size)
        val hashSet = HashSet<RenderPlugin>(3)
        for (plugin in plugins) {
            if (!list.contains(plugin)) {
                if (hashSet.contains(plugin)) {
                    throw IllegalStateException("Cyclic dependency chain found: $hashSet")
                }
                hashSet.add(plugin)
                hashSet.remove(plugin)
                // Each later prepend plugin goes ahead of the earlier ones: input [A, P1, P2],
                // with P1 and P2 as prepend plugins, ends as [P2, P1, A].
                if (!list.contains(plugin)) {
                    // Prepend plugins go to the front of the list
                    if (PrependPlugin::class.java
                            .isAssignableFrom(plugin.javaClass)
                    ) list.add(0, plugin) else list.add(
                        plugin
                    )
                }
            }
        }
        val registry = Registry()
        val density: Float = (b as Context).resources.displayMetrics.density
        // Dimensions in pixels, rounded from dp
        val themeConfig = ThemeConfig()
        // With density 2.625, 8 dp gives 21.5 and truncates to 21, and 24 dp gives 63.5 and
        // becomes 63.
        themeConfig.mediumSpacing = (8.0f * density + 0.5f).toInt()
        themeConfig.largeSpacing = (24.0f * density + 0.5f).toInt()
        themeConfig.smallSpacing = (4.0f * density + 0.5f).toInt()
        themeConfig.borderWidth = (density * 1.0f + 0.5f).toInt()
        themeConfig.strokeWidth = themeConfig.borderWidth
        themeConfig.indentSpacing = themeConfig.smallSpacing
        val renderConfig = RenderConfig()
        val rendererRegistry = RendererRegistry()
        val parserRegistry = ParserRegistry()
        // The registries are filled in final list order, so prepend plugins configure first.
        for (plugin in list) {
            plugin.configureRenderers(rendererRegistry)
            plugin.configureParser(parserRegistry)
        }
        val themeSpanFactory = ThemeSpanFactory(themeConfig)
        val parserFactory = ParserFactoryImpl(
            Collections.unmodifiableMap(parserRegistry.factories),
            20
        )
        renderConfig.parser = themeSpanFactory
        renderConfig.fontProvider = parserFactory
        // Fill in defaults for anything no plugin configured
        if (renderConfig.drawableLoader == null) {
            renderConfig.drawableLoader = NoOpDrawableLoader()
        }
        if (renderConfig.highlighter == null) {
            renderConfig.highlighter = PlainHighlighter()
        }
        if (renderConfig.linkHandler == null) {
            renderConfig.linkHandler = DefaultLinkHandler()
        }
        if (renderConfig.destinationProcessor == null) {
            renderConfig.destinationProcessor = DestinationProcessor.Passthrough(0)
        }
        if (renderConfig.sizeResolver == null) {
            renderConfig.sizeResolver = DefaultSizeResolver()
        }
        val textLayoutHelper = TextLayoutHelper(renderConfig)
        val renderParams = RenderParams(rendererRegistry, textLayoutHelper)
        val registryParser = RegistryParser(registry)
        // The plugin list is wrapped as unmodifiable, so it cannot be changed through the
        // renderer.
        return SpannedTextRenderer(
            d as TextView.BufferType,
            registryParser,
            renderParams,
            Collections.unmodifiableList(list),
            a
        )
    }

    // Closes the editor, completing the edit if it is still the entry's current one
    fun b(success: Boolean) {
        val cache = d as i_2
        synchronized(cache) {
            // Closing twice throws IllegalStateException. The flag a is set even when this editor
            // is no longer the entry's current one, so a stale editor still closes without
            // touching the entry.
            check(!a) { "editor is closed" }
            if ((b as d_2).g == this) {
                i_2.a(cache, this, success)
            }
            a = true
        }
    }

    // Marks the value at index as written and makes sure its dirty file exists
    fun c(index: Int): FilePath {
        val cache = d as i_2
        synchronized(cache) {
            check(!a) { "editor is closed" }
            (c as BooleanArray)[index] = true
            val file = (b as d_2).d[index]
            val fileSystem = cache.p
            if (!fileSystem.c(file)) {
                m_2.a(fileSystem.g(file))
            }
            return file
        }
    }

    /**
     * Lowers the pending count and posts the error. It also posts a reset event when the error
     * response calls for one.
     */
    override fun onException(telnetoException: TelnetoException) {
        val d2 = this.d as OrderCartManager
        d2.decrementPending()
        EnforcerProvider.getInstance().post(ErrorWrapper(telnetoException))
        if (d2.cartResetCheck.isCartResetRequired(telnetoException.errorResponse)) {
            EnforcerProvider.getInstance().post(CartResetEvent())
        }
    }

    override fun onSuccess(any: Any?) {
        val cart = any as Cart
        val d2 = this.d as OrderCartManager
        val cartId = this.b as String?
        if (cartId != null && cartId == d2.cartId) {
            d2.setCart(cart)
        }
        d2.cartRefresher.resetAndPrefetch()
        d2.decrementPending()
        d2.pendingAddItems = null
        d2.editingItem = null
        d2.notifyCartChanged(cart, true, false)
        val itemQueue = d2.pendingCartItems
        // Any queued items go out as the next batch. finishPending runs only when the queue is
        // empty.
        if (itemQueue.hasItems()) {
            d2.addItemsBatch(
                itemQueue.items,
                CartItemSource.NONE,
                this.a
            )
        } else {
            d2.finishPending(false)
        }
        (this.c as Function0<*>).invoke()
    }
}
