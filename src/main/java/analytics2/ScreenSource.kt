/*
 * Defined names the previous screen, sent as prev_screen; Undefined sends none.
 */
package analytics2

import java.io.Serializable

sealed class ScreenSource : Serializable {
    class Undefined : ScreenSource()
    data class Defined(val name: String) : ScreenSource()
}
