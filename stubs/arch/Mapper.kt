// Stands in for androidx.arch.core's Function under the name arch.Mapper: apply_2 maps one value to another.
package arch

/** Maps a value to another. */
interface Mapper {
    fun apply_2(value: Any?): Any?
}
