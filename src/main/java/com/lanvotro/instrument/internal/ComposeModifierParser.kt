/*
 * Turns the Compose modifiers on a layout node into draw styling and node metadata, mostly by
 * reading their private fields through ReflectionUtil. applyModifier picks one branch by the
 * modifier's runtime class simple name. Backgrounds, borders, graphics layers, progress draws and
 * shimmer write to the DrawContext. Clicks, scroll containers and semantics write to the
 * SemanticsNodeInfo, and painter and text elements are queued on the ModifierContext. Semantics
 * modifiers go through applySemantics, which walks the configuration entries by key name. After
 * that branch, every InspectorValueInfo modifier is also checked by inspector name for shadow and
 * testTag, so one modifier can feed both passes.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import androidx.annotation.NonNull
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InternalFoundationTextApi
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import app.ui.layout2.LayoutBounds
import unit.DimensionValue
import java.util.Arrays

@SuppressLint("UnsafeOptInUsageError")
@OptIn(InternalFoundationTextApi::class)
object ComposeModifierParser {

    /**
     * Returns the inspector value with the given name, or null when the modifier exposes no
     * inspector info or no element matches.
     */
    fun findModifierValue(modifier: Modifier, name: String): Any? {
        return if (modifier is InspectorValueInfo) findInspectableValue(name, modifier) else null
    }

    @NonNull
    private fun extractGradientColors(brush: Brush): List<Int> {
        val colors = ReflectionUtil.getFieldValue(brush, "colors") as List<*>
        val colorInts = mutableListOf<Int>()
        colors.forEach { colorEntry ->
            val color = ReflectionUtil.toColorInt(ReflectionUtil.getFieldValue(colorEntry, "value") as Long)
            if (color is Int && color != 0) {
                colorInts.add(color)
            }
        }
        return colorInts
    }

    /**
     * Searches the subtree depth first. At each level, non-matching children are descended into in
     * order. The first child whose measure policy text contains "CoreTextField" is registered by
     * hash code and ends the loop at that level only, so sibling subtrees further up are still
     * searched.
     */
    private fun reportTextFieldNode(node: LayoutNode) {
        for (child in com.lanvotro.instrument.internal.LayoutNodeUtils.childrenOf(node)) {
            if (child.measurePolicy.toString().contains("CoreTextField")) {
                AgentRegistry.getInstance().getSecureFieldRegistry().register(child.hashCode())
                break
            } else {
                reportTextFieldNode(child)
            }
        }
    }

    /**
     * Only CornerBasedShape is handled; null and any other shape leave the context untouched.
     * Width and height pass through convertDimension before ShapeMath works out the radii with the
     * node's density.
     */
    private fun applyShape(node: LayoutNode, drawContext: DrawContext, shape: Any?) {
        if (shape is CornerBasedShape) {
            val density = node.density
            val radii: List<Float> =
                com.lanvotro.instrument.internal.ShapeMath.cornerRadii(
                    com.lanvotro.instrument.internal.ComposeUtil.convertDimension(drawContext.width.toDouble())
                        .toFloat(),
                    com.lanvotro.instrument.internal.ComposeUtil.convertDimension(drawContext.height.toDouble())
                        .toFloat(),
                    density,
                    shape
                )
            drawContext.style().setCornerRadii(radii.toTypedArray(), drawContext)
            drawContext.markStyled()
        }
    }

    /**
     * The cast throws ClassCastException for any other modifier type. Keys are matched by their
     * toString text, and the first matching branch wins for each entry. Values are stripped of
     * square brackets because list-valued properties print as "[Send]", which becomes "Send".
     * Multi-item lists keep their ", " separators.
     */
    fun applySemantics(context: ModifierContext, nodeInfo: SemanticsNodeInfo, modifier: Modifier) {
        val sm: SemanticsModifier = modifier as SemanticsModifier

        val entries: Iterable<Map.Entry<SemanticsPropertyKey<*>, Any?>> =
            sm.semanticsConfiguration
        for ((key, value) in entries) {
            val keyS = key.toString()

            // A test tag fills the label only when it is still empty, so whichever of TestTag or
            // ContentDescription comes first in the configuration wins.
            if (keyS.endsWith("TestTag")) {
                if (com.lanvotro.instrument.internal.ComposeUtil.isEmpty(nodeInfo.getLabel())) {
                    nodeInfo.setLabel(
                        value.toString()
                            .replace("[", "")
                            .replace("]", "")
                    )
                }
            } else if (keyS.contains("ContentDescription")) {
                // Content descriptions rejected by the text filter never become the label, even
                // when the label is empty.
                if (com.lanvotro.instrument.internal.ComposeUtil.isEmpty(nodeInfo.getLabel())
                    && !AgentRegistry.getInstance().getTextFilter()
                        .isExcluded(value.toString().replace("[", "").replace("]", ""))
                ) {
                    nodeInfo.setLabel(
                        value.toString()
                            .replace("[", "")
                            .replace("]", "")
                    )
                }
            } else if (keyS.contains("Role")) {
                nodeInfo.role = value.toString().replace("[", "").replace("]", "")
            } else if (keyS.contains("Password")) {
                // A password property marks the text field inside this node's own layout subtree
                // as secure.
                reportTextFieldNode(nodeInfo.layoutNodeRef.get())
            } else if (keyS.contains("GetTextLayoutResult")) {
                if (context is TextModifierContext) {
                    // Stores whatever findTextDelegate returns, which may be null; non-text
                    // contexts ignore the key.
                    context.textDelegate = findTextDelegate(value)
                }
            } else if (keyS.contains("OnClick")) {
                nodeInfo.clickable = true
            } else if (key.toString()
                    .contains("ScrollAxisRange") && nodeInfo is ScrollableNodeInfo
            ) {
                // Only the first scroll axis range per node is used, because applyScrollState sets
                // scrollTracked once it accepts a ScrollableState.
                if (!nodeInfo.scrollTracked) {
                    // The state is reached through the value's "value" then "$state" fields. If
                    // that still isn't a ScrollableState, one more "$state" hop is tried.
                    var scrollState = ReflectionUtil.getFieldValue(value, "value", "\$state")
                    if (scrollState != null && scrollState !is ScrollableState) {
                        scrollState = ReflectionUtil.getFieldValue(scrollState, "\$state")
                    }
                    // Any key without "Horizontal" in its name is treated as the vertical axis.
                    applyScrollState(scrollState, nodeInfo, !keyS.contains("Horizontal"))
                }
            } else if (keyS.contains("LanvoTroMask")) {
                nodeInfo.masked = true
            } else if (keyS.contains("LanvoTroEncrypt")) {
                nodeInfo.encrypted = true
            } else if (keyS.contains("LanvoTroWhitelist")) {
                nodeInfo.whitelisted = true
            }
        }
    }

    /**
     * Does nothing unless the node is a ScrollableNodeInfo and the state is a ScrollableState.
     * Otherwise it records tracking, direction and state, then reports once when a tracker context
     * exists. A failure while reporting is swallowed, and the tracking fields stay set.
     */
    private fun applyScrollState(scrollState: Any?, nodeInfo: SemanticsNodeInfo, vertical: Boolean) {
        var scrollableInfo: ScrollableNodeInfo? = nodeInfo as? ScrollableNodeInfo
        if (scrollableInfo != null && scrollState is ScrollableState ) {
            scrollableInfo.scrollTracked = true
            scrollableInfo.vertical = vertical
            scrollableInfo.setScrollState(scrollState)
            try {
                AgentRegistry.getInstance().getTrackerContext()
                    ?.let {
                        ScrollReporter.report(
                            it,
                            scrollableInfo
                        )
                    }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * True only when the onDraw lambda's captured progress resolves to a Float of at least 0. For
     * example, 0.4f gives true, while -1f, null or a non-Float give false.
     */
    fun isValidDrawBehind(modifier: Modifier): Boolean {
        val coercedProgress = readCoercedProgress(ReflectionUtil.getFieldValue(modifier, "onDraw"))
        return coercedProgress is Float && coercedProgress >= 0f
    }

    /**
     * Reads the captured "$coercedProgress". If that is an object rather than a Float, the
     * "$progress" field is followed twice. The result may still be null or non-Float, so callers
     * check its type.
     */
    private fun readCoercedProgress(progress: Any?): Any? {
        var coercedProgress = ReflectionUtil.getFieldValue(progress, "\$coercedProgress")
        if (coercedProgress != null && coercedProgress !is Float) {
            coercedProgress = ReflectionUtil.getFieldValue(coercedProgress, "\$progress", "\$progress")
        }
        return coercedProgress
    }

    /**
     * Exactly one class-name branch below runs per modifier, chosen in the order written. The
     * inspector pass at the end runs regardless. context.nodeInfo must be a SemanticsNodeInfo, or
     * the cast throws before any branch.
     */
    fun applyModifier(context: ModifierContext, drawContext: DrawContext, modifier: Modifier) {
        val simpleName = modifier.javaClass.simpleName
        val nodeInfo = context.nodeInfo as SemanticsNodeInfo

        if (com.lanvotro.instrument.internal.ComposeUtil.matchesAny(
                simpleName,
                arrayOf("Background", "BackgroundElement")
            )
        ) {
            // Brush, solid color and shape are independent. A gradient and a plain color can both
            // be written, and the color is applied after the brush.
            val color = ReflectionUtil.getFieldValue(modifier, "color")
            val brush = ReflectionUtil.getFieldValue(modifier, "brush") as? Brush
            val shape = ReflectionUtil.getFieldValue(modifier, "shape")
            if (brush != null) {
                if (brush is LinearGradient) {
                    val gradient = brush
                    // Only linear gradients with at least one non-zero color stop produce a style.
                    val colorInts = extractGradientColors(gradient)
                    if (colorInts.isNotEmpty()) {
                        val colors = IntArray(colorInts.size)
                        for (i in colors.indices) {
                            colors[i] = colorInts[i]
                        }
                        val start =
                            com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                                gradient,
                                "start"
                            ) as Long?
                        val end =
                            com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                                gradient,
                                "end"
                            ) as Long?
                        // Packed offsets hold x in the high 32 bits and y in the low 32 bits
                        val startX = Float.fromBits((start!! shr 32).toInt())
                        val startY = Float.fromBits(start.toInt())
                        val endX = Float.fromBits((end!! shr 32).toInt())
                        val endY = Float.fromBits(end.toInt())
                        // The angle is atan2 of the start-to-end vector in degrees, plus 90 and
                        // truncated toward zero. For (0,0) to (100,0), atan2 gives 0, so 90 is
                        // used; for (0,0) to (0,100) it gives 90, so 180 is used.
                        drawContext.style().linearGradient(
                            Math.toDegrees(
                                Math.atan2(
                                    (endY - startY).toDouble(),
                                    (endX - startX).toDouble()
                                )
                            ).toInt() + 90, colors
                        )
                    }
                } else if (brush is RadialGradient) {
                    val colorInts = extractGradientColors(brush)
                    if (colorInts.isNotEmpty()) {
                        // Colors keep their gradient order, since each index is copied to the same
                        // index.
                        val colors =
                            IntArray(colorInts.size)
                        for (i in colors.indices.reversed()) {
                            colors[i] = colorInts[i]
                        }
                        // Only the stop colors are written, e.g. two stops give
                        // "radial-gradient(<hex1>,<hex2>)". Center and radius are not recorded.
                        val colorsStr = StringBuilder("radial-gradient(")
                        for (i in colors.indices) {
                            colorsStr.append(
                                com.lanvotro.instrument.internal.ComposeUtil.colorToHex(
                                    colors[i]
                                )
                            )
                            if (i < colors.size - 1) {
                                colorsStr.append(",")
                            }
                        }
                        drawContext.style().putStyle("background", colorsStr.append(")"))
                    }
                }
            }
            if (color != null) {
                // The color arrives either already as its packed Long or as an object whose
                // "value" field holds that Long.
                val colorLong = (if (color is Long) color else ReflectionUtil.getFieldValue(color, "value")) as Long
                val colorInt = ReflectionUtil.toColorInt(colorLong)
                // A color that converts to 0 or to a non-Int leaves the existing background color
                // unchanged.
                if (colorInt is Int && colorInt != 0) {
                    drawContext.backgroundColor = colorInt
                }
            }
            if (shape != null) {
                applyShape(context.layoutNodeRef.get(), drawContext, shape)
            }
        } else if (com.lanvotro.instrument.internal.ComposeUtil.matchesAny(
                simpleName,
                arrayOf("DrawContentCacheModifier", "BorderModifierNodeElement")
            )
        ) {
            // When the modifier holds an onBuildDrawCache lambda, brush, shape and width come from
            // the lambda's captured "$" fields; otherwise they come from the modifier's own
            // fields.
            val onBuildDrawCache = ReflectionUtil.getFieldValue(modifier, "onBuildDrawCache")
            var brush: Brush? = null
            var shape: Shape? = null
            var element: Float = 0.0f
            if (onBuildDrawCache != null) {
                brush =
                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                        onBuildDrawCache,
                        "\$brush"
                    ) as Brush?
                shape =
                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                        onBuildDrawCache,
                        "\$shape"
                    ) as Shape?
                element =
                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(onBuildDrawCache, "\$width") as Float
            } else {
                brush = com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                    modifier,
                    "brush"
                ) as Brush?
                shape =
                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                        modifier,
                        "shape"
                    ) as Shape?
                element = com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                    modifier,
                    "width"
                ) as Float
            }
            var colorInt = 0
            // Only SolidColor brushes yield a border color. Gradient brushes leave colorInt at 0,
            // so no border is written.
            if (brush is SolidColor) {
                val value =
                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                        brush,
                        "value"
                    ) as Long
                val color = ReflectionUtil.toColorInt(value)
                if (color is Int && color != 0) {
                    colorInt = color
                }
            }
            // The product is non-zero only when both the color and the width are non-zero. For
            // example, opaque black (-16777216) with width 2f passes, while width 0f or color 0
            // does not.
            if (colorInt * element != 0.0f) {
                drawContext.markStyled()
                // The width is truncated, so 1.5f becomes 1.
                drawContext.setBorderWidth(element.toInt())
                drawContext.style()
                    .putSizedStyle("border", element, "px solid " + com.lanvotro.instrument.internal.ComposeUtil.colorToHex(
                        colorInt
                    ))
            }
            // Corners are read in the order top-start, top-end, bottom-end, bottom-start. Dp sizes
            // are rounded as they are, percent sizes scale against the smaller side, and pixel
            // sizes go through convertPixels. Any other corner type stays 0.
            if (shape is RoundedCornerShape) {
                drawContext.markStyled()
                val cornerSizes: Array<CornerSize> =
                    arrayOf(shape.topStart, shape.topEnd, shape.bottomEnd, shape.bottomStart)
                // For example, 50 percent on a 200 by 80 box gives 0.5 × 80 = 40.
                val size: Int =
                    Math.min(drawContext.width, drawContext.height)
                var radii = IntArray(4)
                for (i in cornerSizes.indices) {
                    when (cornerSizes[i].javaClass.simpleName) {
                        "DpCornerSize" -> radii[i] =
                            Math.round(com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                                    cornerSizes[i],
                                    "size"
                                ) as Float)
                        "PercentCornerSize" -> radii[i] =
                            Math
                                .round(
                                    com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                                        cornerSizes[i],
                                        "percent"
                                    ) as Float / 100.0f * size)
                        "PxCornerSize" -> radii[i] =
                            Math.round(com.lanvotro.instrument.internal.ComposeUtil.convertPixels(
                                com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                                    cornerSizes[i],
                                    "size"
                                ) as Float
                            ))
                    }
                }
                // Four equal radii collapse to one value converted with convertDimension. For
                // example, [8,8,8,8] sets a single corner radius, while [8,8,0,0] is written as a
                // four-value border-radius style without conversion.
                var areCornersEqual = true
                for (r in radii.indices) areCornersEqual = areCornersEqual and (radii[0] == radii[r])
                if (areCornersEqual) radii = Arrays.copyOf(
                    radii, 1)
                if (radii.size == 1) drawContext.setCornerRadius(
                    com.lanvotro.instrument.internal.ComposeUtil.convertDimension(radii[0].toDouble()).toFloat()
                ) else drawContext.style().putIntStyle("border-radius", radii)
            }
        } else if (!(context.getImage() != null && !com.lanvotro.instrument.internal.ComposeUtil.isEmpty(
                context.imageId
            )) && (com.lanvotro.instrument.internal.ComposeUtil.isAnyOf(
                simpleName,
                "PainterModifier",
                "PainterElement",
                "ContentPainterElement"
            ) || com.lanvotro.instrument.internal.ModifierInspector.isPainterModifier(modifier))
        ) {
            // This branch is skipped when the context already has both an image and a non-empty
            // image id. In that case, painter modifiers fall through to the later branches.
            context.addPainterModifier(modifier)
        } else if (com.lanvotro.instrument.internal.ComposeUtil.isAnyOf(
                simpleName,
                "SimpleGraphicsLayerModifier",
                "GraphicsLayerModifierNodeElement",
                "GraphicsLayerElement"
            )
        ) {
            val shape =
                com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(modifier, "shape")
            val shadowElevation =
                com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
                    modifier,
                    "shadowElevation"
                ) as? Float
            // Non-corner shapes, such as a default rectangle or null, are ignored inside
            // applyShape.
            applyShape(context.layoutNodeRef.get(), drawContext, shape)
            // An elevation of 1f or less adds no shadow; 4f adds one.
            if (shadowElevation != null && shadowElevation > 1f) {
                drawContext.style().addEffect(EffectFactory.shadow())
            }
            val alpha = com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(modifier, "alpha") as? Float
            // Alpha is copied only when the field holds a Float.
            if (alpha != null) {
                drawContext.alpha = alpha
            }
        } else if (modifier is SemanticsModifier) {
            applySemantics(context, nodeInfo, modifier)
        } else if (com.lanvotro.instrument.internal.ComposeUtil.isAnyOf(
                simpleName,
                "TextAnnotatedStringElement",
                "TextStringSimpleElement"
            )
        ) {
            (context as TextModifierContext).addTextElement(modifier)
        } else if (com.lanvotro.instrument.internal.ComposeUtil.matchesAny(
                simpleName,
                arrayOf(
                    "ClickableElement",
                    "ClickableSemanticsElement",
                    "CombinedClickableElement",
                    "SelectableElement",
                    "ToggleableElement"
                )
            )
        ) {
            // Any of the clickable, selectable or toggleable elements marks the node clickable,
            // the same flag the OnClick semantics key sets.
            nodeInfo.clickable = true
        } else if (simpleName == "ShimmerModifier") {
            drawContext.style().addEffect(EffectFactory.shimmer())
        } else if (simpleName == "DrawBehindElement") {
            // Only draw lambdas from the progress indicator code are interpreted. The track color
            // comes from "$backgroundColor" or, if that is absent, from "$trackColor".
            val onDraw = ReflectionUtil.getFieldValue(modifier, "onDraw")
            if (onDraw != null) {
                try {
                    if (onDraw::class.java
                            .name.contains("ProgressIndicatorKt")
                    ) {
                        var color = ReflectionUtil.getFieldValue(onDraw, "\$backgroundColor")
                        if (color == null) {
                            color = ReflectionUtil.getFieldValue(onDraw, "\$trackColor")
                        }
                        val progress = readCoercedProgress(onDraw)
                        val strokeColor = ReflectionUtil.getFieldValue(onDraw, "\$color")

                        val strokeCap = ReflectionUtil.getFieldValue(onDraw, "\$strokeCap")
                        var rounded = false
                        // A strokeCap of Int 1 is treated as rounded. Any other value, or a
                        // missing one, gives square corners.
                        if (strokeCap is Int && strokeCap == 1) {
                            rounded = true
                        }
                        // Track styling needs both a color and some strokeCap value. Without them,
                        // nothing is written even if progress is known.
                        if (color != null && strokeCap != null) {
                            val colorLong = (color as Long).toULong()
                            drawContext.backgroundColor = Color(colorLong).toArgb()
                            // A rounded track uses half the height, e.g. height 8 gives a
                            // converted radius of 4.
                            drawContext.cornerRadius = if (rounded) com.lanvotro.instrument.internal.ComposeUtil.convertDimension(
                                (drawContext.height / 2.0f).toDouble()
                            ).toFloat() else 0.0f
                            if (progress is Float && strokeColor != null) {
                                // The filled part spans width × progress from the left edge; for
                                // example, width 200 and progress 0.25 give 50, which is then
                                // converted.
                                val progressWidth =
                                    drawContext.width * progress
                                val rect = LayoutBounds(
                                    0f,
                                    0f,
                                    com.lanvotro.instrument.internal.ComposeUtil.convertDimension(
                                        progressWidth.toInt().toDouble()
                                    ).toFloat(),
                                    com.lanvotro.instrument.internal.ComposeUtil.convertDimension(
                                        drawContext.height.toDouble()
                                    ).toFloat()
                                )
                                // The overlay is a separate DrawContext at the origin, with the
                                // stroke color and the track's corner radius, attached to the
                                // track as progressOverlay.
                                val bgSpan = DrawContext(
                                    null,
                                    rect,
                                    intArrayOf(0, 0)
                                )
                                bgSpan.backgroundColor =
                                    (strokeColor as Long).toULong().let {
                                        Color(it).toArgb()
                                    }
                                bgSpan.cornerRadius = drawContext.cornerRadius
                                drawContext.progressOverlay = bgSpan
                            }
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        } else if (com.lanvotro.instrument.internal.ComposeUtil.matchesAny(
                simpleName,
                arrayOf(
                    "ScrollableElement",
                    "ScrollingContainerElement",
                    "ScrollableAreaElement"
                )
            )
        ) {
            // Orientation is compared by identity, so anything other than Orientation.Horizontal,
            // null included, counts as vertical.
            applyScrollState(
                ReflectionUtil.getFieldValue(modifier, "state"),
                nodeInfo,
                ReflectionUtil.getFieldValue(
                    modifier,
                    "orientation"
                ) !== Orientation.Horizontal
            )
        }

        // This second pass runs after the class-name branch for every inspectable modifier,
        // matching on its inspector name instead.
        if (modifier is InspectorValueInfo) {
            when (modifier.nameFallback) {
                "shadow" -> {
                    val elevation = findInspectableValue("elevation", modifier)

                    // The elevation must be a DimensionValue greater than 1; smaller or
                    // differently typed values add no shadow.
                    if (elevation is DimensionValue && elevation.value > 1f) {
                        drawContext.style().applyEffect(EffectFactory.shadow(), *intArrayOf())
                    }
                }
                "testTag" -> {
                    val testTag = findInspectableValue("tag", modifier)
                    if (testTag is String) {
                        if (!com.lanvotro.instrument.internal.ComposeUtil.isEmpty(
                                testTag.toString()
                            )
                        ) {
                            // A non-empty tag here always overwrites the label, unlike the
                            // semantics TestTag path, which only fills an empty label.
                            nodeInfo.setLabel(testTag.toString())
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the first element whose name matches. Any throwable, such as an element that is not
     * a ValueElement appearing before the match, makes the whole lookup return null.
     */
    private fun findInspectableValue(name: String, inspectorInfo: InspectorValueInfo): Any?{
        return try {
            var inspectableValue: Any? = null
            for (element in inspectorInfo.inspectableElements) {
                val valueElement: ValueElement = element as ValueElement
                if (name == valueElement.name) {
                    inspectableValue = valueElement.value
                    break
                }
            }
            inspectableValue
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * Returns the value of the first declared field whose type is not String or primitive int,
     * float, double or long. Boolean, other primitives and boxed types still qualify, and Java
     * reflection does not promise any order for declared fields. Returns null when no field
     * qualifies.
     */
    private fun findFallbackField(target: Any): Any? {
        for (f in target.javaClass.declaredFields) {
            if (f.type !== String::class.java && f.type !== Int::class.javaPrimitiveType && f.type !== Float::class.javaPrimitiveType) {
                if (f.type !== Double::class.javaPrimitiveType && f.type !== Long::class.javaPrimitiveType) {
                    f.isAccessible = true
                    return f[target]
                }
            }
        }

        return null
    }

    /**
     * Only an AccessibilityAction yields a result. Its action lambda is used, or, if reading it
     * throws, a fallback field. The first field on that value whose type name contains
     * "TextController" leads to state.textDelegate. Every other input and any failure give null.
     */
    private fun findTextDelegate(layoutResult: Any?): TextDelegate? {
        var textDelegate: TextDelegate? = null
        try {
            val fallbackValue: Any? = if (layoutResult is AccessibilityAction<*>) {
                try {
                    layoutResult.action
                } catch (e: Throwable) {
                    findFallbackField(layoutResult)
                }
            } else null

            if (fallbackValue != null) {
                var controlObj: Any? = null
                for (f in fallbackValue.javaClass.declaredFields) {
                    if (f.type.name.contains("TextController")) {
                        f.isAccessible = true
                        controlObj = f[fallbackValue]
                        break
                    }
                }
                if (controlObj != null) {
                    textDelegate = ReflectionUtil.getFieldValue(controlObj, "state", "textDelegate") as TextDelegate?
                }
            }
        } catch (ignored: Throwable) {
        }
        return textDelegate
    }
}
