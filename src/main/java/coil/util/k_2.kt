package coil.util

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.MessageInboxInfo
import com.telneto.bread.order.model.PotentialPointsData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * The app's shared helpers that callers reach under this shrunk name: text resources,
 * time checks, list helpers, the back handler and dialog showing, and a few small composables (the
 * empty-list block, the unknown and optional selection slots). Composables also take the compiled
 * form's composer and flags, which the Compose stand-in does not need.
 */
object k_2 {

    /** The retired-placard screen in its compiled form; of the two actions, the one taking (Boolean, Boolean) opens sign-in. */
    @JvmStatic
    fun u(viewModel: com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel, first: Any?, second: Any?, composer: Any?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val openSignin = listOf(first, second).firstOrNull { it is Function2<*, *, *> } as? (Boolean, Boolean) -> Unit
        com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardScreen(viewModel, openSignin ?: { _, _ -> })
    }
    /**
     * The Account Hub's rewards section: each reward by name, with its points description when
     * [showPoints] (a points member).
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun w(changed: Int, composer: androidx.compose.runtime.Composer?, showPoints: Boolean, rewards: List<com.telneto.bread.features.cart.rewards.CartRewardData>) {
        val context = androidx.compose.ui.platform.LocalContext.current
        androidx.compose.foundation.layout.Column {
            rewards.forEach { reward ->
                androidx.compose.material3.Text(R(reward.name, context))
                if (showPoints) androidx.compose.material3.Text(R(reward.rewardDescription, context))
            }
        }
    }


    /** The café search's body while searching ([content]) in compiled form. */
    @JvmStatic
    fun n(content: () -> Unit, composer: Composer?, changed: Int) = content()

    /**
     * The text of [res]: its string resource (plural when it has a quantity) formatted with its
     * arguments, or its plain text formatted with them. Without a context a resource reads as "".
     */
    @JvmStatic
    fun R(res: StringResource?, context: Context?): String {
        if (res == null) return ""
        val args = res.args
        if (res.resId != res.noResourceId) {
            val resources = context?.resources ?: return ""
            return when {
                res.quantity != -1 -> resources.getQuantityString(res.resId, res.quantity, *args)
                args.isEmpty() -> resources.getString(res.resId)
                else -> resources.getString(res.resId, *args)
            }
        }
        return if (args.isEmpty()) res.string else String.format(res.string, *args)
    }

    /** A text resource for the string resource [resId]. */
    @JvmStatic
    fun I(resId: Int?): StringResource = StringResource(resId)

    /** A text resource holding [text] as it is. */
    @JvmStatic
    fun J(text: String?): StringResource = StringResource(text)

    /** The texts of [items] joined with [separator]. */
    @JvmStatic
    fun N(items: List<StringResource?>, context: Context?, separator: String): String =
        items.joinToString(separator) { R(it, context) }

    /** [text] when it is given, else the string resource [resId]. */
    @JvmStatic
    fun P(resId: Int, text: String?): String =
        text ?: com.telneto.bread.TelnetoApp.getRes().getString(resId)

    /**
     * Whether a value fetched at [fetchedAt] is older than [minutes] and so due again; a value never
     * fetched is due.
     */
    @JvmStatic
    fun L(fetchedAt: LocalTime?, minutes: Int): Boolean {
        if (fetchedAt == null) return true
        val day = 24 * 60 * 60 * 1000
        val elapsed = (LocalTime.now().millisOfDay - fetchedAt.millisOfDay + day) % day
        return elapsed >= minutes * 60 * 1000
    }

    /** [date] read with [pattern], or null when it doesn't match. */
    @JvmStatic
    fun F(date: String?, pattern: String): DateTime? = try {
        if (date == null) null else DateTimeFormat.forPattern(pattern).parseDateTime(date)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Today at the clock time [time] ("HH:mm") in [zone], or null when it doesn't read. */
    @JvmStatic
    fun E(time: String?, zone: DateTimeZone?): DateTime? = try {
        val clock = LocalTime.parse(time, DateTimeFormat.forPattern("HH:mm"))
        DateTime.now(zone ?: DateTimeZone.getDefault()).withTime(clock.hourOfDay, clock.minuteOfHour, 0, 0)
    } catch (e: Exception) {
        null
    }

    /** Whether [now] lies from [start] to [end], both included. */
    @JvmStatic
    fun M(now: DateTime, start: DateTime, end: DateTime): Boolean = !now.isBefore(start) && !now.isAfter(end)

    /** The items of [first] followed by those of [second]; a missing list counts as empty. */
    @JvmStatic
    fun <T> D(first: List<T>?, second: List<T>?): List<T> = first.orEmpty() + second.orEmpty()

    /** Adds [item] to [list] when [condition] holds. */
    @JvmStatic
    fun <T> C(list: MutableList<T>, item: T, condition: Boolean) {
        if (condition) list.add(item)
    }

    /** Whether every key of a map is a string, so it can be read as a map of strings. */
    @JvmStatic
    fun K(keys: Set<*>): Boolean = keys.all { it is String }

    /** Runs [onBack] when back is pressed while [activity] is shown. */
    @JvmStatic
    fun O(activity: ComponentActivity, onBack: () -> Any?) {
        activity.onBackPressedDispatcher.addCallback(activity) { onBack() }
    }

    /** Shows [dialog] in [fragmentManager] under [tag]. */
    @JvmStatic
    fun S(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        dialog.show(fragmentManager, tag)
    }

    /** The empty-list block in [scope] (see [NoDataBlock]). */
    @JvmStatic
    fun p(scope: ColumnScope, titleResId: Int, messageResId: Int, iconResId: Int, onAction: () -> Unit) =
        scope.NoDataBlock(titleResId, messageResId, iconResId, onAction)

    @JvmStatic
    fun p(scope: ColumnScope, titleResId: Int, messageResId: Int, iconResId: Int, onAction: () -> Unit, composer: Composer?, changed: Int) =
        p(scope, titleResId, messageResId, iconResId, onAction)

    /** The slot of a selection made: its image. */
    @Composable
    @JvmStatic
    fun k(data: AsyncImageData?) {
        renderImageOrFallback(data, Modifier.size(56.dp))
    }

    /** The slot of a selection not made yet. */
    @Composable
    @JvmStatic
    fun z() {
        Box(Modifier.size(56.dp))
    }

    @JvmStatic
    fun z(composer: Composer?, changed: Int) = z()

    /** The message inbox's empty state: its copy text ([text]; none when null). */
    @Composable
    @JvmStatic
    fun g(text: String?) {
        Text(text.orEmpty())
    }

    /**
     * The confirm-café header: the fulfillment heading ([headerRes]), the café's description, then the
     * sub-heading ([subHeaderRes]); a resource id of 0 leaves its line out.
     */
    @Composable
    @JvmStatic
    fun f(headerRes: Int, description: String, subHeaderRes: Int) {
        Column {
            if (headerRes != 0) Text(stringResource(headerRes))
            Text(description)
            if (subHeaderRes != 0) Text(stringResource(subHeaderRes))
        }
    }

    /**
     * The notification inbox: a back action ([onBack]), its headline, and the inbox content cards
     * of [cards] (a tap hands the card's url and message id to [onCardTap]), or the empty state
     * when there are none. The message ids of the shown cards go to [trackCards] once.
     */
    @Composable
    @JvmStatic
    fun q(
        info: MessageInboxInfo?,
        cards: List<Card>?,
        onBack: () -> Unit,
        onCardTap: (String?, String) -> Unit,
        trackCards: (List<String>) -> Unit,
    ) {
        val inbox = cards.orEmpty().filter { it.extras["cardType"] == "inbox" }
        LaunchedEffect(Unit) { trackCards(inbox.mapNotNull { it.extras["messageId"] }) }
        Column {
            Text("Back", Modifier.clickable { onBack() })
            Text(info?.headlineText.orEmpty())
            if (inbox.isEmpty()) g(info?.emptyStateCopyText)
            inbox.forEach { card ->
                Column(Modifier.clickable { onCardTap(card.url, card.extras["messageId"].toString()) }) {
                    if (card is CaptionedImageCard) {
                        Text(card.title.orEmpty())
                        Text(card.description.orEmpty())
                    }
                }
            }
        }
    }

    /** The slot of an optional selection. */
    @Composable
    @JvmStatic
    fun r() {
        Box(Modifier.size(56.dp))
    }

    @JvmStatic
    fun r(composer: Composer?, changed: Int) = r()

    /**
     * A line of text in the given colour, weight and size; [maxLines] 0 means no limit. Compiled
     * callers pass the colour and size packed ([jPacked]).
     */
    @Composable
    @JvmStatic
    fun j(
        modifier: Modifier?, text: String, maxLines: Int, color: Color, align: Any?, fontFamily: FontFamily?,
        weight: FontWeight?, size: TextUnit, composer: Composer? = null, changed: Int = 0,
    ) {
        Text(text, modifier ?: Modifier, color = color, fontSize = size, fontWeight = weight, fontFamily = fontFamily,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)
    }

    @JvmStatic
    @JvmName("j")
    fun jPacked(
        modifier: Modifier?, text: String, maxLines: Int, color: Long, align: Any?, fontFamily: FontFamily?,
        weight: FontWeight?, size: Long, composer: Composer?, changed: Int,
    ) = j(modifier, text, maxLines, Color(color.toULong()), align, fontFamily, weight, TextUnit(size), composer, changed)

    /**
     * The points an order would earn: the headline and, while [expanded], each detail line; a tap
     * runs [onClick]. [showBurst] and [shape] are the card's decoration.
     */
    @Composable
    @JvmStatic
    fun t(
        data: PotentialPointsData, showBurst: Boolean, shape: Shape?, expanded: Boolean,
        companion: Modifier.Companion? = null, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null,
        composer: Composer? = null, changed: Int = 0, default: Int = 0,
    ) {
        val context = LocalContext.current
        Column(if (onClick != null) modifier.clickable(onClick = onClick) else modifier) {
            data.headline?.let { Text(R(it, context)) }
            if (expanded) {
                data.details.forEach { detail ->
                    Text(if (detail is StringResource) R(detail, context) else detail.toString())
                }
            }
        }
    }

    /**
     * A text led by an inline icon ([icon], placed before the text: a warning's symbol) in [style], at most
     * [maxLines] lines; [color] 0 keeps the style's colour. [align] and [overflow] are the Text's own.
     */
    @Composable
    @JvmStatic
    fun x(
        modifier: Modifier?, text: String, maxLines: Int, icon: InlineTextContent?, color: Long, style: TextStyle?,
        align: Any?, overflow: Int, composer: Composer?, changed: Int, default: Int,
    ) {
        val withIcon = buildAnnotatedString {
            if (icon != null) appendInlineContent("icon", "")
            append(text)
        }
        Text(withIcon, modifier ?: Modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            inlineContent = if (icon != null) mapOf("icon" to icon) else mapOf(), style = style ?: TextStyle.Default)
    }

    /**
     * An outlined headline: [text] in [color] and the [fontRes] face at [fontSize], its letters
     * edged [strokeWidth] wide in [strokeColor] (the stand-in draws no edge).
     */
    @Composable
    fun y(
        modifier: Modifier, text: String, fontSize: TextUnit, color: Color, strokeColor: Color,
        strokeWidth: androidx.compose.ui.unit.Dp, fontRes: Int,
    ) = Text(text, modifier, color = color, fontSize = fontSize)

    /**
     * The add-promo-code screen: a promo code field, Apply (hands the typed code to [onApply]) and Cancel
     * ([onCancel]).
     */
    @Composable
    @JvmStatic
    fun m(onApply: (String) -> Unit, onCancel: () -> Unit, composer: Composer?, changed: Int) {
        val code = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        Column {
            Text(stringResource(com.telneto.bread.R.string.add_promo_code))
            androidx.compose.material.TextField(code.value, { code.value = it },
                placeholder = { Text(stringResource(com.telneto.bread.R.string.promo_code)) })
            androidx.compose.material.Button(onClick = { onApply(code.value) }, enabled = code.value.isNotBlank()) {
                Text(stringResource(com.telneto.bread.R.string.apply))
            }
            androidx.compose.material.TextButton(onClick = onCancel) { Text(stringResource(com.telneto.bread.R.string.cancel)) }
        }
    }
}

/**
 * Shown when a list has nothing in it: the icon, the title and the message; tapping the block runs
 * [onAction].
 */
@Composable
fun ColumnScope.NoDataBlock(titleResId: Int, messageResId: Int, iconResId: Int, onAction: () -> Unit) {
    Image(painterResource(iconResId), null)
    Text(stringResource(titleResId), Modifier.clickable(onClick = onAction))
    Text(stringResource(messageResId))
}

/** The same as [k_2.R], for callers that import it by name. */
fun R(res: StringResource?, context: Context?): String = k_2.R(res, context)

/** The same as [k_2.R], as an extension for callers that call it on the resource. */
@JvmName("ROnResource")
fun StringResource?.R(context: Context?): String = k_2.R(this, context)

/** The same as [k_2.O], for callers that import it by name. */
fun O(activity: ComponentActivity, onBack: () -> Any?) = k_2.O(activity, onBack)

/** The same as [k_2.S], for callers that import it by name. */
fun S(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) = k_2.S(dialog, fragmentManager, tag)

/** The same as [k_2.I], for callers that import it by name. */
fun Int?.I(): StringResource = k_2.I(this)

/** The same as [k_2.J], for callers that import it by name. */
fun String?.J(): StringResource = k_2.J(this)

/** The same as [k_2.E], for callers that import it by name. */
fun String?.E(zone: DateTimeZone?): DateTime? = k_2.E(this, zone)

/** The same as [k_2.M], for callers that import it by name. */
fun DateTime.M(start: DateTime, end: DateTime): Boolean = k_2.M(this, start, end)

/** The same as [k_2.P], for callers that import it by name. */
fun P(resId: Int, text: String?): String = k_2.P(resId, text)

/** The same as [k_2.O], as an extension for callers that call it on the activity. */
@JvmName("OnActivity")
fun ComponentActivity.O(onBack: () -> Unit) = k_2.O(this, onBack)

/** The same as [k_2.y] (an outlined headline), for callers that import it by name. */
@Composable
fun y(
    modifier: Modifier, text: String, fontSize: TextUnit, color: Color, strokeColor: Color,
    strokeWidth: androidx.compose.ui.unit.Dp, fontRes: Int,
) = k_2.y(modifier, text, fontSize, color, strokeColor, strokeWidth, fontRes)
