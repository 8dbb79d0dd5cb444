/*
 * Packs the arguments for one of two composables into a lambda. The modifier-first constructor
 * sets kind 0 and stores its defaults value in flags. The modifier-last constructor sets kind 1
 * and stores its changed value in flags. invoke calls the chosen composable with the stored
 * arguments.
 */
package app.extensions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.views.composables.ComposeHelpersKt
import app.orderui.ComposeUtils

// kind selects which composable is invoked again on recomposition
class TextWithBoldLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val modifier: Modifier
    val boldText: String
    val text: String
    val id: String
    val flags: Int

    constructor(modifier: Modifier, boldText: String, text: String, id: String, changed: Int, defaults: Int) {
        kind = 0
        this.modifier = modifier
        this.boldText = boldText
        this.text = text
        this.id = id
        this.flags = defaults
    }

    constructor(boldText: String, text: String, id: String, modifier: Modifier, changed: Int) {
        kind = 1
        this.boldText = boldText
        this.text = text
        this.id = id
        this.modifier = modifier
        this.flags = changed
    }

    /**
     * Kind 0 always passes 3073 through updateChangedFlags and forwards flags as a separate last
     * argument. Kind 1 sets bit 1 on the stored flags before updating them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(3073)
                com.stripe.android.camera.p_2.l(modifier, boldText, text, id, composer, updatedFlags, flags)
            }
            else -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(flags or 1)
                ComposeHelpersKt.TitledText(boldText, text, id, modifier, composer, updatedFlags)
            }
        }
    }
}
