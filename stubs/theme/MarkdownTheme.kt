// Stand-in for the markdown renderer's theme (its spacing in pixels, the span factory made from it and
// the marker of plugins that configure first), in the package the renderer builder names.
package theme

/** Spacings of rendered markdown, in pixels. */
class ThemeConfig {
    @JvmField var mediumSpacing: Int = 0
    @JvmField var largeSpacing: Int = 0
    @JvmField var smallSpacing: Int = 0
    @JvmField var borderWidth: Int = 0
    @JvmField var strokeWidth: Int = 0
    @JvmField var indentSpacing: Int = 0
}

/** The theme the renderer's spans are styled with, made from a [ThemeConfig]. */
class ThemeSpanFactory(@JvmField val config: ThemeConfig) : markup.Parser

/** Marks a plugin that goes to the front of the plugin list, so it configures before the others. */
interface PrependPlugin
