// Stand-in for emoji2's flatbuffer metadata tables under their shrunk names (m4): a table at position
// a of buffer b, the metadata list (b_2) and one emoji's metadata item (a_2).
package m4

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A flatbuffer table at position [a] of [b]; a(vtableOffset) is a field's offset, 0 when absent. */
open class c_2(@JvmField var a: Int, @JvmField var b: ByteBuffer) {
    fun a(vtableOffset: Int): Int {
        val vtable = a - b.getInt(a)
        return if (vtableOffset < b.getShort(vtable)) b.getShort(vtable + vtableOffset).toInt() else 0
    }
}

/** One emoji's metadata. */
class a_2(position: Int, buffer: ByteBuffer) : c_2(position, buffer)

/** The metadata list of an emoji font (field 6 is the vector of items). */
class b_2(position: Int, buffer: ByteBuffer) : c_2(position, buffer) {
    /** The item at [index] of the list. */
    fun item(index: Int): a_2 {
        val offset = a(6)
        val vector = a + offset
        val start = vector + b.getInt(vector) + 4
        val element = start + index * 4
        return a_2(element + b.getInt(element), b)
    }

    companion object {
        /** The list at the root of [buffer]. */
        @JvmStatic fun root(buffer: ByteBuffer): b_2 {
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            return b_2(buffer.getInt(buffer.position()) + buffer.position(), buffer)
        }
    }
}
