package push

/**
 * Text sizes in sp as the compiled Compose code passes them: a packed TextUnit (the unit type, 1
 * for sp, in the high 32 bits and the value's float bits in the low 32), the same packing as
 * [androidx.compose.ui.unit.TextUnit].
 */
object TextUnits {
    private const val SP_TYPE = 1L

    private fun packSp(value: Float): Long = (SP_TYPE shl 32) or (value.toRawBits().toLong() and 0xffffffffL)

    /** compositionLocalOf(defaultFactory) as compiled callers reach it through this helper. */
    @JvmStatic
    fun localOf(defaultFactory: () -> Any?): androidx.compose.runtime.a0_2<Any?> =
        androidx.compose.runtime.compositionLocalOf(defaultFactory = defaultFactory)

    @JvmStatic fun sp(value: Int): Long = packSp(value.toFloat())

    @JvmStatic fun sp(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun toSp(value: Int): Long = packSp(value.toFloat())

    @JvmStatic fun intToSp(value: Int): Long = packSp(value.toFloat())

    @JvmStatic fun intSp(value: Int): Long = packSp(value.toFloat())

    @JvmStatic fun fromInt(value: Int): Long = packSp(value.toFloat())

    @JvmStatic fun doubleSp(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun doubleToSp(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun fractionalSp(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun fromDouble(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun spFraction(value: Double): Long = packSp(value.toFloat())

    @JvmStatic fun toTextUnit(value: Double): Long = packSp(value.toFloat())

    /** FontFamily(fonts) in compiled form: one family of the fonts given. */
    @JvmStatic fun fontFamily(vararg fonts: androidx.compose.ui.text.font.Font): androidx.compose.ui.text.font.w_2 =
        androidx.compose.ui.text.font.w_2(fonts.toList())
}
