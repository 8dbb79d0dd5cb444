package app.challenge

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser
import com.telneto.bread.com.telneto.bread.features.home.rewards.CheckMarkIcon

/**
 * The challenge card's parts in the compiled form its Java lambdas call (composer and flags last; the
 * Compose stand-in needs neither).
 */
object OrderUiComposables {
    /**
     * One 22dp progress segment: the check mark once [checked], else an empty ring. [default] bit 1
     * leaves [modifier] at its default.
     */
    @JvmStatic
    fun CheckmarkIcon(checked: Boolean, modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
        val segment = (if (default and 2 != 0 || modifier == null) Modifier else modifier).size(22.dp)
        if (checked) CheckMarkIcon(segment) else Box(segment.border(1.dp, ColorParser.track, CircleShape))
    }
}
