/*
 * Reads a VectorPainter's internals by reflection, both to fingerprint it and to rasterize it into
 * a Bitmap. computeHash folds the tree of g_2 children under the root group into a hash, then
 * mixes in the resolved color filter and the alpha. renderToBitmap works out the viewport size and
 * sizes a bitmap from it. It then has a DrawCache draw the root group, and passes that cache to
 * drawInto with a b_2 whose buffer holds the value o0_2.a returns for the bitmap. Both methods
 * resolve the color filter through findColorFilter, which takes the first non-null of three
 * reflective sources.
 */
package com.lanvotro.instrument.internal

import a3.d_2
import a3.t_2
import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.vector.DrawCache
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.g_2
import app.orderui.e_2
import x1.b_2
import x1.f_2
import java.lang.reflect.InvocationTargetException
import java.util.Objects

@SuppressLint("UnsafeOptInUsageError")
class PainterRenderer {

    /**
     * A result of 0 means that a Throwable was caught or that the tree contributed nothing, for
     * example when it holds no g_2 child. In that case the filter and alpha are not mixed in, so 0
     * stays 0.
     */
    fun computeHash(painter: VectorPainter): Int {
        return try {
            val rootGroup = ReflectionUtil.getField(
                painter,
                "vector",
                "root"
            ) as GroupComponent
            val alpha = ReflectionUtil.getField(painter, "currentAlpha") as Float?

            var hash = 0
            hash = hashChildren(rootGroup, hash)

            val colorFilter = findColorFilter(painter)
            // The Android filter object, not the Compose wrapper, goes into the hash;
            // asAndroidColorFilter is asked only when getNativeColorFilter yields null.
            val nativeFilter = if (colorFilter != null) {
                ReflectionUtil.invokeMethod(
                    colorFilter,
                    "getNativeColorFilter"
                ) as android.graphics.ColorFilter?
                    ?: ReflectionUtil.invokeMethod(
                        colorFilter,
                        "asAndroidColorFilter"
                    ) as android.graphics.ColorFilter?
            } else {
                null
            }

            if (hash != 0) {
                Objects.hash(hash, nativeFilter, alpha)
            } else {
                hash
            }
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Walks the tree depth-first in child order. Each g_2 mixes in the hashCode of its c, and a
     * nested GroupComponent continues with the running value, so reordering children changes the
     * result; other child types are skipped.
     */
    private fun hashChildren(group: GroupComponent, hash: Int): Int {
        var h = hash
        val children = ReflectionUtil.getField(group, "children") as List<*>
        for (child in children) {
            if (child is g_2) {
                h = Objects.hash(h, child.c.hashCode())
            } else if (child is GroupComponent) {
                h = hashChildren(child, h)
            }
        }
        return h
    }

    companion object {

        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun renderToBitmap(
            density: d_2,
            layoutDirection: t_2,
            painter: VectorPainter,
        ): Bitmap {
            val rootGroup = ReflectionUtil.getField(
                painter,
                "vector",
                "root"
            ) as GroupComponent
            val vectorComponent = ReflectionUtil.getField(
                painter,
                "vector"
            ) as VectorComponent

            val viewportWidth: Float
            val viewportHeight: Float

            // The viewport size comes from the first source that works: the packed getViewportSize
            // result, then the separate getters, then the first existing field of
            // viewportWidth/defaultWidth (and the matching height pair), else 24 by 24.
            val viewportSize = ReflectionUtil.invokeMethod(vectorComponent, "getViewportSize")
            if (viewportSize != null) {
                // width and height are packed as float bits into the high and low 32 bits
                val packed = viewportSize as Long
                val hi = (packed shr 32).toInt()
                val lo = packed.toInt()
                viewportWidth = java.lang.Float.intBitsToFloat(hi)
                viewportHeight = java.lang.Float.intBitsToFloat(lo)
            } else {
                val w = ReflectionUtil.invokeMethod(vectorComponent, "getViewportWidth")
                val h = ReflectionUtil.invokeMethod(vectorComponent, "getViewportHeight")
                if (w is Float && h is Float) {
                    viewportWidth = w
                    viewportHeight = h
                } else {
                    val defaultW = ReflectionUtil.getFirstField(
                        vectorComponent,
                        "viewportWidth",
                        "defaultWidth"
                    )
                    val defaultH = ReflectionUtil.getFirstField(
                        vectorComponent,
                        "viewportHeight",
                        "defaultHeight"
                    )
                    if (defaultW is Float && defaultH is Float) {
                        viewportWidth = defaultW
                        viewportHeight = defaultH
                    } else {
                        viewportWidth = 24f
                        viewportHeight = 24f
                    }
                }
            }

            // Pixel size is the viewport scaled by the root group's m and n and then rounded, so a
            // width of 24 with m = 2.0 gives 48. Bitmap.createBitmap throws if either side rounds
            // to 0.
            val size = BitmapSize(
                width = Math.round(viewportWidth * rootGroup.m),
                height = Math.round(viewportHeight * rootGroup.n)
            )

            val alpha = ReflectionUtil.getField(painter, "currentAlpha") as Float
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val androidBitmap = AndroidImageBitmap(bitmap)
            val drawScope = b_2()
            drawScope.a.also { buffer ->
                val canvas = o0_2.a(androidBitmap)
                buffer.c = canvas
            }

            val drawCache = DrawCache()
            // drawCachedImage is looked up by name at runtime because its parameter count varies;
            // requireNonNull turns a missing method into a NullPointerException.
            val rawMethod = ReflectionUtil.findMethod(
                ReflectionUtil.lookup("drawCachedImage"),
                DrawCache::class.java
            )
            val drawCachedImage = Objects.requireNonNull(rawMethod)

            val intParametersCount = drawCachedImage.parameterCount
            val drawCommand: (f_2) -> Unit = { scope ->
                rootGroup.draw(scope)
            }

            // The size from e_2.l, the density, the layout direction and the lambda that draws the
            // root group are passed in this order. For a five-parameter method, a leading 0 is
            // inserted ahead of them.
            val args = mutableListOf<Any?>(
                e_2.l(
                    size.width,
                    size.height
                ),
                density,
                layoutDirection,
                drawCommand
            )
            // some versions take an extra leading int parameter
            if (intParametersCount == 5) {
                args.add(0, 0)
            }

            drawCachedImage.invoke(drawCache, *args.toTypedArray())

            val colorFilter = findColorFilter(painter)
            // The alpha and the same resolved color filter used by computeHash are applied here,
            // when the cache is drawn through drawScope.
            drawCache.drawInto(drawScope, alpha, colorFilter)

            return bitmap
        }

        /**
         * Returns the first non-null of the currentColorFilter field, getIntrinsicColorFilter()
         * and intrinsicColorFilter(), or null when all three are null.
         */
        private fun findColorFilter(painter: VectorPainter): ColorFilter? {
            val currentColorFilter = ReflectionUtil.getField(
                painter,
                "currentColorFilter"
            ) as ColorFilter?
            if (currentColorFilter != null) {
                return currentColorFilter
            }

            val intrinsicColorFilter = ReflectionUtil.invokeMethod(
                painter,
                "getIntrinsicColorFilter"
            ) as ColorFilter?
            if (intrinsicColorFilter != null) {
                return intrinsicColorFilter
            }

            return ReflectionUtil.invokeMethod(
                painter,
                "intrinsicColorFilter"
            ) as ColorFilter?
        }
    }

    /**
     * Pixel dimensions of the target bitmap, derived from the viewport and the root group's scale.
     */
    class BitmapSize(
        val width: Int,
        val height: Int,
    )
}
