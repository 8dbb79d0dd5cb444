package app.location

import androidx.annotation.ColorRes
import com.telneto.bread.R

/**
 * The colour scheme a snackbar is shown in: [color] is its background colour resource.
 */
enum class SnackbarStyle(@ColorRes private val color: Int) {
    LIGHT(R.color.snackbar_light),
    DARK(R.color.snackbar_dark),
    TELNETO_GREEN(R.color.snackbar_telneto_green);

    @ColorRes
    fun getColor(): Int = color
}
