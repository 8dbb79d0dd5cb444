package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles
import app.webview.compat.ResponseDispatcher

/** The dynamic range profiles a camera reports (API 33 and up). */
class Api33DynamicRanges(val profiles: DynamicRangeProfiles?)

/** The ranges of a camera that reports none: standard dynamic range only. */
object DefaultDynamicRanges {
    @JvmField
    val instance: ResponseDispatcher = ResponseDispatcher(Api33DynamicRanges(null), 13)
}
