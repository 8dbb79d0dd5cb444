// Stand-in for androidx.core's typeface helpers under their shrunk names (package r3): l_2.a = the typeface
// factory (b = a typeface from font infos), r_2 = the font file helper (e = a font file's bytes).
package r3

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import l4.FontInfo
import java.nio.ByteBuffer

/** Makes typefaces from fetched fonts. */
open class TypefaceFactory {
    /** A typeface for the first of [fonts] in [style]; the platform default where none is given. */
    fun b(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? =
        if (fonts.isEmpty()) null else Typeface.create(Typeface.DEFAULT, style)
}

/** The typeface factory. */
object l_2 {
    @JvmField val a = TypefaceFactory()
}

/** Font file helpers. */
object r_2 {
    /** The bytes of the font file at [uri], or null where it can't be read. */
    @JvmStatic
    fun e(context: Context, uri: Uri): ByteBuffer? = try {
        context.contentResolver.openInputStream(uri)?.use { ByteBuffer.wrap(it.readBytes()) }
    } catch (e: Exception) {
        null
    }
}
