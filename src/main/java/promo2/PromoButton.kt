package promo2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telneto.bread.common.extensions.StringResource

/**
 * onClick defaults to a no-op; label has no default but may be null.
 */
class PromoButton(
    val label: StringResource?,
    /** The banner form's title, action label and icon (resource ids); the card banners read them. */
    @StringRes val title: Int = 0,
    @StringRes val buttonText: Int? = null,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit = { }
) {
    companion object {
        /** This class's Compose stability as compiled callers pass it on (0: stable). */
        @JvmField
        val stability = 0
    }
}
