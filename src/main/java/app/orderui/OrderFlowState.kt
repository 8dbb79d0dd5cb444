/*
 * Bundles many unrelated roles into one object with five untyped slots (source, target, extra,
 * holder) plus a kind code. Each constructor picks a kind and fills the slots for one role: form
 * field validation with Compose rendering, rule expression resolution and rule matching, markdown
 * span rendering, per-dimension animation values, action-mode wrapping, ViewModel lookup,
 * SystemIdInfo database access, order and cart network callbacks, and curbside time formatting.
 * Every method casts the slots to the types its role's constructor stored. Calling a method on an
 * instance built for another role fails at the first cast. Only onException and onSuccess branch
 * on kind at run time.
 */
package app.orderui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.d0_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.m1_2
import androidx.compose.animation.core.g0_2
import androidx.compose.animation.core.s_2
import androidx.compose.animation.core.t_2
import androidx.compose.animation.core.x_2
import androidx.compose.animation.core.z2_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.e2_2
import androidx.lifecycle.g2_2
import androidx.lifecycle.j2_2
import androidx.room.h0_2
import androidx.work.impl.WorkDatabase_Impl
import coil.util.k_2
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.SharedStateResolution
import com.mapbox.mapboxsdk.maps.m0_2
import com.mapbox.mapboxsdk.maps.n0_2
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.FieldSpacer
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.features.pdp.PdpInvokeAction
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.network.utils.GenericErrorHandler
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderType2 as OrderType
import com.telneto.bread.order.OrderViewState
import com.telneto.bread.order.repository.CurbsideOrderStatus
import com.telneto.bread.views.CartSpecialInstructionsFragment
import com.telneto.bread.views.composables.CursorUtils
import com.stripe.android.view.ShippingMethodView
import app.events2.AddressSelection
import events.CartResetEvent
import events.ErrorEvent
import app.orderui.b_2
import app.orderui.SystemIdInfo
import app.orderui.SystemIdInfoDeleteStatement
import app.orderui.i_2
import app.formbuilder.FormBuilderItem
import app.text.TextLayoutHelper
import app.formbuilder.FormBuilderState
import app.formbuilder.PasswordMatchRule
import app.formbuilder.PasswordNotPreviouslyUsedRule
import app.formbuilder.renderItemRow as RequirementRow
import io.radar.sdk.RadarLocationReceiver
import io.radar.sdk.b0_2
import io.radar.sdk.h1
import io.radar.sdk.y1_2
import java.security.SecureRandom
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import l4.c0_2
import l4.z_2
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.json.JSONObject
import textfield.FormTextField
import theme.AppFonts
import theme.Dimens
import app.location.CartItemSource
import app.location.SnackbarStyle

// One holder shared by several roles; `kind` tells which role an instance plays.
class OrderFlowState : z2_2, RetrofitTaskCallback<Any?>, b0_2, m.a_2, zl.Visitor {

    /**
     * Role code set by each constructor: 19 no-arg, 10 curbside, 1 special instructions, 16 rules,
     * 4 map, 0 database, 8 shipping view, 2 builder, 18 view model, 15 expression, 17 spans, 12
     * metadata, 9 form, 13 action mode, 6 image, 3 animation. onException and onSuccess treat 5 as
     * the address path and any other value as the cart path.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First slot. For example, it holds the form items state for kind 9, the WorkDatabase for 0,
     * the ActionMode.Callback for 13, the per-dimension animation collection for 3 and the lock
     * object for 16. Every reader casts it to the type its role expects.
     */
    @JvmField
    var source: Any? = null

    /**
     * Second slot. For example, it holds the on-done callback for kind 9, the Context for 13, the
     * original expression for 15 and the lazily built value vector for 3.
     */
    @JvmField
    var target: Any? = null

    /**
     * Third slot. For example, it holds the allValid MutableStateFlow for kind 9, the wrapper list
     * for 13, the SpanBuilder for 17, the OrderViewState for 1 and the lazily built velocity
     * vector for 3.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Fourth slot. For example, it holds the read-only allValid flow for kind 9, the menu cache
     * for 13, the renderer registry for 17, the rule list for 16 and the ViewModel lock for 18.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Only kind is set; every slot stays null, so any method that casts source fails on this
     * instance.
     */
    constructor() {
        kind = 19
    }

    /**
     * Stores all five values exactly as given. No dedicated constructor sets kind 5, so the
     * address callback path of onSuccess and onException is reached only through this constructor
     * or the next one.
     */
    constructor(kind: Int, source: Any?, target: Any?, extra: Any?, holder: Any?) {
        this.kind = kind
        this.source = source
        this.target = target
        this.extra = extra
        this.holder = holder
    }

    /**
     * Same effect as the previous constructor, but with a different parameter order and target
     * typed as Parcelable. Callers must pass arguments in this order.
     */
    constructor(holder: Any?, source: Any?, target: Parcelable?, extra: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.source = source
        this.target = target
        this.extra = extra
    }

    /**
     * Curbside role. It keeps the status, the help callback and the fulfil time, which falls back
     * to the current time when the status has no dates. It also keeps that time printed as "h:mm
     * a" and upper-cased, or "" if printing throws.
     */
    constructor(repo: CurbsideOrderStatus, onHelpTapped: () -> Unit) {
        kind = 10
        source = repo
        target = onHelpTapped
        val requiredTime =
            repo.dates?.getOrderFulfill() ?: DateTime()
        extra = requiredTime

        // source must already hold the status here, because buildFormatter reads its cafeTimeZone.
        val formatter = buildFormatter("h:mm a")
        val format: String? = try {
            formatter.print(requiredTime)
        } catch (_: Exception) {
            ""
        }
        // Locale.ROOT makes the case change independent of the device locale, e.g. "5:30 pm"
        // becomes "5:30 PM".
        holder = format?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Special-instructions role. The fragment goes in target, where showError uses it, and
     * OrderViewState goes in extra, where getSpecialInstructions reads it.
     */
    constructor(
        cookie: Context,
        callback: CartSpecialInstructionsFragment,
        bundle: Bundle?
    ) {
        kind = 1
        source = cookie
        target = callback
        // OrderViewState receives this instance while it is still partly built; holder is not yet
        // set at this point.
        extra = OrderViewState(this, bundle)
        holder = ""
    }

    /**
     * Rule-matching role. source is a fresh object used only as the lock in matchRules; holder is
     * the rule list that matchRules iterates, starting empty.
     */
    constructor(conditions: v6.c_2, transformers: v6.o_2) {
        kind = 16
        source = Any()
        target = conditions
        extra = transformers
        holder = ArrayList<s6.a_2>()
    }

    /**
     * Map role. holder stays null.
     */
    constructor(map: m0_2, projection: n0_2, camera: com.mapbox.mapboxsdk.maps.q_2) {
        kind = 4
        source = map
        target = projection
        extra = camera
    }

    /**
     * Database role. target is the object whose f saveSystemIdInfo calls to write a SystemIdInfo;
     * source is the database that both SystemIdInfo methods query or wrap.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        source = database
        target = com.braintreepayments.api.core.m_2(database, 3)
        extra = SystemIdInfoDeleteStatement(database, 0)
        holder = SystemIdInfoDeleteStatement(database, 1)
    }

    /**
     * Shipping-row role. It keeps the three texts and the selected icon in the four slots.
     */
    constructor(
        view: ShippingMethodView,
        label: TextView,
        detail: TextView,
        amount: TextView,
        selectedIcon: AppCompatImageView
    ) {
        kind = 8
        source = label
        target = detail
        extra = amount
        holder = selectedIcon
    }

    /**
     * Builder role. source lists builder.a's entries in their order, followed by one wl.h_2.q
     * lookup for each type in builder.d.
     */
    constructor(builder: am.b_2) {
        kind = 2
        val factories = ArrayList<Any?>()
        factories.addAll(builder.a)
        @Suppress("UNCHECKED_CAST")
        for (type in builder.d as Set<Class<*>>) {
            factories.add(wl.h_2.q[type])
        }
        source = factories
        extra = am.a_2(0)
        holder = builder.c
        target = builder.b
        // Built only for the side effects of its constructor.
        wl.q_2(b_2(20, builder.b, Collections.EMPTY_MAP))
    }

    /**
     * ViewModel role. holder is the lock that getViewModel synchronizes on; the store, factory and
     * default extras are used there.
     */
    constructor(store: j2_2, factory: e2_2, defaultExtras: androidx.lifecycle.viewmodel.CreationExtras) {
        kind = 18
        source = store
        target = factory
        extra = defaultExtras
        holder = y4.d_2()
    }

    /**
     * Expression parsing. "urlenc(~type)" becomes FUNCTION, with extra "urlenc", holder a nested
     * instance for "~type" and target the full text. "~type", which has no parentheses, becomes
     * VARIABLE. Only the first "(...)" whose body contains no ')' is taken.
     */
    constructor(expression: String) {
        kind = 15
        val matcher = Pattern.compile("\\(([^)]+)\\)").matcher(expression)
        target = expression
        if (matcher.find()) {
            holder = OrderFlowState(matcher.group(1))
            extra = expression.substring(0, matcher.start())
            source = v6.f_2.FUNCTION
        } else {
            source = v6.f_2.VARIABLE
        }
    }

    /**
     * Span-rendering role used by applyNode, dispatchNode, ensureNewline and textLength. holder
     * maps node classes to renderers.
     */
    constructor(
        configuration: TextLayoutHelper,
        renderProps: app.spans.PropertyMap,
        builder: app.spans.SpanBuilder,
        visitors: Map<*, *>,
        blockHandler: app.spans.BlockHandler
    ) {
        kind = 17
        source = configuration
        target = renderProps
        extra = builder
        holder = visitors
    }

    /**
     * Reads the metadata list into target (two chars per entry, enough for any code point as
     * UTF-16) and into extra. A zero field offset means the field is absent and gives a count of
     * 0. Otherwise the int at base plus offset is a relative pointer, and the leading int of the
     * vector it points to is the length.
     */
    constructor(typeface: Typeface, metadataList: m4.b_2) {
        kind = 12
        holder = typeface
        source = metadataList
        extra = z_2(1024)
        val listOffset = metadataList.a(6)
        val listLength: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.a
            val vector = metadataList.b.getInt(position) + position
            listLength = metadataList.b.getInt(vector)
        } else {
            listLength = 0
        }
        target = CharArray(listLength * 2)
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.a
            val vector = metadataList.b.getInt(position) + position
            count = metadataList.b.getInt(vector)
        } else {
            count = 0
        }
        // For entry 1 of 2, the id is written into target starting at index 2 of the 4-char array.
        for (index in 0 until count) {
            val metadata = c0_2(this, index)
            val idTable = metadata.b()
            val idOffset = idTable.a(4)
            val id = if (idOffset != 0) idTable.b.getInt(idOffset + idTable.a) else 0
            Character.toChars(id, target as CharArray, index * 2)
            val lengthTable = metadata.b()
            val lengthOffset = lengthTable.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthTable.a
                val vector = lengthTable.b.getInt(position) + position
                codepointsLength = lengthTable.b.getInt(vector)
            } else {
                codepointsLength = 0
            }
            // The check is passed codepointsLength > 0 with this message; the same field 16 is
            // read again below to get the last index.
            z3.f_2.b(codepointsLength > 0, "invalid metadata codepoint length")
            val endTable = metadata.b()
            val endOffset = endTable.a(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endTable.a
                val vector = endTable.b.getInt(position) + position
                endLength = endTable.b.getInt(vector)
            } else {
                endLength = 0
            }
            (extra as z_2).a(metadata, 0, endLength - 1)
        }
    }

    /**
     * Form role. The items state starts empty and is then set to settingsState. extra is the
     * mutable allValid flow, starting false, and holder exposes it read-only. target is invoked
     * when the last field reports Done.
     */
    constructor(
        settingsState: List<FormBuilderItem>,
        value: () -> Unit
    ) {
        kind = 9
        val items = mutableStateOf(emptyList<FormBuilderItem>())
        source = items
        val allValid = MutableStateFlow(false)
        extra = allValid
        holder = allValid.asStateFlow()
        items.value = settingsState
        target = value
    }

    /**
     * Action-mode role. extra caches wrappers per mode, and holder caches a wrapped menu per menu,
     * so repeated callbacks reuse the same objects.
     */
    constructor(wrapper: Context, actionMode: ActionMode.Callback) {
        kind = 13
        target = wrapper
        source = actionMode
        extra = ArrayList<m.f_2?>()
        holder = m1_2<Menu, Menu>()
    }

    /**
     * Image role. It keeps the loader, the target view, the uri pattern and an optional
     * placeholder.
     */
    constructor(bitmapLoader: ImageLoader, bitmap: ImageView, uriWithFormatSpecifiers: String, placeholder: String?) {
        kind = 6
        holder = bitmapLoader
        source = bitmap
        target = uriWithFormatSpecifiers
        extra = placeholder
    }

    /**
     * Animation role. target, extra and holder stay null until p, e and o first create the value,
     * velocity and end-velocity vectors.
     */
    constructor(animations: t_2) {
        kind = 3
        source = animations
    }

    /**
     * Wraps spec through q7.f_2(spec, 4) and then becomes the animation role.
     */
    constructor(spec: g0_2) : this(q7.f_2(spec, 4))

    /**
     * An empty list counts as all succeeded, as does an item with no validations. A single rule in
     * INITIAL or ERROR makes the result false.
     */
    fun allSucceeded(): Boolean {
        val states = renderedStates()
        if (states.isEmpty()) return true
        return states.all { item ->
            item.validations.all { it.state == FormBuilderState.SUCCESS }
        }
    }

    fun textLength(): Int {
        return (extra as app.spans.SpanBuilder).text.length
    }

    /**
     * Draws each form item as a text field, followed by its rule rows, a lock row and a spacer.
     * passwordVisible is one state shared by all fields, so toggling it on any field reveals every
     * password field.
     */
    @Composable
    fun renderSteps() {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            val passwordVisible = remember { mutableStateOf(false) }
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            renderedStates().forEachIndexed { index, item ->
                val isLast = index == renderedStates().size - 1
                val keyboardActions = if (isLast) {
                    KeyboardActions(onDone = {
                        keyboardController?.hide()
                        @Suppress("UNCHECKED_CAST")
                        (target as () -> Unit).invoke()
                    })
                } else {
                    KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
                }
                val imeAction = if (isLast) ImeAction.Done else ImeAction.Next
                FormTextField(
                    value = item.value,
                    label = k_2.R(item.label, LocalContext.current),
                    placeholder = k_2.R(item.placeholder, LocalContext.current),
                    onValueChange = { newValue -> updateRuleValue(item.key, newValue) },
                    keyboardActions = keyboardActions,
                    fieldType = item.inputType,
                    showPasswordButton = item.showPasswordButton,
                    isPasswordVisible = passwordVisible.value,
                    onPasswordVisibilityToggle = { passwordVisible.value = !passwordVisible.value },
                    imeAction = imeAction,
                    tag = item.key
                )
                if (item.showRequirementsHeader) {
                    Text(
                        text = stringResource(R.string.password_must),
                        fontSize = 13.sp,
                        fontWeight = k0_2.n,
                        fontFamily = AppFonts.primary
                    )
                }
                for (rule in item.validations) {
                    // ERROR shows the rule's detail, or its message when detail is null; SUCCESS
                    // and INITIAL show the message.
                    val text = when (rule.state) {
                        FormBuilderState.SUCCESS, FormBuilderState.INITIAL -> rule.rule.message
                        else -> rule.rule.detail ?: rule.rule.message
                    }
                    // Only SUCCESS gets an icon. Colours are green for SUCCESS, red for ERROR and
                    // grey otherwise (INITIAL).
                    val icon = when (rule.state) {
                        FormBuilderState.SUCCESS -> R.drawable.ic_circle_tick_green
                        else -> null
                    }
                    val color = when (rule.state) {
                        FormBuilderState.SUCCESS -> R.color.medium_green_text
                        FormBuilderState.ERROR -> R.color.red_error
                        else -> R.color.dim_grey
                    }
                    RequirementRow(text, color, icon)
                }
                FieldSpacer()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding),
                    horizontalArrangement = l_2.g,
                    verticalAlignment = e_2.l
                ) {
                    Image(
                        painter = painterResource(R.drawable.lock_icon),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                    Text(
                        text = stringResource(R.string.password_2sv),
                        modifier = Modifier.padding(start = Dimens.smallPadding),
                        color = colorResource(R.color.dim_grey),
                        fontSize = 13.sp,
                        fontWeight = k0_2.f,
                        fontFamily = AppFonts.primary
                    )
                }
                SectionSpacer()
            }
        }
    }

    /**
     * For a FUNCTION, it first resolves the inner expression and then applies the transformer
     * named by extra; if none is registered, the inner value is returned unchanged. A VARIABLE is
     * matched, after trimming, against the "~" tokens below.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun resolve(context: s6.l_2, transformers: v6.o_2): Any? {
        if ((source as v6.f_2) == v6.f_2.FUNCTION) {
            val value = (holder as OrderFlowState).resolve(context, transformers)
            val transformer = transformers.a[extra as String?] as v6.p_2? ?: return value
            return transformer.a(value)
        }
        val key = target as String
        val event = context.a
        when (key.trim()) {
            "~timestampp" -> {
                return com.adobe.marketing.mobile.util.p_2.a(
                    Date(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    TimeZone.getTimeZone("GMT")
                ) ?: ""
            }
            "~timestampu" -> return com.adobe.marketing.mobile.util.p_2.c().toString()
            "~timestampz" -> {
                // Seconds precision with a numeric offset (pattern XX); null is passed as the time
                // zone.
                return com.adobe.marketing.mobile.util.p_2.a(Date(), "yyyy-MM-dd'T'HH:mm:ssXX", null) ?: ""
            }
            "~sdkver" -> return MobileCore.c()
            "~source" -> return event.c
            "~all_url" -> {
                // With no event data, it logs and returns "" rather than null.
                val eventData = event.e
                if (eventData == null) {
                    w6.n_2.a(
                        "Triggering event " + event.b +
                            " - Event data is null, can not use it to generate an url query string"
                    )
                    return ""
                }
                val flattened = com.adobe.marketing.mobile.internal.util.h_2.N("", eventData)
                val builder = StringBuilder()
                // Each key and value passes through m_2.a, and list values are first joined with
                // commas. Pairs are skipped when the key result is null or blank or the value
                // result is null.
                for ((entryKey, value) in flattened) {
                    val encodedKey = com.adobe.marketing.mobile.internal.util.m_2.a(entryKey as String) ?: continue
                    val encodedValue = if (value is List<*>) {
                        com.adobe.marketing.mobile.internal.util.m_2.a(value.joinToString(","))
                    } else {
                        com.adobe.marketing.mobile.internal.util.m_2.a(value?.toString())
                    }
                    if (!encodedKey.isBlank() && encodedValue != null) {
                        builder.append("&$encodedKey=$encodedValue")
                    }
                }
                if (builder.isNotEmpty()) {
                    // Drops the leading "&", so entries a and b give "a=…&b=…". When no pair
                    // survived, the result is "".
                    return builder.substring(1)
                }
                return builder.toString()
            }
            "" -> return null
            "~type" -> return event.d
            "~cachebust" -> return SecureRandom().nextInt(100000000).toString()
            "~all_json" -> {
                if (event.e == null) {
                    w6.n_2.a(
                        "Triggering event " + event.b +
                            " - Event data is null, can not use it to generate a json string"
                    )
                    return ""
                }
                return try {
                    JSONObject(event.e).toString()
                } catch (e: Exception) {
                    w6.n_2.a("Triggering event " + event.b + " - Failed to generate a json string " + e.message)
                    ""
                }
            }
        }
        // These fallbacks use key as written, not trimmed. A plain key is looked up in the
        // flattened event data, and missing data gives "".
        if (!key.startsWith("~state.")) {
            val eventData = event.e ?: return ""
            return com.adobe.marketing.mobile.internal.util.h_2.N("", eventData)[key]
        }
        // Drops the 7 characters of "~state.". "~state.ext/user.id" looks up key "user.id" in the
        // flattened shared state of "ext". Parts after the second "/" are ignored, and a path
        // without "/" returns null.
        val path = key.substring(7)
        if (!path.isBlank() && path.contains("/")) {
            val parts = path.split("/")
            val extensionName = parts[0]
            val stateKey = parts[1]
            val result = context.b.e(extensionName, event, false, SharedStateResolution.ANY)
            val stateData = result?.b
            val flattened = if (stateData != null) {
                com.adobe.marketing.mobile.internal.util.h_2.N("", stateData)
            } else {
                null
            }
            if (flattened != null && flattened.isNotEmpty() && !stateKey.isBlank() && flattened.containsKey(stateKey)) {
                return flattened[stateKey]
            }
        }
        return null
    }

    /**
     * Finds a span factory by the node's exact runtime class. Spans are applied only when start
     * lies within 0 until the current text length, so nothing is applied if nothing was appended
     * since start.
     */
    fun applyNode(node: zl.r_2, start: Int) {
        val configuration = source as TextLayoutHelper
        val factories = (configuration.lineEnds as parser.ParserFactoryImpl).factories
        val nodeFactory = factories[node.javaClass] as app.spans.PropertyFactory<*>?
        if (nodeFactory != null) {
            val spans = nodeFactory.create(configuration, target as app.spans.PropertyMap)
            val spanBuilder = extra as app.spans.SpanBuilder
            val currentLength = spanBuilder.text.length
            val elemLength = spanBuilder.text.length
            if (currentLength > start && start >= 0 && currentLength <= elemLength) {
                app.spans.SpanBuilder.applySpan(spanBuilder, spans, start, currentLength)
            }
        }
    }

    /**
     * Writes into the "password" item in place and does nothing when there is none. Unlike
     * updateRuleValue, it recomputes neither rule states nor the allValid flow.
     */
    fun setPassword(password: String) {
        val item = renderedStates().find { it.key == "password" } ?: return
        item.value = password
    }

    /**
     * Changes only PasswordNotPreviouslyUsedRule entries whose key equals key: true gives SUCCESS
     * and false gives ERROR. The list is then replaced, and allValid is recomputed.
     */
    fun markRuleResult(key: String, satisfied: Boolean) {
        val newState = renderedStates().map { item ->
            val mapped = item.validations.map { rule ->
                val validation = rule.rule
                if (validation is PasswordNotPreviouslyUsedRule && key == validation.key) {
                    rule.copy(state = if (satisfied) FormBuilderState.SUCCESS else FormBuilderState.ERROR)
                } else rule
            }
            item.copy(validations = mapped)
        }
        @Suppress("UNCHECKED_CAST")
        (source as MutableState<List<FormBuilderItem>>).value = newState
        @Suppress("UNCHECKED_CAST")
        (extra as MutableStateFlow<Boolean>).update { allSucceeded() }
    }

    /**
     * A renderer registered for the node's exact class takes over the node and its children.
     * Without one, the children are visited in order.
     */
    fun dispatchNode(node: zl.r_2) {
        val registry = holder as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val visitor = registry[node.javaClass] as app.spans.NodeRenderer<nodes.Node>?
        if (visitor != null) {
            visitor.render(this, node as nodes.Node)
            return
        }
        visitChildren(node)
    }

    /** The markdown visitor's visit: renders [node] (and, through its renderer or the default walk, its children). */
    override fun visit(node: zl.r_2) {
        dispatchNode(node)
    }

    /**
     * next is read before the child is visited, so the walk goes on even if visiting changes that
     * child's e link.
     */
    fun visitChildren(parent: zl.r_2) {
        var child: zl.r_2? = parent.b
        while (child != null) {
            val next = child.e
            child.a(this)
            child = next
        }
    }

    /**
     * Returns the largest c result across dimensions, e.g. 300 and 450 give 450; zero dimensions
     * give 0.
     */
    override fun b(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long {
        var duration = 0L
        for (index in 0 until initialValue.b()) {
            duration = Math.max(
                duration,
                (source as t_2).get(index).c(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return duration
    }

    /**
     * Separates a node from a following one (node.e non-null) with an empty line: text "abc"
     * becomes "abc\n\n", and text already ending in "\n" gets one more.
     */
    fun appendNewline(node: zl.r_2) {
        if (node.e != null) {
            ensureNewline()
            (extra as app.spans.SpanBuilder).appendChar('\n')
        }
    }

    override fun d(mode: m.b_2) {
        val wrapper = getActionModeWrapper(mode)
        (source as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * The velocity vector is created once, shaped like initialVelocity, and then overwritten in
     * place. Every call returns the same object.
     */
    override fun e(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (extra == null) {
            extra = x_2.l(initialVelocity)
        }
        val velocityVector = extra as s_2
        for (index in 0 until velocityVector.b()) {
            velocityVector.e(
                (source as t_2).get(index)
                    .b(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return velocityVector
    }

    /**
     * A null exception means success and closes the fragment with its result. An error shows a
     * dark snackbar only while the fragment has a view, and never closes it.
     */
    fun showError(exception: TelnetoException?) {
        val controller = target as CartSpecialInstructionsFragment
        if (exception != null) {
            val displayStringId = exception.displayStringId
            val host = controller.view
            if (host != null) {
                SnackbarHelper.showResourceFor(
                    controller.snackbarHelper,
                    host,
                    controller.resources,
                    displayStringId,
                    SnackbarStyle.DARK
                )
            }
            return
        }
        controller.closeWithResult()
    }

    /**
     * Adds "\n" only when the text is non-empty and does not already end in one, so empty text
     * stays empty.
     */
    fun ensureNewline() {
        val spanBuilder = extra as app.spans.SpanBuilder
        val text = spanBuilder.text
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            spanBuilder.appendChar('\n')
        }
    }

    /**
     * Reuses the wrapped menu cached for menu, creating and caching it on first use, so prepare
     * and create see the same wrapper.
     */
    override fun h(mode: m.b_2, menu: Menu): Boolean {
        val wrapper = getActionModeWrapper(mode)
        @Suppress("UNCHECKED_CAST")
        val menus = holder as m1_2<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = d0_2(target as Context, menu as androidx.appcompat.view.menu.o_2)
            menus.put(menu, wrappedMenu)
        }
        return (source as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Under the source lock, it evaluates each rule in holder against a context built from the
     * event and keeps those whose result's a is true, in list order. An empty rule list gives an
     * empty result.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun matchRules(event: s6.l_2): ArrayList<s6.a_2> {
        val matched: ArrayList<s6.a_2>
        synchronized(source!!) {
            val context = com.braintreepayments.api.core.o_2(event, 17, target as v6.c_2, extra as v6.o_2)
            matched = ArrayList()
            @Suppress("UNCHECKED_CAST")
            for (rule in holder as ArrayList<s6.a_2>) {
                if (rule.a.a(context).a) {
                    matched.add(rule)
                }
            }
        }
        return matched
    }

    /**
     * Finds a wrapper by identity of mode, skipping null entries; otherwise it creates one and
     * appends it. Later callbacks for the same mode therefore get the same wrapper.
     */
    fun getActionModeWrapper(mode: m.b_2): m.f_2 {
        @Suppress("UNCHECKED_CAST")
        val wrappers = extra as ArrayList<m.f_2?>
        for (index in 0 until wrappers.size) {
            val wrapper = wrappers[index]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = m.f_2(target as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Builds a callback from source and nearbyGeofences and hands it, with a receiver intent, to
     * source's f.g. source.e() runs only when both target's s and extra's d are true. config?.a,
     * null when config is null, goes to holder's h.
     */
    override fun k(
        status: io.radar.sdk.n_2,
        events: Array<dk.t_2>?,
        user: dk.j1_2?,
        nearbyGeofences: Array<dk.x_2>?,
        config: dk.l_2?
    ) {
        val locationManager = source as io.radar.sdk.m1_2
        val callback = io.radar.sdk.j1_2(locationManager, nearbyGeofences)
        val intent = RadarLocationReceiver.a.e(locationManager.a)
        locationManager.f.g(intent, h1(locationManager, callback))
        if ((target as io.radar.sdk.f2_2).s && (extra as y1_2).d) {
            locationManager.e()
        }
        (holder as io.radar.sdk.m1_2).h(config?.a)
    }

    /**
     * Uses the cafe time zone when the status has one. Otherwise the pattern is returned without a
     * zone, and Joda prints each DateTime in its own zone.
     */
    fun buildFormatter(pattern: String): DateTimeFormatter {
        val cafeTimeZone = (source as CurbsideOrderStatus).cafeTimeZone
        if (cafeTimeZone != null) {
            val formatter: DateTimeFormatter? = DateTimeFormat.forPattern(pattern).withZone(cafeTimeZone)
            if (formatter != null) {
                return formatter
            }
        }
        return DateTimeFormat.forPattern(pattern)
    }

    /**
     * Mirrors h but calls onCreateActionMode, passing menu to the wrapper without a cast.
     */
    override fun n(mode: m.b_2, menu: androidx.appcompat.view.menu.o_2): Boolean {
        val wrapper = getActionModeWrapper(mode)
        @Suppress("UNCHECKED_CAST")
        val menus = holder as m1_2<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = d0_2(target as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (source as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Like e, but the end-velocity vector lives in holder and uses each dimension's d.
     */
    override fun o(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (holder == null) {
            holder = x_2.l(initialVelocity)
        }
        val endVelocityVector = holder as s_2
        for (index in 0 until endVelocityVector.b()) {
            endVelocityVector.e(
                (source as t_2).get(index)
                    .d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return endVelocityVector
    }

    /**
     * For kind 5, the error is shown only while the fragment is resumed. For any other kind, the
     * pending count is decremented and an ErrorEvent is posted; a CartResetEvent follows only when
     * the error response requires a reset.
     */
    override fun onException(exception: TelnetoException) {
        when (kind) {
            5 -> {
                if ((holder as BaseOmniFragment).isResumed) {
                    GenericErrorHandler().showTelnetoError(extra as Context?, exception)
                }
            }
            else -> {
                val manager = holder as OrderCartManager
                manager.decrementPending()
                EnforcerProvider.getInstance().post(ErrorEvent(exception))
                if (manager.cartResetCheck.isCartResetRequired(exception.errorResponse)) {
                    EnforcerProvider.getInstance().post(CartResetEvent())
                }
            }
        }
    }

    /**
     * For kind 5, it posts the address results together with source and target. For any other
     * kind, it drops the finished head of itemBuffer, stores the cart and decrements the pending
     * count. The next buffered value is then sent, or, if the buffer is empty, queued items are
     * added or the pending state is finished.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> {
                val addresses = result as List<*>
                EnforcerProvider.getInstance().post(
                    AddressSelection(
                        source as String?,
                        addresses,
                        target as Address?
                    )
                )
            }
            else -> {
                val cart = result as Cart
                val manager = holder as OrderCartManager
                val pendingItems = manager.itemBuffer
                if (!pendingItems.isEmpty()) {
                    pendingItems.removeAt(0)
                }
                manager.isUpdatingItems = false
                val action = extra as PdpInvokeAction
                // Buffer [2, 3] becomes [3], so the item is updated again with 3; buffer [2]
                // becomes empty and takes this branch.
                if (pendingItems.isEmpty()) {
                    manager.setCart(cart)
                    manager.decrementPending()
                    val queue = manager.pendingCartItems
                    if (queue.hasItems()) {
                        @Suppress("UNCHECKED_CAST")
                        manager.addItemsBatch(queue.items as ArrayList<CartItem>, source as CartItemSource, false)
                    } else {
                        manager.finishPending(false)
                    }
                } else {
                    manager.setCart(cart)
                    manager.decrementPending()
                    manager.updateItemWithCallback(
                        target as CartItem,
                        pendingItems[0] as Long,
                        source as CartItemSource,
                        action
                    )
                }
                // Runs in both branches, after the follow-up request is started and before the
                // caller's action.
                manager.notifyCartChanged(cart, true, false)
                action.invoke()
            }
        }
    }

    /**
     * Like e, but the value vector lives in target, is shaped like initialValue and uses each
     * dimension's e.
     */
    override fun p(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (target == null) {
            target = x_2.l(initialValue)
        }
        val valueVector = target as s_2
        for (index in 0 until valueVector.b()) {
            valueVector.e(
                (source as t_2).get(index)
                    .e(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return valueVector
    }

    /**
     * Returns the current list held by the state; every edit replaces the whole list rather than
     * changing this one.
     */
    fun renderedStates(): List<FormBuilderItem> {
        @Suppress("UNCHECKED_CAST")
        return (source as MutableState<List<FormBuilderItem>>).value
    }

    /**
     * For a non-PROFILE order with a non-empty cart, it returns the cart's instructions. In every
     * other case it returns the saved "SPECIAL_INSTRUCTIONS" preference, defaulting to "".
     */
    fun getSpecialInstructions(): String? {
        val environment = extra as OrderViewState
        if (environment.orderType != OrderType.PROFILE && !environment.isCartEmpty()) {
            return environment.cartModel.specialInstructions
        }
        if (environment.orderType != OrderType.PROFILE && !environment.isCartEmpty()) {
            return null
        }
        return environment.sharedPreferences.getString("SPECIAL_INSTRUCTIONS", "")
    }

    /**
     * Binds the work spec id as argument 1 and the generation as a long at argument 2, and reads
     * only the first row. It returns null when no row matches; the cursor and statement are
     * released even if reading throws.
     */
    fun findSystemIdInfo(id: i_2): SystemIdInfo? {
        val workSpecId = id.a
        val sql = h0_2.e(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        sql.n(1, workSpecId)
        sql.x(2, id.b.toLong())
        val db = source as WorkDatabase_Impl
        db.b()
        val cursor = db.query(sql)
        return try {
            val workSpecIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "generation")
            val systemIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                SystemIdInfo(cursor.getString(workSpecIdIndex), cursor.getInt(generationIndex), cursor.getInt(systemIdIndex))
            } else null
        } finally {
            cursor.close()
            sql.release()
        }
    }

    /**
     * Null date gives null, and a print failure gives "". 5:30 PM prints as "5:30pm", with no
     * space and lower-cased under Locale.ROOT.
     */
    fun formatTimeLowerCase(date: DateTime?): String? {
        return date?.let {
            val formatter = buildFormatter("h:mma")
            try {
                formatter.print(it)
            } catch (_: Exception) {
                ""
            }
        }?.lowercase(Locale.ROOT)
    }

    /**
     * Unlike menus, the item wrapper is built anew on every click and not cached.
     */
    override fun v(mode: m.b_2, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val wrappedItem = androidx.appcompat.view.menu.v_2(target as Context, item as t3.a_2)
        return (source as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /**
     * Returns "" when no item has this key.
     */
    fun getRuleValue(key: String): String {
        val item = renderedStates().find { it.key == key }
        return item?.value ?: ""
    }

    /**
     * Under the holder lock, it returns the stored model when it is an instance of modelClass; a
     * factory of type g2_2 first gets d called with it. Otherwise it creates one with a copy of
     * the default extras plus key, trying factory.b, then c, then a when the previous one throws
     * AbstractMethodError. The new model replaces any stored one, and the old one gets M called on
     * it.
     */
    fun getViewModel(key: String, modelClass: KClass<*>): androidx.lifecycle.y1_2 {
        var viewModel: androidx.lifecycle.y1_2?
        synchronized(holder as y4.d_2) {
            val store = source as j2_2
            viewModel = store.a[key] as androidx.lifecycle.y1_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = target as e2_2
                if (factory is g2_2) {
                    factory.d(viewModel!!)
                }
            } else {
                val extras = androidx.lifecycle.viewmodel.MutableCreationExtras(extra as androidx.lifecycle.viewmodel.CreationExtras)
                extras.b(androidx.lifecycle.i2_2.c, key)
                val factory = target as e2_2
                viewModel = try {
                    @Suppress("UNCHECKED_CAST")
                    factory.b(modelClass as KClass<androidx.lifecycle.y1_2>, extras)
                } catch (e1: AbstractMethodError) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        factory.c(modelClass.java as Class<androidx.lifecycle.y1_2>, extras)
                    } catch (e2: AbstractMethodError) {
                        @Suppress("UNCHECKED_CAST")
                        factory.a(modelClass.java as Class<androidx.lifecycle.y1_2>)
                    }
                }
                val previous = store.a.put(key, viewModel!!) as androidx.lifecycle.y1_2?
                previous?.M()
            }
        }
        return viewModel!!
    }

    /**
     * Sets the new value on the matching item and re-evaluates its rules. An empty value resets
     * every rule to INITIAL. A PasswordMatchRule is checked against the item named by its key, and
     * other rules are checked alone. A validator result of null counts as ERROR.
     */
    fun updateRuleValue(key: String, newValue: String) {
        val newState = renderedStates().map { item ->
            if (item.key == key) {
                val updated = item.copy(value = newValue)
                if (item.validations.isNotEmpty()) {
                    val mapped = updated.validations.map { rule ->
                        val ruleState = if (updated.value.isEmpty()) {
                            FormBuilderState.INITIAL
                        } else {
                            val validation = rule.rule
                            if (validation is PasswordMatchRule) {
                                val matchTarget = renderedStates().find { it.key == validation.key }
                                if (validation.validator(updated, matchTarget) == true) FormBuilderState.SUCCESS else FormBuilderState.ERROR
                            } else {
                                if (validation.validator(updated, null) == true) FormBuilderState.SUCCESS else FormBuilderState.ERROR
                            }
                        }
                        rule.copy(state = ruleState)
                    }
                    updated.copy(validations = mapped)
                } else updated
            } else item
        }
        // The list must be stored before the linked field is re-run, so that its match rule sees
        // the new value.
        @Suppress("UNCHECKED_CAST")
        (source as MutableState<List<FormBuilderItem>>).value = newState
        // Editing "password" whose linkedField is "confirm" re-runs "confirm" with its current
        // value, so the confirm field's match state follows the new password.
        val linked = renderedStates().find { it.key == key }?.linkedField
        val linkedItem = renderedStates().find { it.key == linked }
        if (linkedItem != null) updateRuleValue(linkedItem.key, linkedItem.value)
        @Suppress("UNCHECKED_CAST")
        (extra as MutableStateFlow<Boolean>).update { allSucceeded() }
    }

    /**
     * Writes through target's f between db.c() and db.j(). db.n() runs only if f returns normally,
     * and db.j() runs in finally even when f throws.
     */
    fun saveSystemIdInfo(info: SystemIdInfo) {
        val db = source as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (target as com.braintreepayments.api.core.m_2).f(info)
            db.n()
        } finally {
            db.j()
        }
    }
}
