// Stands in for Compose UI text's feature flags under their shrunk name k2.t_2 (no published package has it).
package k2

/** Text feature flags; [a]: a missing shadow fades from a transparent copy of the other when styles are interpolated. */
object t_2 {
    @JvmField var a: Boolean = true
}
