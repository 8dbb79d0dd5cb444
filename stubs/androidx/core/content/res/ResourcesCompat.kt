// Stand-in for androidx.core.content.res (ResourcesCompat, TypedArrayUtils): framework calls by name.
package androidx.core.content.res

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/** Resource calls that take a theme. */
object ResourcesCompat {

    @JvmStatic fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = res.getDrawable(id, theme)
    @JvmStatic fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)
    @JvmStatic fun getColorStateList(res: Resources, id: Int, theme: Resources.Theme?): ColorStateList? = res.getColorStateList(id, theme)
    @JvmStatic fun getFont(context: android.content.Context, id: Int): Typeface? =
        try { context.resources.getFont(id) } catch (e: Resources.NotFoundException) { Typeface.DEFAULT }
}

/** A colour that is either plain or a state list. */
class ComplexColorCompat private constructor(val color: Int, val colorStateList: ColorStateList?) {
    val isStateful get() = colorStateList?.isStateful == true
    /** Always null: this stand-in reads plain colours and state lists, never gradients. */
    val shader: android.graphics.Shader? get() = null

    companion object {
        @JvmStatic fun from(color: Int) = ComplexColorCompat(color, null)
        @JvmStatic fun from(list: ColorStateList) = ComplexColorCompat(list.defaultColor, list)
    }
}

/** Reads typed attributes only where the XML names them. */
object TypedArrayUtils {
    private const val NAMESPACE = "http://schemas.android.com/apk/res/android"

    @JvmStatic fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean =
        parser.getAttributeValue(NAMESPACE, attrName) != null

    @JvmStatic fun getNamedFloat(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Float) =
        if (hasAttribute(parser, attrName)) a.getFloat(resId, defaultValue) else defaultValue

    @JvmStatic fun getNamedBoolean(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Boolean) =
        if (hasAttribute(parser, attrName)) a.getBoolean(resId, defaultValue) else defaultValue

    @JvmStatic fun getNamedInt(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Int) =
        if (hasAttribute(parser, attrName)) a.getInt(resId, defaultValue) else defaultValue

    @JvmStatic fun getNamedColor(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int, defaultValue: Int) =
        if (hasAttribute(parser, attrName)) a.getColor(resId, defaultValue) else defaultValue

    @JvmStatic fun getNamedString(a: TypedArray, parser: XmlPullParser, attrName: String, resId: Int): String? =
        if (hasAttribute(parser, attrName)) a.getString(resId) else null

    @JvmStatic fun getNamedColorStateList(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, attrName: String, resId: Int): ColorStateList? =
        if (hasAttribute(parser, attrName)) a.getColorStateList(resId) else null

    @JvmStatic fun getNamedComplexColor(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, attrName: String, resId: Int, defaultValue: Int): ComplexColorCompat {
        if (hasAttribute(parser, attrName)) {
            a.getColorStateList(resId)?.let { return ComplexColorCompat.from(it) }
            return ComplexColorCompat.from(a.getColor(resId, defaultValue))
        }
        return ComplexColorCompat.from(defaultValue)
    }

    @JvmStatic fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        theme?.obtainStyledAttributes(set, attrs, 0, 0) ?: res.obtainAttributes(set, attrs)
}
