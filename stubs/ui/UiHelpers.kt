// Stand-in for Compose runtime's helpers under the name compiled layouts call them by in package `ui`
// (the same as runtime.RuntimeHelpers): invalidApplier reports a node emitted with no applier.
package ui

object UiHelpers {
    /** A layout node is being emitted with no applier: the composition can't go on. */
    @JvmStatic
    fun invalidApplier() = runtime.RuntimeHelpers.invalidApplier()
}
