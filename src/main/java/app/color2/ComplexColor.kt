/*
 * Holds three loosely typed slots (primary, secondary, counter) whose meaning depends on which
 * constructor built the object. Each method reads the slots under that meaning and casts them
 * without checking, so a caller must only use the methods that match the constructor it used.
 * createFromXml parses a <gradient> or <selector> resource into the Shader/ColorStateList/color
 * form, and isStateful reads that form. The IntRange form records a key for each position of a
 * window over lazy-layout intervals, and get reads those keys back by position. The no-argument
 * form backs append2's chain of five-slot chunks, and createIcon uses counter as a running icon
 * number.
 */
package app.color2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Xml
import android.view.WindowManager

import androidx.collection.a1_2
import androidx.collection.l0_2
import androidx.collection.z0_2
import androidx.compose.foundation.lazy.layout.d0_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.t_2

import com.adobe.marketing.mobile.Event
import com.mapbox.mapboxsdk.exceptions.TooManyIconsException

import app.orderui.k_2

import n3.a_2

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import q3.c_2
import q3.n_2

import app.color2.e_2

import java.io.IOException
import java.util.ArrayList

import kotlin.ranges.IntRange

class ComplexColor {

    /**
     * Each constructor sets primary once: to a five-slot array, a Shader (or null for a selector),
     * an Event, a Context, or the keyed collection built from an IntRange. Secondary follows the
     * same constructor: the current chunk, a ColorStateList, a name, or the per-position key
     * array.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    /**
     * The meaning of counter depends on the constructor. It is the selector's default color, the
     * last icon number, the Event's value, the window's first position, or the next free slot in
     * the current chunk.
     */
    @JvmField
    var counter = 0

    /**
     * Both slots start on the same five-slot array. primary stays the head of the chain, while
     * secondary moves to whichever chunk append2 is filling.
     */
    constructor() {
        primary = arrayOfNulls<Any>(5)
        secondary = primary
    }

    /**
     * createFromXml uses this form. A gradient gives a Shader with a null list and color 0, and a
     * selector gives a null Shader plus the list and its default color.
     */
    constructor(shader: Shader?, colorStateList: ColorStateList?, color: Int) {
        primary = shader
        secondary = colorStateList
        counter = color
    }

    /**
     * 生成字符串形状为: com.mapbox.icons.icon_1
     */
    fun createIcon(bitmap: Bitmap?): e_2 {
        // A negative counter stops icon creation. The counter can go negative after an Int
        // overflow, or a constructor can set it negative.
        if (counter < 0) {
            throw TooManyIconsException()
        } else {
            // The counter is incremented before the name is built. Starting from 0, the first id
            // therefore ends in icon_1, and each later call gets a distinct number while counter
            // stays non-negative.
            counter++
            return e_2("com.mapbox.icons.icon_$counter", bitmap)
        }
    }

    /**
     * A null Event throws IllegalArgumentException before any field is set. name and value are
     * stored as given.
     */
    constructor(event: Event?, name: String?, value: Int) {
        if (event == null) {
            throw IllegalArgumentException()
        }
        primary = event
        secondary = name
        counter = value
    }

    /**
     * This is valid only on an object built from an IntRange, where primary holds the keyed
     * collection filled by that constructor. When the lookup index is non-negative, it returns the
     * entry at that index of the collection's c array; otherwise it returns -1.
     */
    fun indexOf(key: Any?): Int {
        val map: z0_2<Any?> = primary as l0_2<Any?>
        val i = map.a(key)
        if (i >= 0) {
            val values = map.c
            val id2 = values[i]
            return id2
        } else {
            return -1
        }
    }

    /**
     * Keeps the Context in primary. getInstance passes the application context here.
     */
    constructor(context: Context) {
        primary = context
        var displayMetrics = DisplayMetrics()
        var myWindowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var displaymetrics = DisplayMetrics();
        (myWindowManager as WindowManager).defaultDisplay.getRealMetrics(displaymetrics);
        (myWindowManager as WindowManager).defaultDisplay.getMetrics(displayMetrics);

        var myOptions = BitmapFactory.Options();
        myOptions.inScaled = true;
        // These options scale decoded bitmaps from the 160 dpi baseline up or down to the display
        // density read below.
        myOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT; // MDPI=160
        // The target density comes from getMetrics, which covers the app's window area. The screen
        // density comes from getRealMetrics, which covers the whole display.
        myOptions.inTargetDensity = displayMetrics.densityDpi;
        myOptions.inScreenDensity = displaymetrics.densityDpi
    }


    companion object {
        //全局单例
        @JvmField
        var instance: ComplexColor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ComplexColor {
            if (instance == null) {
                instance = ComplexColor(context.applicationContext)
            }
            return instance!!
        }

        /**
         * @throws IOException
         * @throws XmlPullParserException
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createFromXml(resources: Resources, id: Int, theme: Resources.Theme?): ComplexColor {
            // The resource's root tag picks the form of the result. <gradient> gives a Shader,
            // <selector> gives a ColorStateList, and any other root throws XmlPullParserException
            // with the parser position.
            val parser: XmlPullParser = resources.getXml(id)
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // Skips prolog events until the first start tag. A document with no element ends the
            // loop at END_DOCUMENT, and the check below then throws.
            while (parser.next()
                    .also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT
            ) {
            }
            if (type != XmlPullParser.START_TAG) throw XmlPullParserException("No start tag found")
            val name = parser.name
            when (name) {
                "gradient" -> {
                    var startColor = 0
                    var centerColor = 0
                    var endColor = 0
                    var centerX = 0f
                    var startX = 0f
                    var startY = 0f
                    var endX = 0f
                    var endY = 0f
                    var centerY = 0f
                    var gradientRadius = 0f
                    var type2 = 0
                    var tileMode = 0
                    var gradientIsCentered = false
                    // Load attributes from the XML document
                    val name: String = parser.name
                    if (name != "gradient") {
                        throw XmlPullParserException(
                            parser.positionDescription
                                    + ": invalid gradient color tag " + name
                        )
                    } else {
                        // The returned TypedArray is read by fixed indexes. 0 is startColor, 1
                        // endColor, 2 type, 3 and 4 centerX and centerY, 5 gradientRadius, 6
                        // tileMode, 7 centerColor, and 8 to 11 startX, startY, endX and endY.
                        val typedArray: TypedArray = n_2.d(
                            resources,
                            theme,
                            attrs,
                            a_2.d
                        )
                        // Each value is read only when the raw XML carries that attribute in the
                        // android namespace. An attribute absent from the tag therefore keeps its
                        // zero default.
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "startX"
                            ) != null
                        ) {
                            startX = typedArray.getFloat(8, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "startY"
                            ) != null
                        ) {
                            startY = typedArray.getFloat(9, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "endX"
                            ) != null
                        ) {
                            endX = typedArray.getFloat(10, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "endY"
                            ) != null
                        ) {
                            endY = typedArray.getFloat(11, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "centerX"
                            ) != null
                        ) {
                            centerX = typedArray.getFloat(3, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "centerY"
                            ) != null
                        ) {
                            centerY = typedArray.getFloat(4, 0f)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "type"
                            ) != null
                        ) {
                            type2 = typedArray.getInt(2, 0)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "startColor"
                            ) != null
                        ) {
                            startColor = typedArray.getColor(0, 0)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "centerColor"
                            ) != null
                        ) {
                            // The presence of a centerColor attribute alone switches the fallback
                            // to the three-color form below, even when the color is 0.
                            gradientIsCentered = true
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "centerColor"
                            ) != null
                        ) {
                            centerColor = typedArray.getColor(7, 0)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "endColor"
                            ) != null
                        ) {
                            endColor = typedArray.getColor(1, 0)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "tileMode"
                            ) != null
                        ) {
                            tileMode = typedArray.getInt(6, 0)
                        }
                        if (parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "gradientRadius"
                            ) != null
                        ) {
                            gradientRadius = typedArray.getFloat(5, 0f)
                        }
                        typedArray.recycle()
                        // Only direct children are read. curDepth is one deeper than <gradient>,
                        // and the loop ends at the first END_TAG shallower than curDepth, which is
                        // the gradient's own end tag. For example, a gradient at depth 1 gives
                        // curDepth 2; an <item> at depth 2 is read, and anything at depth 3 is
                        // skipped.
                        var curDepth = parser.depth + 1
                        val positions: MutableList<Float?> = ArrayList(20)
                        val colors: MutableList<Int?> = ArrayList(20)
                        var depth: Int
                        while ((parser.next()
                                .also { type = it }) != XmlPullParser.END_DOCUMENT && ((parser.depth
                                .also { depth = it }) >= curDepth || type != XmlPullParser.END_TAG)
                        ) {
                            if (type != XmlPullParser.START_TAG) {
                                continue
                            }
                            if (depth > curDepth) {
                                continue
                            }
                            if (parser.name == "item") {
                                // Every <item> must carry both color (index 0) and offset (index
                                // 1). Missing either throws with the parser position, so a partly
                                // built stop list is never used.
                                val used: TypedArray = n_2.d(
                                    resources,
                                    theme, attrs, a_2.e
                                )
                                val hasColor =
                                    used.hasValue(0)
                                val hasOffset =
                                    used.hasValue(1)
                                if (!hasColor || !hasOffset) {
                                    val positionDescription: String =
                                        parser.positionDescription
                                    throw XmlPullParserException(
                                        """$positionDescription: <item> tag requires a 'color' attribute and a 'offset' attribute!"""
                                    )
                                }
                                val color: Int =
                                    used.getColor(0, 0)
                                val offset: Float =
                                    used.getFloat(1, 0f)
                                used.recycle()
                                // colors and positions grow together, so index i of each list
                                // describes the same stop in the order the items appear.
                                colors.add(color)
                                positions.add(offset)
                            }
                        }
                        // Explicit <item> stops take priority. The start, center and end colors
                        // are used only when no item was read.
                        var mColors: k_2? = null
                        if (colors.size > 0) {
                            mColors = k_2(colors, positions)
                        }
                        if (mColors == null) {
                            // Default value for a gradient.
                            mColors = if (gradientIsCentered) {
                                k_2(
                                    startColor, centerColor,
                                    endColor
                                )
                            } else {
                                k_2(
                                    startColor, endColor
                                )
                            }
                        }
                        // tileMode 1 maps to REPEAT and 2 maps to MIRROR. 0, or any other value,
                        // falls back to CLAMP.
                        val titleMode = if (tileMode == 1) {
                            Shader.TileMode.REPEAT
                        } else if (tileMode == 2) {
                            Shader.TileMode.MIRROR
                        } else {
                            Shader.TileMode.CLAMP
                        }
                        // Build the gradient shader.
                        when (type2) {
                            // type 1 is radial and needs a positive radius. Without a
                            // gradientRadius attribute the radius stays 0, so this throws.
                            1 -> {
                                if (gradientRadius <= 0) {
                                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' " + "attribute with radial type")
                                }
                                return ComplexColor(
                                    RadialGradient(
                                        centerX, centerY,
                                        gradientRadius, mColors.b as IntArray, mColors.c as FloatArray, titleMode
                                    ), null, 0
                                )
                            }
                            // type 2 is a sweep gradient. SweepGradient takes no tile mode, so
                            // tileMode has no effect here.
                            2 -> {
                                return ComplexColor(
                                    SweepGradient(
                                        centerX, centerY,
                                        mColors.b as IntArray, mColors.c as FloatArray
                                    ), null, 0
                                )
                            }
                            // Linear is always the default type.
                            else -> return ComplexColor(
                                LinearGradient(
                                    startX, startY, endX,
                                    endY, mColors.b as IntArray, mColors.c as FloatArray, titleMode
                                ), null, 0
                            )
                        }
                    }
                }

                "selector" -> {
                    // The parser is still positioned on the <selector> start tag when it is passed
                    // on. The list's default color becomes counter, and no Shader is set.
                    val colorStateList: ColorStateList = c_2.b(resources, parser, attrs, theme)
                    val defaultColor: Int = colorStateList.getDefaultColor()
                    return ComplexColor(null, colorStateList, defaultColor)
                }

                else -> throw XmlPullParserException(
                    parser.positionDescription + ": unsupported complex color tag " + name
                )
            }
        }


    }


    /**
     * Returns true only when there is no Shader and the ColorStateList reports itself stateful. A
     * gradient form, or a null list, yields false.
     */
    fun isStateful(): Boolean {
        return primary as Shader? == null && (secondary as ColorStateList?)?.isStateful == true
    }


    /**
     * Builds a window over positions range.first to min(range.last, intervals.b - 1). secondary
     * gets one key per position, counter keeps the first position, and primary holds the
     * collection filled by map.g(key, position). For example, range 3..10 with intervals.b = 6
     * gives last 5 and size 3, with keys for positions 3, 4 and 5 stored at secondary[0..2].
     */
    constructor(range: IntRange, content: d0_2<*>) {
        val intervals = content.f()
        val first = range.first
        if (first < 0) {
            y0.d_2.c("negative nearestRange.first")
        }
        val last = Math.min(range.last, intervals.b - 1)
        // An empty window leaves secondary as a zero-length array, so get returns null for every
        // position.
        if (last < first) {
            primary = a1_2.a
            secondary = arrayOfNulls<Any>(0)
            counter = 0
        } else {
            val size = last - first + 1
            secondary = arrayOfNulls<Any>(size)
            counter = first
            val map = l0_2<Any?>(size)
            if (first < 0 || first >= intervals.b) {
                y0.d_2.e(android.support.v4.media.session.a_2.v(first, "Index ", ", size ").append(intervals.b).toString())
            }
            if (last < 0 || last >= intervals.b) {
                y0.d_2.e(android.support.v4.media.session.a_2.v(last, "Index ", ", size ").append(intervals.b).toString())
            }
            if (last < first) {
                y0.d_2.a("toIndex ($last) should be not smaller than fromIndex ($first)")
            }
            val vector = intervals.a
            // Starts at the interval index that t_2.d returns for first. The loop then advances
            // start by each interval's length b until start passes last.
            var intervalIndex = t_2.d(first, vector)
            var start = vector.a[intervalIndex]!!.a
            // Walk the intervals covering [first, last] and record a key for every position
            while (start <= last) {
                val interval = vector.a[intervalIndex]!!
                val keyFactory = interval.c.key
                val intervalStart = interval.a
                // Clips each interval to the window. position starts at the later of first and the
                // interval start, and end is the earlier of last and the interval's final position
                // (start + b - 1).
                var position = Math.max(first, intervalStart)
                val end = Math.min(last, interval.b + intervalStart - 1)
                if (position <= end) {
                    while (true) {
                        // The factory receives the index within the interval; for example,
                        // position 7 in an interval starting at 5 passes 2. A null factory falls
                        // back to m_2(position).
                        val key = keyFactory?.invoke(position - intervalStart) ?: m_2(position)
                        map.g(key, position)
                        (secondary as Array<Any?>)[position - counter] = key
                        if (position == end) {
                            break
                        }
                        position++
                    }
                }
                start += interval.b
                intervalIndex++
            }
            primary = map
        }
    }

    /**
     * Reverses that offset by reading index key - counter, and returns null outside the window.
     * For example, with counter 3 and three keys, get(5) reads index 2 and get(6) returns null.
     */
    operator fun get(key: Int): Any? {
        val index = key - counter
        if (index >= 0) {
            val array = secondary as Array<Any?>
            if (index < array.size) {
                return array[index]
            }
        }
        return null
    }


    /**
     * Values fill slots 0 to 3 of the current chunk. When counter reaches 4, slot 4 gets a fresh
     * chunk and writing continues at that chunk's slot 0. For example, the fifth append stores a
     * link in slot 4, writes the value to slot 0 of the new chunk, and leaves counter at 1.
     */
    fun append2(value: Any?) {
        var index = counter
        if (index == 4) {
            // The last slot links to the next chunk
            val newArray = arrayOfNulls<Any>(5)
            (secondary as Array<Any?>)[4] = newArray
            secondary = newArray
            index = 0
        }

        (secondary as Array<Any?>)[index] = value
        // After any append, counter is between 1 and 4 and names the next free slot in the current
        // chunk.
        counter = index + 1
    }

}
