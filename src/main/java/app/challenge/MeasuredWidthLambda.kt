package app.challenge

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

// kind 0 records the container width, any other kind records the indicator width once it is measured
class MeasuredWidthLambda(val widthState: MutableIntState, val kind: Int) : Function1<LayoutCoordinates, Unit> {

    /**
     * Kind 0 stores any width, including zero; other kinds ignore zero, so the initial indicator
     * width survives an unmeasured pass.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                widthState.intValue = coordinates.size.width
            }
            else -> {
                if (coordinates.size.width > 0) {
                    widthState.intValue = coordinates.size.width
                }
            }
        }
    }
}
