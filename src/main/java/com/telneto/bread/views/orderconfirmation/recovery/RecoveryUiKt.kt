/*
 * Holds top-level helpers for the order-recovery screens. These are Compose pieces (the recovery
 * screen with its close and help rows, payment-method rows, plan toggles, a product grid and a
 * call-to-action), a painterResource that turns vector-drawable XML into a cached ImageVector or
 * loads a bitmap, Room and SQLite utilities, and small numeric and coroutine helpers.
 * RecoveryScreen stacks TopNavigationBar, CloseButton and HelpButtonRow, and several composables
 * load their icons through painterResource. PaymentSummary builds two PlanToggle cards that read
 * and write the same selectedPurchaseType state. painterResource shares two caches across calls: a
 * resource-id map guarded by synchronized, and an image-vector map that holds weak references.
 */
@file:JvmName("RecoveryUiKtKt")

package com.telneto.bread.views.orderconfirmation.recovery

import android.app.Activity
import android.content.res.TypedArray
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.util.Size
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.TypedArrayUtils
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import app.availability.AvailabilityChecker2
import banner.BannerNotification
import com.google.android.gms.tasks.Task
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonSize
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.TopNavigationBar
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.composables.managers.NavigationCallbacks
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithoutRipple
import com.telneto.bread.common.extensions.edgePadding
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.pdp.ComboConversionCtaHandler
import com.telneto.bread.order.CustomizationState
import com.telneto.bread.views.composables.RecoveryCard
import cta.ComboConversionCtaData
import cafemap.MapProperties
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import message.MessageCardData
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import paymentflow.PaymentFlowState
import app.menu.productcard.ProductCard
import app.cart.acquisition.AcceptDescription
import purchase.PaymentSummaryData
import app.cart.acquisition.ScreenEvent as PurchaseType
import selection.SelectionControl
import selection.SelectionType
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

/**
 * Returns the view's attached parent when it has one. Otherwise it falls back to the object stored
 * under the view_tree_disjoint_parent tag. The result is null when that tag is missing or holds
 * something that is not a ViewParent.
 */
fun View.findViewParent(): ViewParent? {
    val parent = parent
    if (parent != null) {
        return parent
    }
    // This line is reached only for views with no parent. The safe cast below turns a tag of any
    // other type into null instead of throwing.
    val disjointParent = getTag(R.id.view_tree_disjoint_parent)
    return disjointParent as? ViewParent
}

/**
 * Maps the type of [textUnit] to an index: sp -> 0, em -> 1, anything else -> 2.
 */
fun classifyColorSpace(textUnit: TextUnit): Int = when (textUnit.type) {
    TextUnitType.Sp -> 0
    TextUnitType.Em -> 1
    else -> 2
}

/**
 * Returns the components whose variant is unavailable because of a stocked-out ingredient.
 */
fun CustomizationState.filterOutOfStockComponents(
    checker: AvailabilityChecker2?,
    stockout: ScheduleAndStockout?,
): List<ProductComponent> {
    // A null component list returns an empty list, so callers never receive null.
    val productComponents = productComponents ?: return emptyList()
    val out = ArrayList<ProductComponent>()
    for (component in productComponents) {
        val variant = component.variant
        // A component is looked up only when it has a variant and a checker is passed. The checker
        // only decides whether the lookup runs; the lookup itself is the static
        // getItemAvailability, called with the variant's itemId and the stockout. When either is
        // missing, availability stays null and the component is skipped.
        val availability = if (variant != null && checker != null) {
            AvailabilityChecker2.getItemAvailability(variant.itemId, stockout)
        } else null
        // Only this one availability value selects a component. Every other result, including
        // other unavailable states, leaves it out.
        if (availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT) {
            out.add(component)
        }
    }
    return out
}

/**
 * Narrows the stocked-out components to those whose modifier group has minAllowed of 0. Components
 * with no modifier group are excluded. The order follows productComponents, because it builds on
 * filterOutOfStockComponents.
 */
fun CustomizationState.filterOptionalComponents(
    checker: AvailabilityChecker2?,
    stockout: ScheduleAndStockout?,
): ArrayList<ProductComponent> {
    val optionalComponentsList = ArrayList<ProductComponent>()
    val outOfStockComponentsList = filterOutOfStockComponents(checker, stockout)
    for (outOfStockComponent in outOfStockComponentsList) {
        val group = outOfStockComponent.modifierGroup
        // Example: a component in a group with minAllowed 1 stays out of the list, while one in a
        // group with minAllowed 0 is added.
        if (group != null && group.minAllowed == 0) {
            optionalComponentsList.add(outOfStockComponent)
        }
    }
    return optionalComponentsList
}

/**
 * Multiplies the color's existing alpha by alpha rather than replacing it. NaN, or any value of 1
 * or more, returns the color unchanged. Example: a color with alpha 0.8 and alpha 0.5 gives 0.4.
 */
fun applyAlpha(alpha: Float, color: Color): Color {
    return if (alpha.isNaN() || alpha >= 1f) color
           else color.copy(alpha = color.alpha * alpha)
}

/**
 * b must be a g0.c_2, or the cast throws ClassCastException before anything is posted.
 */
fun e4.e_2.postRadarStatus(status: io.radar.sdk.n_2) {
    io.radar.sdk.Radar.f().post(a7.a_2(b as g0.c_2, 25, status, null))
}

/**
 * Resolves resId to a Painter. A resource whose resolved path ends in .xml is parsed as a vector
 * drawable into an ImageVector, cached per theme and id, and wrapped by rememberVectorPainter. Any
 * other resource is loaded as a BitmapDrawable, and its bitmap is remembered per path, id and
 * theme.
 */
@Composable
fun painterResource(resId: Int): Painter {
    val context = LocalContext.current
    val resources = LocalResources.current
    val resourceIdCache = LocalResourceIdCache.current
    // The TypedValue for each id is cached in a shared map. The synchronized block keeps
    // concurrent callers from racing on that map. Passing true to getValue resolves references, so
    // value.string holds the final file path.
    val value = synchronized(resourceIdCache) {
        var typedValue = resourceIdCache.resIdPathMap[resId]
        if (typedValue == null) {
            typedValue = TypedValue()
            resources.getValue(resId, typedValue, true)
            resourceIdCache.resIdPathMap[resId] = typedValue
        }
        typedValue
    }
    val path = value.string
    // A null path, or one with any other extension, falls through to the bitmap branch below.
    if (path != null && path.endsWith(".xml")) {
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val imageVectorCache = LocalImageVectorCache.current
        val key = ImageVectorCache.Key(theme, resId)
        // Cache entries are held through WeakReference, so get() can return null after garbage
        // collection; the vector is then parsed again.
        var imageVectorEntry = imageVectorCache.map[key]?.get()
        if (imageVectorEntry == null) {
            val xml = resources.getXml(resId)
            // Collects the changingConfigurations flags of every TypedArray read during parsing.
            // When the entry is built, they are combined with the resource's own flags.
            var parserConfigurations = 0

            // Collects the changing configurations of every attribute set that is read.
            fun track(array: TypedArray) {
                parserConfigurations = parserConfigurations or array.changingConfigurations
            }

            // Reads a float attribute by name and index through TypedArrayUtils.getNamedFloat,
            // then records the array's configuration flags. Every named float below goes through
            // this helper, so each one is tracked.
            fun namedFloat(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
                val result = TypedArrayUtils.getNamedFloat(array, xml, name, index, defaultValue)
                track(array)
                return result
            }

            // Skips every event before the first element. If the document has no element at all,
            // the loop stops at END_DOCUMENT and the check below throws.
            var next = xml.next()
            while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                next = xml.next()
            }
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // The root element must be <vector>. Any other root element is rejected with
            // IllegalArgumentException.
            if (xml.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            val attrs = Xml.asAttributeSet(xml)
            val vectorAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attrs, z1.b_2.b)
            track(vectorAttrs)
            // autoMirrored is read from the typed array only when the attribute is present on the
            // XML tag; otherwise it is false.
            val autoMirror = if (!TypedArrayUtils.hasAttribute(xml, "autoMirrored")) false
                             else vectorAttrs.getBoolean(z1.b_2.c, false)
            track(vectorAttrs)
            val viewportWidth = namedFloat(vectorAttrs, "viewportWidth", z1.b_2.h, 0f)
            val viewportHeight = namedFloat(vectorAttrs, "viewportHeight", z1.b_2.g, 0f)
            // Both viewport sizes default to 0 when missing, so a vector that omits either one
            // also fails these checks.
            if (viewportWidth <= 0f) {
                throw XmlPullParserException(vectorAttrs.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0f) {
                throw XmlPullParserException(vectorAttrs.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            val width = vectorAttrs.getDimension(z1.b_2.i, 0f)
            track(vectorAttrs)
            val height = vectorAttrs.getDimension(z1.b_2.d, 0f)
            track(vectorAttrs)
            val tintIndex = z1.b_2.e
            // The tint becomes Unspecified when it is absent or is an unresolved theme attribute
            // (TYPE_ATTRIBUTE). Otherwise the color state list's default color is used, so
            // state-specific tint colors are not kept.
            val tintColor = if (vectorAttrs.hasValue(tintIndex)) {
                val tintValue = TypedValue()
                vectorAttrs.getValue(tintIndex, tintValue)
                if (tintValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    Color.Unspecified
                } else {
                    val tintList = TypedArrayUtils.getNamedColorStateList(vectorAttrs, xml, theme, "tint", tintIndex)
                    track(vectorAttrs)
                    if (tintList != null) Color(tintList.defaultColor) else Color.Unspecified
                }
            } else {
                Color.Unspecified
            }
            // -1 stands for a missing tintMode. It falls to SrcIn, as does any value not listed
            // below.
            val tintMode = vectorAttrs.getInt(z1.b_2.f, -1)
            track(vectorAttrs)
            // Android PorterDuff mode values mapped to their blend modes.
            val tintBlendMode = when (tintMode) {
                -1 -> BlendMode.SrcIn
                3 -> BlendMode.SrcOver
                5 -> BlendMode.SrcIn
                9 -> BlendMode.SrcAtop
                14 -> BlendMode.Modulate
                15 -> BlendMode.Screen
                16 -> BlendMode.Plus
                else -> BlendMode.SrcIn
            }
            // Dimensions are read in pixels, and dividing by density converts them to dp. Example:
            // 48px at density 2.0 gives 24dp. A missing width or height gives 0dp.
            val defaultWidth = width / resources.displayMetrics.density
            val defaultHeight = height / resources.displayMetrics.density
            // The root attributes are recycled before the body is walked. vectorAttrs must not be
            // read after this line.
            vectorAttrs.recycle()
            val builder = ImageVector.Builder(
                defaultWidth = defaultWidth.dp,
                defaultHeight = defaultHeight.dp,
                viewportWidth = viewportWidth,
                viewportHeight = viewportHeight,
                tintColor = tintColor,
                tintBlendMode = tintBlendMode,
                autoMirror = autoMirror,
            )
            // Clip paths open an extra group that is closed together with the enclosing group.
            var nestedClipGroups = 0
            // The parser still sits on the <vector> start tag, which matches none of the names
            // below. The loop then steps one event per pass until it reaches the end of the
            // document.
            while (xml.eventType != XmlPullParser.END_DOCUMENT &&
                (xml.depth >= 1 || xml.eventType != XmlPullParser.END_TAG)
            ) {
                val eventType = xml.eventType
                if (eventType == XmlPullParser.START_TAG) {
                    // Elements other than group, path and clip-path match no branch and add
                    // nothing to the builder.
                    when (xml.name) {
                        "group" -> {
                            val groupAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attrs, z1.b_2.j)
                            track(groupAttrs)
                            val rotation = namedFloat(groupAttrs, "rotation", z1.b_2.m, 0f)
                            // The pivots are read by index with getFloat, while rotation, scale
                            // and translation go through the named lookup. Scale defaults to 1 and
                            // every other transform defaults to 0.
                            val pivotX = groupAttrs.getFloat(z1.b_2.k, 0f)
                            track(groupAttrs)
                            val pivotY = groupAttrs.getFloat(z1.b_2.l, 0f)
                            track(groupAttrs)
                            val scaleX = namedFloat(groupAttrs, "scaleX", z1.b_2.n, 1f)
                            val scaleY = namedFloat(groupAttrs, "scaleY", z1.b_2.o, 1f)
                            val translateX = namedFloat(groupAttrs, "translateX", z1.b_2.p, 0f)
                            val translateY = namedFloat(groupAttrs, "translateY", z1.b_2.q, 0f)
                            val groupName = groupAttrs.getString(0)
                            track(groupAttrs)
                            groupAttrs.recycle()
                            // Each <group> pushes a group onto the builder. It is popped when a
                            // </group> end tag is reached.
                            builder.addGroup(
                                name = groupName ?: "",
                                rotate = rotation,
                                pivotX = pivotX,
                                pivotY = pivotY,
                                scaleX = scaleX,
                                scaleY = scaleY,
                                translationX = translateX,
                                translationY = translateY,
                                clipPathData = EmptyPath,
                            )
                        }
                        "path" -> {
                            val pathAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attrs, z1.b_2.r)
                            track(pathAttrs)
                            // The raw android:pathData attribute must be present on the tag, or
                            // this throws. The string actually used is then read from the typed
                            // array.
                            if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                throw IllegalArgumentException("No path data available")
                            }
                            val pathName = pathAttrs.getString(0)
                            track(pathAttrs)
                            val pathString = pathAttrs.getString(z1.b_2.u)
                            track(pathAttrs)
                            // addPathNodes parses the path string into path nodes. A null string
                            // maps to EmptyPath.
                            val pathData = if (pathString == null) EmptyPath else addPathNodes(pathString)
                            // A complex color can carry a shader (a gradient) or a plain color
                            // int. The default of 0 is treated below as no color.
                            val fillColor = TypedArrayUtils.getNamedComplexColor(pathAttrs, xml, theme, "fillColor", z1.b_2.t, 0)
                            track(pathAttrs)
                            val fillAlpha = namedFloat(pathAttrs, "fillAlpha", z1.b_2.s, 1f)
                            val lineCap = if (!TypedArrayUtils.hasAttribute(xml, "strokeLineCap")) -1
                                          else pathAttrs.getInt(z1.b_2.x, -1)
                            track(pathAttrs)
                            // A line cap of 1 maps to Round and 2 to Square. A missing attribute
                            // (-1), 0 or any other value gives Butt. The line join below maps the
                            // same way to Round, Bevel or Miter.
                            val strokeLineCap = when (lineCap) {
                                1 -> StrokeCap.Round
                                2 -> StrokeCap.Square
                                else -> StrokeCap.Butt
                            }
                            val lineJoin = if (!TypedArrayUtils.hasAttribute(xml, "strokeLineJoin")) -1
                                           else pathAttrs.getInt(z1.b_2.y, -1)
                            track(pathAttrs)
                            val strokeLineJoin = when (lineJoin) {
                                1 -> StrokeJoin.Round
                                2 -> StrokeJoin.Bevel
                                else -> StrokeJoin.Miter
                            }
                            // Defaults when the attributes are missing: miter limit 4, stroke
                            // width 1, stroke and fill alpha 1, trim end 1, and trim start and
                            // offset 0.
                            val strokeMiterLimit = namedFloat(pathAttrs, "strokeMiterLimit", z1.b_2.z, 4f)
                            val strokeColor = TypedArrayUtils.getNamedComplexColor(pathAttrs, xml, theme, "strokeColor", z1.b_2.w, 0)
                            track(pathAttrs)
                            val strokeAlpha = namedFloat(pathAttrs, "strokeAlpha", z1.b_2.v, 1f)
                            val strokeWidth = namedFloat(pathAttrs, "strokeWidth", z1.b_2.A, 1f)
                            val trimPathEnd = namedFloat(pathAttrs, "trimPathEnd", z1.b_2.B, 1f)
                            val trimPathOffset = namedFloat(pathAttrs, "trimPathOffset", z1.b_2.C, 0f)
                            val trimPathStart = namedFloat(pathAttrs, "trimPathStart", z1.b_2.D, 0f)
                            // A fillType of 0 (also used when the attribute is missing) gives
                            // NonZero. Any other value gives EvenOdd.
                            val fillType = if (!TypedArrayUtils.hasAttribute(xml, "fillType")) 0
                                           else pathAttrs.getInt(z1.b_2.E, 0)
                            track(pathAttrs)
                            pathAttrs.recycle()
                            val fillShader = fillColor.shader
                            // A brush is made only when there is a shader or a non-zero color int,
                            // and a shader takes priority over the color. Example: a fillColor of
                            // 0 with no gradient gives a null fill, so only the stroke is drawn.
                            val fillBrush = if (fillShader != null || fillColor.color != 0) {
                                if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Color(fillColor.color))
                            } else {
                                null
                            }
                            val strokeShader = strokeColor.shader
                            val strokeBrush = if (strokeShader != null || strokeColor.color != 0) {
                                if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Color(strokeColor.color))
                            } else {
                                null
                            }
                            builder.addPath(
                                pathData = pathData,
                                pathFillType = if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd,
                                name = pathName ?: "",
                                fill = fillBrush,
                                fillAlpha = fillAlpha,
                                stroke = strokeBrush,
                                strokeAlpha = strokeAlpha,
                                strokeLineWidth = strokeWidth,
                                strokeLineCap = strokeLineCap,
                                strokeLineJoin = strokeLineJoin,
                                strokeLineMiter = strokeMiterLimit,
                                trimPathStart = trimPathStart,
                                trimPathEnd = trimPathEnd,
                                trimPathOffset = trimPathOffset,
                            )
                        }
                        "clip-path" -> {
                            // A clip-path becomes a new group that carries the clip data and no
                            // transform. Elements after it are added inside that group until the
                            // enclosing group is closed.
                            val clipAttrs = TypedArrayUtils.obtainAttributes(resources, theme, attrs, z1.b_2.F)
                            track(clipAttrs)
                            val clipName = clipAttrs.getString(0)
                            track(clipAttrs)
                            val clipString = clipAttrs.getString(z1.b_2.G)
                            track(clipAttrs)
                            val clipPathData = if (clipString == null) EmptyPath else addPathNodes(clipString)
                            clipAttrs.recycle()
                            builder.addGroup(name = clipName ?: "", clipPathData = clipPathData)
                            nestedClipGroups++
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && "group" == xml.name) {
                    // Pops the group itself plus every clip group counted since the last </group>.
                    // Example: two clip-paths inside one group make this pop three levels.
                    repeat(nestedClipGroups + 1) {
                        builder.clearGroup()
                    }
                    nestedClipGroups = 0
                }
                // Steps one event forward. Each branch above reads only the current event.
                xml.next()
            }
            // The cache entry keeps the built vector together with the union of the resource's
            // flags and the parsed attributes' flags.
            imageVectorEntry = ImageVectorCache.ImageVectorEntry(
                builder.build(),
                changingConfigurations or parserConfigurations,
            )
            imageVectorCache.map[key] = WeakReference(imageVectorEntry)
        }
        // The vector branch returns here, so the code below runs only for resources that are not
        // XML.
        return rememberVectorPainter(imageVectorEntry.imageVector)
    }
    val theme = context.theme
    // The bitmap is loaded once per combination of path, id and theme. Recomposing with the same
    // keys reuses it.
    val imageBitmap = remember(path, resId, theme) {
        try {
            // Any failure here, including a ClassCastException when the drawable is not a
            // BitmapDrawable, is rethrown as ResourceResolutionException naming the path.
            val drawable = resources.getDrawable(resId, null)
            (drawable as BitmapDrawable).bitmap.asImageBitmap()
        } catch (e: Exception) {
            throw ResourceResolutionException("Error attempting to load resource: $path", e)
        }
    }
    return BitmapPainter(imageBitmap)
}

/**
 * Converts using the density of the current composition, so it can be called only from a
 * composable. The result depends on the screen's density.
 */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

/**
 * Runs [sqLiteQuery]; when [maybeCopy] is set and the cursor window does not hold every row,
 * the rows are copied into an in-memory cursor and the original cursor is closed.
 */
fun getByItemId(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor {
    val cursor = db.query(sqLiteQuery)
    if (maybeCopy && cursor is AbstractWindowedCursor) {
        val rowsInCursor = cursor.count
        // Without a window, the window row count is taken to be the full row count, so no copy is
        // made.
        val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
        // Example: a query with 5000 rows and only 1200 in the window is copied, and the caller
        // gets an in-memory cursor holding all 5000 rows.
        if (rowsInWindow < rowsInCursor) {
            // use closes the source cursor after the copy, including when copying throws.
            return cursor.use { source ->
                val copy = MatrixCursor(source.columnNames, source.count)
                while (source.moveToNext()) {
                    val row = arrayOfNulls<Any>(source.columnCount)
                    for (column in 0 until source.columnCount) {
                        // Each value is copied by its stored SQLite type, so integers become Long
                        // and reals become Double. An unknown type throws IllegalStateException.
                        row[column] = when (source.getType(column)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> source.getLong(column)
                            Cursor.FIELD_TYPE_FLOAT -> source.getDouble(column)
                            Cursor.FIELD_TYPE_STRING -> source.getString(column)
                            Cursor.FIELD_TYPE_BLOB -> source.getBlob(column)
                            else -> throw IllegalStateException()
                        }
                    }
                    copy.addRow(row)
                }
                copy
            }
        }
    }
    return cursor
}

/**
 * Flattens the rows in row-major order and splits them into chunks of targetChunkSize, padding the
 * last chunk with zeros. Every row is taken to have row 0's length. Example: a 2x3 array with size
 * 4 gives two chunks: the first four values, then the last two values followed by two zeros.
 */
fun Array<FloatArray>.rechunkFloats(targetChunkSize: Int): Array<FloatArray> {
    val rows = size
    val cols = if (rows == 0) 0 else this[0].size
    val total = rows * cols
    // This is a ceiling division: 6 values with a size of 4 gives 1 + 1 = 2 chunks. An empty array
    // gives no chunks, and a size of 0 throws ArithmeticException.
    val chunkCount = total / targetChunkSize + if (total % targetChunkSize != 0) 1 else 0
    val result = arrayOfNulls<FloatArray>(chunkCount)
    var row = 0
    var col = 0
    for (ci in 0 until chunkCount) {
        val chunk = FloatArray(targetChunkSize)
        for (fi in 0 until targetChunkSize) {
            // Once row passes the last row, the remaining slots are zero padding.
            chunk[fi] = if (row < rows) this[row][col] else 0f
            col++
            if (col == cols) { col = 0; row++ }
        }
        result[ci] = chunk
    }
    @Suppress("UNCHECKED_CAST")
    return result as Array<FloatArray>
}

/**
 * Rounds to one decimal place and returns the Float's toString. NaN and the infinities are spelled
 * out first. Example: 2.46 scales to 24.6, which truncates to 24; the leftover 0.6 rounds up to
 * 25, giving "2.5".
 */
fun formatFloat(value: Float): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"

    // Rounds half up to [decimalPlaces] fractional digits.
    val decimalPlaces = 1
    val factor = 10.0.pow(decimalPlaces).toFloat()
    val scaled = value * factor
    // toInt truncates toward zero. The fractional remainder then decides whether to add one.
    val truncated = scaled.toInt()
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    return if (decimalPlaces > 0) rounded.toString() else rounded.toInt().toString()
}

/**
 * Draws a circular progress pie. The background fills the clipped circle, and a wedge starts at 12
 * o'clock and sweeps 360 * progress degrees clockwise. Example: progress 0.25 draws a quarter
 * wedge from the top to 3 o'clock.
 */
@Composable
fun DrawRecoveryTile(
    size: Dp,
    color: Color,
    progress: Float,
    backgroundColor: Color,
) {
    // The draw lambda is remembered on color and progress, so drawBehind gets the same instance
    // until either one changes.
    val drawProgress: DrawScope.() -> Unit = remember(color, progress) {
        { drawArc(color = color, startAngle = -90f, sweepAngle = 360f * progress, useCenter = true) }
    }
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor, RectangleShape)
            .drawBehind(drawProgress)
    )
}

@Composable
fun ShowProperties(properties: MapProperties<*>) {
    // Hosts an empty FrameLayout whose Compose height is properties.height in dp. The update block
    // runs when the view is created and again on recomposition, and sets minimumHeight to the same
    // number.
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = Modifier
            .fillMaxWidth()
            .height(properties.height.dp),
        update = { view -> view.minimumHeight = properties.height },
    )
}

/**
 * The text takes the remaining width through weight and calls onPrimaryClick when tapped. The
 * forward image at the end has its own onSecondaryClick, so the row has two separate tap targets.
 */
@Composable
fun HelpButtonRow(
    text: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    RecoveryCard(
        modifier = Modifier
            .wrapContentHeight()
            .padding(0.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onPrimaryClick),
            )
            Image(
                painter = painterResource(R.drawable.green_forward),
                contentDescription = "",
                modifier = Modifier.clickable(onClick = onSecondaryClick),
            )
        }
    }
}

@Composable
fun CloseButton(onClick: () -> Unit) {
    // The whole row is the tap target, and it shows only the forward image.
    RecoveryCard(
        modifier = Modifier
            .wrapContentHeight()
            .padding(0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
        ) {
            Image(painter = painterResource(R.drawable.green_forward), contentDescription = "")
        }
    }
}

/**
 * The caller's modifier is chained after the fixed regular height. RoundedCornerShape(50) rounds
 * each corner by 50 percent, which gives a pill shape.
 */
@Composable
fun ActionButton(
    buttonText: StringResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val size = ButtonSize.REGULAR
    val contentColor = AppColors.textDefault
    val textStyle = AppTypography.buttonText.copy(color = contentColor, fontSize = size.textSize)
    val context = LocalContext.current
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .height(size.buttonHeight)
            .then(modifier),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
        contentPadding = PaddingValues(20.dp, 0.dp, 20.dp, 0.dp),
    ) {
        Text(text = coil.util.k_2.R(buttonText, context), style = textStyle)
    }
}

/**
 * Both PlanToggle cards read data.selectedPurchaseType.value and write it through onSelect, so
 * tapping one card recomposes both with the new selection border. The one-time card shows a
 * description string, and the subscribe card shows subscriptionDetails.
 */
@Composable
fun PaymentSummary(data: PaymentSummaryData) {
    // Writes the tapped type into the shared state holder. The .value reads below make this
    // composable recompose when it changes.
    val onSelect: (PurchaseType) -> Unit = { purchaseType -> data.selectedPurchaseType.value = purchaseType }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        PlanToggle(
            type = PurchaseType.ONE_TIME_PURCHASE,
            selectedType = data.selectedPurchaseType.value,
            onSelect = onSelect,
            description = coil.util.k_2.R(data.oneTimeDescription, context),
            title = coil.util.k_2.R(data.oneTimeTitle, context),
        )
        VerticalSpacer()
        PlanToggle(
            type = PurchaseType.SUBSCRIBE,
            selectedType = data.selectedPurchaseType.value,
            onSelect = onSelect,
            details = data.subscriptionDetails,
            title = coil.util.k_2.R(data.subscribeTitle, context),
        )
    }
}

/**
 * Composes every item eagerly in a Column rather than a lazy list. Tapping the card or its image
 * calls onPress, and the details action goes to onSecondaryAction, which does nothing by default.
 */
@Composable
fun ProductGrid(
    items: List<ProductGridItem>,
    onPress: (ProductGridItem) -> Unit,
    onAddItemPress: (ProductGridItem) -> Unit,
    onCustomizePress: (ProductGridItem) -> Unit,
    onSecondaryAction: (ProductGridItem) -> Unit = {},
) {
    Column(
        modifier = Modifier.edgePadding(AppDimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (item in items) {
            ProductCard(
                item,
                Modifier.clickableWithoutRipple(onClick = { onPress(item) }),
                onAddItemPress,
                onCustomizePress,
                onImageClick = onPress,
                onDetailsClick = onSecondaryAction,
            )
        }
    }
}

@Composable
fun ComboConversionCta(ctaData: ComboConversionCtaData, comboConversionCtaPress: ComboConversionCtaHandler) {
    // Remembered on the handler, so the click lambda stays the same object across recompositions
    // until a new handler arrives.
    val onClick = remember(comboConversionCtaPress) { { comboConversionCtaPress.onPress() } }
    Column(modifier = Modifier.clickableWithoutRipple(onClick = onClick)) {
        val text = ctaData.text
        // With null text, the clickable Column is still composed but stays empty.
        if (text != null) {
            val border = BorderStroke(2.dp, AppColors.ctaBorder)
            // The semantics lambda reads ctaData.text again when it is applied. orEmpty yields an
            // empty description if that text is null.
            val ctaSemantics: SemanticsPropertyReceiver.() -> Unit = remember(ctaData) {
                { contentDescription = ctaData.text?.text.orEmpty() }
            }
            // The border is drawn first, and then the same 30dp shape clips the background.
            // Because padding comes before width, the text itself is 240dp wide with 4dp of
            // padding on each side.
            Text(
                text = text,
                modifier = Modifier
                    .border(border, RoundedCornerShape(30.dp))
                    .clip(RoundedCornerShape(30.dp))
                    .background(AppColors.ctaBackground, RectangleShape)
                    .padding(horizontal = 4.dp, vertical = 12.dp)
                    .width(240.dp)
                    .semantics(mergeDescendants = false, properties = ctaSemantics),
                color = AppColors.ctaText,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun RecoveryScreen(
    state: NavigationCallbacks,
    text: String,
    onBackClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // If the context is not an Activity, the safe cast makes the callback do nothing.
    val context = LocalContext.current
    // This registration sits in the composable body rather than in an effect, so it runs again on
    // every recomposition.
    state.onCallback { (context as? Activity)?.finish() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundNeutral, RectangleShape)
    ) {
        TopNavigationBar(stringResource(R.string.recovery_help_page_title), onBackClick)
        CloseButton(onCloseClick)
        HelpButtonRow(text, onPrimaryClick, onSecondaryClick)
    }
}

/**
 * Builds an AndroidParagraph for text laid out within constraints, using the given density and
 * font resolver. The placeholder list is passed empty, so no inline content takes part in this
 * layout.
 */
fun buildAnnotatedText(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: androidx.compose.ui.text.font.u_2,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    maxLines: Int,
    overflow: TextOverflow,
): AndroidParagraph {
    val intrinsics = AndroidParagraphIntrinsics(
        text,
        style,
        spanStyles,
        emptyList(),
        fontFamilyResolver,
        density,
    )
    return AndroidParagraph(intrinsics, maxLines, overflow, constraints)
}

/**
 * In the SELECTION state, the row starts with a checkbox or radio (depending on isMultiSelect) and
 * ends with iconRes. In other states it starts with the icon and ends with the forward image.
 */
@Composable
fun PaymentMethodRow(
    cardName: String,
    subtext: AnnotatedString,
    iconRes: Int,
    onClick: () -> Unit,
    isSelected: Boolean,
    isMultiSelect: Boolean = false,
    paymentMethodState: PaymentFlowState,
    hasError: Boolean = false,
) {
    // Remembered on onClick, so the wrapper stays the same object until a new callback is passed.
    val clickAction = remember(onClick) { { onClick() } }
    val selectionSemantics: SemanticsPropertyReceiver.() -> Unit = remember(isSelected) {
        { selected = isSelected }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = clickAction)
            .withTestTag(cardName)
            .semantics(mergeDescendants = false, properties = selectionSemantics)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (paymentMethodState == PaymentFlowState.SELECTION) {
            SelectionControl(
                selected = isSelected,
                type = if (isMultiSelect) SelectionType.CHECKBOX else SelectionType.RADIO,
            )
        } else {
            Image(painter = painterResource(iconRes), contentDescription = "")
        }
        HorizontalSpacer()
        Column(modifier = Modifier.weight(1f)) {
            Text(text = cardName, style = AppTypography.titleText)
            // An empty subtext hides the second line entirely.
            if (subtext.text.isNotEmpty()) {
                val subtextStyle = AppTypography.smallText.copy(
                    color = if (hasError) AppColors.textError else AppColors.textDefault
                )
                // The inline-content key is the drawable id turned into a string. The subtext must
                // contain an inline-content annotation with exactly this id, for example one added
                // with appendInlineContent, for the alert icon to appear.
                val alertIconId = R.drawable.ic_alert_icon.toString()
                val inlineContent = mapOf(
                    alertIconId to InlineTextContent(
                        Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
                    ) {
                        Image(painter = painterResource(R.drawable.ic_alert_icon), contentDescription = null)
                    }
                )
                Text(
                    text = subtext,
                    modifier = Modifier.fillMaxWidth(),
                    inlineContent = inlineContent,
                    style = subtextStyle,
                )
            }
        }
        Image(
            painter = painterResource(
                if (paymentMethodState == PaymentFlowState.SELECTION) iconRes else R.drawable.green_forward
            ),
            contentDescription = "",
        )
    }
}

@Composable
fun BannerCard(data: BannerNotification) {
    // Shows only the data's toString output as its text. MessageCard below does the same with a
    // 10dp elevation.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
    ) {
        Text(text = data.toString())
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlanToggle(
    type: PurchaseType,
    selectedType: PurchaseType,
    onSelect: (PurchaseType) -> Unit,
    description: String = "",
    details: AcceptDescription? = null,
    title: String,
) {
    // The card is selected when type equals selectedType. A selected card gets the borderSelected
    // color, and an unselected one gets the neutral background color for its border.
    val isSelected = type == selectedType
    val context = LocalContext.current
    // The lambda is keyed on both onSelect and type, so it is rebuilt only when either one
    // changes.
    val onClick = remember(onSelect, type) { { onSelect(type) } }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(2.dp, if (isSelected) AppColors.borderSelected else AppColors.backgroundNeutral),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title)
            // An empty description and null details are both skipped, so the card can show just
            // the title.
            if (description.isNotEmpty()) {
                Text(text = description)
            }
            if (details != null) {
                Text(text = details.fullText)
            }
        }
    }
}

@Composable
fun Divider(
    modifier: Modifier
) {
    // An empty Card drawn as a filled badge-colored bar. Its size comes entirely from the modifier
    // passed in.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(3.dp),
        backgroundColor = AppColors.badgeBackground,
    ) {}
}

/**
 * Parses source with the given Json configuration into a JsonElement tree. Malformed input throws
 * SerializationException.
 */
fun createJsonReader(json: Json, source: String): kotlinx.serialization.json.JsonElement {
    return json.parseToJsonElement(source)
}

@Composable
fun MessageCard(data: MessageCardData) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        elevation = 10.dp,
    ) {
        Text(text = data.toString())
    }
}

/**
 * Suspends until the task has completed and returns the task itself.
 */
suspend fun <T> Task<T>.awaitTask(): Task<T> {
    // Returns at once without suspending when the task has already finished.
    if (isComplete) {
        return this
    }
    // Resumes with the task itself whether it succeeded, failed or was cancelled, so callers must
    // check its result or exception. The inline executor runs the listener on whichever thread
    // completes the task.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(java.util.concurrent.Executor { it.run() }) { completed ->
            continuation.resume(completed)
        }
    }
}

fun ReceiveChannel<*>.cancelChannelWith(cause: Throwable?) {
    // A cause that is already a CancellationException is passed through unchanged. Anything else,
    // including null, is wrapped in a new one with the cause attached.
    val ce = cause as? CancellationException
        ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(cause) }
    cancel(ce)
}

/**
 * Clamps value to the range 0 to max. Example: 5 with max 3 gives 3, and -1 gives 0. A negative
 * max makes the result 0.
 */
fun clampFloat(value: Float, max: Float): Float =
    max(0f, min(max, value))

fun View.pinToParent(parent: ConstraintLayout) {
    // Cloning the parent's current constraints keeps those of the other children. All four edges
    // of this view are then tied to the parent before the set is applied back. The view needs a
    // valid id and must be a child of parent.
    val set = ConstraintSet()
    set.clone(parent)
    set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    set.applyTo(parent)
}

/**
 * Collects all trigger names first and drops them afterwards, so the query over sqlite_master is
 * closed before the schema changes. Only names with the Room FTS content-sync prefix are dropped,
 * and IF EXISTS makes repeat runs harmless.
 */
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    val names = mutableListOf<String>()
    db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0))
        }
    }
    for (name in names) {
        if (name.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $name")
        }
    }
}

/**
 * Produces three entries per grid cell in row-major order, with count = width * height * 3.
 * Example: on a 2x2 grid, i = 7 gives cell 2, so y = 1 and x = 0. Since 7 % 3 = 1, that entry uses
 * radius sqrt(maxValue * currentValue) and scale sqrt3.
 */
fun buildVertexGrid(
    imageSize: Size,
    gridSize: Size,
    previewSize: Size,
    currentValue: Float,
    maxValue: Float,
): Array<FloatArray> {
    // Each scale is image size over preview size. Example: a 1000px image with a 500px preview
    // gives 2.
    val scaleX = imageSize.width.toFloat() / previewSize.width
    val scaleY = imageSize.height.toFloat() / previewSize.height
    val sqrt3 = sqrt(3f)
    val count = gridSize.width * gridSize.height * 3
    val result = arrayOfNulls<FloatArray>(count)
    for (i in 0 until count) {
        val cell = i / 3
        val y = cell / gridSize.width
        val x = cell % gridSize.width
        result[i] = when (i % 3) {
            0 -> computeVertex(scaleX, scaleY, imageSize, x, y, currentValue, 1f)
            1 -> computeVertex(scaleX, scaleY, imageSize, x, y, sqrt(maxValue * currentValue), sqrt3)
            else -> computeVertex(scaleX, scaleY, imageSize, x, y, currentValue, sqrt3)
        }
    }
    @Suppress("UNCHECKED_CAST")
    return result as Array<FloatArray>
}

/**
 * Returns [normX, normY, radiusX, radiusY]. The cell center is divided by the scale, and the
 * radius is divided by the image size, with aaScale applied only to the Y radius. Example: x = 0
 * with scaleX 2 gives normX 0.25, and radius 100 over a width of 1000 gives radiusX 0.1.
 */
fun computeVertex(
    scaleX: Float,
    scaleY: Float,
    size: Size,
    x: Int,
    y: Int,
    radius: Float,
    aaScale: Float,
): FloatArray {
    val normX = (x + 0.5f) / scaleX
    val normY = (y + 0.5f) / scaleY
    val radiusX = radius / size.width
    val radiusY = (radius / size.height) * aaScale
    return floatArrayOf(normX, normY, radiusX, radiusY)
}

fun f6.p_2.toSummary(): f6.i_2 = f6.i_2(a, t)

/**
 * The when has no else branch, so it must cover every subtype of fi.h_2. Adding a subtype without
 * a branch here stops compilation.
 */
fun fi.h_2.toKind(): fi.j_2 =
    when (this) {
        is fi.c_2 -> fi.j_2.ForData
        is fi.e_2 -> fi.j_2.ForInstantDebits
        is fi.g_2 -> fi.j_2.ForToken
    }

/**
 * The "site_key" entry is placed first. If h() also contains "site_key", its value wins, because
 * plus on maps lets the right side replace duplicate keys.
 */
fun mi.a_2.buildSiteKeyMap(): Map<String, Any?> =
    mapOf("site_key" to a()) + h()
