// Stands in for Kotlin's intrinsics under the shrunk name a3.s_2: b = whether two values are equal.
package a3

object s_2 {
    @JvmStatic
    fun b(first: Any?, second: Any?): Boolean = first == second
}
