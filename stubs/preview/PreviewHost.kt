// Stands in for Compose tooling's preview host (under the name preview.PreviewHost): the preview and the clock
// driving its animations.
package preview

/** A preview and its animation [clock]. */
open class PreviewHost(val clock: Any?)
