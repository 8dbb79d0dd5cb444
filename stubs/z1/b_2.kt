// Stands in for a shrunk table of vector drawable attributes (z1.b_2): the android attributes of <vector>, <group>,
// <path> and <clip-path>, and each one's index in its array (name is index 0 in each).
package z1

object b_2 {
    @JvmField val b = intArrayOf(android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.viewportWidth, android.R.attr.viewportHeight,
        android.R.attr.tintMode)
    const val e = 1
    const val d = 2
    const val i = 3
    const val c = 5
    const val h = 6
    const val g = 7
    const val f = 8

    @JvmField val j = intArrayOf(android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY)
    const val k = 1
    const val l = 2
    const val n = 3
    const val o = 4
    const val m = 5
    const val p = 6
    const val q = 7

    @JvmField val r = intArrayOf(android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
        android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit, android.R.attr.fillAlpha, android.R.attr.strokeAlpha, android.R.attr.fillType)
    const val t = 1
    const val u = 2
    const val w = 3
    const val A = 4
    const val D = 5
    const val B = 6
    const val C = 7
    const val x = 8
    const val y = 9
    const val z = 10
    const val s = 11
    const val v = 12
    const val E = 13

    @JvmField val F = intArrayOf(android.R.attr.name, android.R.attr.pathData)
    const val G = 1
}
