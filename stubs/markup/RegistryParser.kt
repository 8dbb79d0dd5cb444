// Stand-in for the markdown library's parser (commonmark's Parser) under the name the renderer builder
// uses; it hands the parsing on to the real org.commonmark parser.
package markup

import app.registry.Registry
import factories.InlineFactory
import org.commonmark.node.Block

/**
 * The parser built from a [Registry]: [factories] are the extra block parsers, [builder] the real parser
 * (enabled block types from the registry's keys), [processors] the delimiter processors and [extensions]
 * the post-processors registered.
 */
class RegistryParser(registry: Registry) {
    @JvmField val factories: ArrayList<Any?> = ArrayList(registry.items)

    @Suppress("UNCHECKED_CAST")
    @JvmField val builder: InlineFactory = InlineFactory(
        org.commonmark.parser.Parser.builder()
            .enabledBlockTypes(registry.keys as Set<Class<out Block>>)
            .build()
    )

    @JvmField val processors: ArrayList<Any?> = ArrayList(registry.entries)

    @JvmField val extensions: ArrayList<Any?> = ArrayList(registry.listeners)
}
