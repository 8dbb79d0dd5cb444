/*
 * Wraps two callbacks in one Function1, picked by n, that share one Compose state: one reads it as
 * a string array to set up a number picker, the other writes a Boolean into it. Each call casts
 * the state's value to the type its branch expects.
 */
package com.telneto.bread.features.confirmcafe.composables

import android.widget.LinearLayout
import androidx.compose.runtime.n2_2
import com.telneto.bread.common.utils.TelnetoNumberPicker

// n == 0 fills the day picker from the state's values; any other n stores the save-address flag in the state.
class PickerAndSaveAddressLambda(
    val state: n2_2<Any?>,
    val n: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (n) {
            0 -> {
                val numberPicker = p1 as TelnetoNumberPicker
                try {
                    if ((state.value as Array<*>).size != 0) {
                        numberPicker.displayedValues = state.value as Array<String>
                        numberPicker.minValue = 0
                        // Three values give maxValue 2, so indices 0 to 2 line up with
                        // displayedValues.
                        numberPicker.maxValue = Math.max((state.value as Array<*>).size - 1, 0)
                        numberPicker.value = 0
                        numberPicker.layoutParams = LinearLayout.LayoutParams(350, -2)
                        numberPicker.minimumWidth = (120 * numberPicker.resources.displayMetrics.density).toInt()
                    }
                } catch (e: Exception) {
                    // If a cast or setter throws, maxValue drops to 0.
                    numberPicker.maxValue = 0
                }
            }
            else -> {
                state.value = p1 as Boolean
            }
        }
    }
}
