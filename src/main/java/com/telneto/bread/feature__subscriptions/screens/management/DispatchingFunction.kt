/*
 * Bundles unrelated two-argument callbacks behind one Function2. The kind is fixed at
 * construction, and every call picks its body through the when branch. Each branch casts p0 and p1
 * to the types it needs, so wrong arguments throw ClassCastException. Branches render Compose
 * content, compare Cards, set up a Stripe HTTP connection, forward intrinsic measurements, check
 * form field rules and turn text styling values into saveable lists. Any kind outside 0 to 28
 * falls to the TextRange branch.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.text.font.k0_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.cards.Card
import com.telneto.bread.features.cart.composables.TorsaDexBanner
import com.telneto.bread.features.home.rewards.MyChallengesTitle
import com.telneto.bread.features.home.rewards.MyRewardsAndOffersTitle
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.core.networking.l_2
import app.formbuilder.FormBuilderItem
import app.formbuilder.NumberRule
import java.net.HttpURLConnection
import recompose.ChangedFlags
import androidx.compose.ui.text.style.TextGeometricTransform as GeometricTransform
import androidx.compose.ui.text.style.TextIndent as IndentSpec
import androidx.compose.ui.unit.TextUnit as LetterSpacing
import androidx.compose.ui.text.style.TextDecoration as TextDecorationHolder
import text.RangeItem
import androidx.compose.ui.text.TextRange as SelectionRange
import text.StyledItem
import text.TaggedItem
import text.TextSavers
import androidx.compose.ui.unit.TextUnit as ColorMath
import widgets.PlaceholderContent

/** Several two-argument callbacks in one class; [kind] selects the one that runs. */
class DispatchingFunction(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The changed value is dropped and only kind is kept, so an instance built this way behaves
     * the same as one from the primary constructor.
     */
    constructor(changed: Int, kind: Int) : this(kind)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // ChangedFlags.update(9) is passed as the changed argument. p1 is ignored here and
                // in the other rendering branches.
                ManagementScreenComposables.ManagementPreview(p0 as Composer, ChangedFlags.update(9))
                Unit
            }
            1 -> {
                val composer = p0 as Composer
                val changed = ChangedFlags.update(9)
                val restartComposer = composer.t(-1716528065)
                PlaceholderContent.render(null)
                val scope = restartComposer.z()
                // When no scope comes back, nothing is registered. The new instance keeps kind 1,
                // so a re-run takes this same branch.
                if (scope != null) {
                    // Runs this callback again when the group recomposes.
                    @Suppress("UNCHECKED_CAST")
                    scope.d = DispatchingFunction(changed, 1) as Function2<Composer, Int, Unit>
                }
                Unit
            }
            2 -> {
                g_2.p(p0 as Composer, ChangedFlags.update(1))
                Unit
            }
            3 -> {
                i_2.k(p0 as Composer, ChangedFlags.update(1))
                Unit
            }
            4 -> {
                TorsaDexBanner.TorsaDexBanner(p0 as Composer, ChangedFlags.update(1))
                Unit
            }
            5 -> Unit
            6 -> {
                MyChallengesTitle()
                Unit
            }
            7 -> {
                MyRewardsAndOffersTitle()
                Unit
            }
            8 -> {
                val card = p0 as Card
                val other = p1 as Card
                // Pinned cards first, then the higher "priorityOrder" first.
                if (card.isPinned && !other.isPinned) {
                    -1
                } else if (!card.isPinned && other.isPinned) {
                    1
                } else {
                    // A missing or non-numeric priorityOrder counts as 1. Example: both cards are
                    // unpinned, card has "3" and other has none, so 3 > 1 returns -1 and card
                    // sorts ahead. Equal priorities return 0.
                    val priority = card.extras["priorityOrder"]?.toIntOrNull() ?: 1
                    val otherPriority = other.extras["priorityOrder"]?.toIntOrNull() ?: 1
                    if (priority > otherPriority) -1 else if (priority < otherPriority) 1 else 0
                }
            }
            9 -> {
                val connection = p0 as HttpURLConnection
                val request = p1 as StripeRequest
                connection.connectTimeout = l_2.a
                connection.readTimeout = l_2.b
                connection.useCaches = request.e()
                connection.requestMethod = request.b().code
                // Headers from request.a() are set first. For POST, entries from request.c() are
                // set after them, so a key present in both ends with the later value.
                request.a().forEach { (key, value) ->
                    connection.setRequestProperty(key, value)
                }
                // doOutput must be set before outputStream is requested. use closes the stream
                // even if writing the body throws.
                if (StripeRequest.Method.POST == request.b()) {
                    connection.doOutput = true
                    request.c()?.forEach { (key, value) ->
                        connection.setRequestProperty(key, value)
                    }
                    connection.outputStream.use { outputStream ->
                        request.writePostBody(outputStream)
                    }
                }
                Unit
            }
            // Kinds 10 to 13 forward p1 as an Int to the measurable and return its result
            // unchanged.
            10 -> (p0 as IntrinsicMeasurable).f(p1 as Int)
            11 -> (p0 as IntrinsicMeasurable).B(p1 as Int)
            12 -> (p0 as IntrinsicMeasurable).q0(p1 as Int)
            13 -> (p0 as IntrinsicMeasurable).E(p1 as Int)
            // Kinds 14 to 17 each test one rule on the value: it contains a digit, it matches the
            // special character pattern, its length is 8 to 16 inclusive, and it has no
            // whitespace. Example: "abc 12345" passes 14 and 16 but fails 17.
            14 -> (p0 as FormBuilderItem).value.any { it.isDigit() }
            15 -> NumberRule.instance.specialCharPattern.matches((p0 as FormBuilderItem).value)
            16 -> (p0 as FormBuilderItem).value.length in 8..16
            17 -> (p0 as FormBuilderItem).value.none { it.isWhitespace() }
            // p1 may be null. Since the value is a non-null String, a null p1 makes 18 false and
            // 19 true for any item.
            18 -> (p0 as FormBuilderItem).value == (p1 as FormBuilderItem?)?.value
            19 -> (p0 as FormBuilderItem).value != (p1 as FormBuilderItem?)?.value
            20 -> true
            // Kinds 21 to 28 and the fallback turn styling values into lists or single fields.
            // Nested values go through TextSavers.save with the matching saver and the same scope.
            21 -> {
                val scope = p0 as SaverScope
                val entry = p1 as StyledItem
                arrayListOf(entry.content, TextSavers.save(entry.style, TextSavers.styleSaver, scope))
            }
            22 -> (p1 as TextDecorationHolder).mask
            23 -> {
                val transform = p1 as GeometricTransform
                arrayListOf(transform.scaleX, transform.skewX)
            }
            24 -> {
                val scope = p0 as SaverScope
                val indent = p1 as IndentSpec
                // Each indent length is rewrapped from its packed field and saved with the unit
                // saver, first line before rest line.
                arrayListOf(
                    TextSavers.save(ColorMath(indent.firstLine.packed), TextSavers.unitSaver, scope),
                    TextSavers.save(ColorMath(indent.restLine.packed), TextSavers.unitSaver, scope)
                )
            }
            25 -> (p1 as k0_2).a
            26 -> {
                val scope = p0 as SaverScope
                val entry = p1 as TaggedItem
                arrayListOf(entry.tag, TextSavers.save(entry.item, TextSavers.itemSaver, scope))
            }
            27 -> (p1 as LetterSpacing).value
            28 -> {
                val scope = p0 as SaverScope
                val list = p1 as List<*>
                // Every element is cast to RangeItem, so any other element type throws. An empty
                // list yields an empty list.
                val saved = ArrayList<Any?>(list.size)
                for (index in list.indices) {
                    saved.add(TextSavers.save(list[index] as RangeItem, TextSavers.rangeSaver, scope))
                }
                saved
            }
            else -> {
                // Example: packed 0x0000000500000009 gives start 5 and end 9.
                val range = p1 as SelectionRange
                // Start and end are packed into the high and low 32 bits.
                arrayListOf((range.packed shr 32).toInt(), (range.packed and 0xffffffffL).toInt())
            }
        }
    }
}
