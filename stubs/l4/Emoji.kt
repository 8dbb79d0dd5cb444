// Stand-in for emoji2's EmojiMetadata and MetadataRepo.Node under their shrunk names (l4.c0_2, l4.z_2).
package l4

/**
 * The metadata of emoji [index] of [repo] (a metadata repo that keeps its m4.b_2 list in its public
 * `source` field); b() is its metadata item.
 */
class c0_2(@JvmField val repo: Any, @JvmField val index: Int) {
    fun b(): m4.a_2 {
        val list = repo.javaClass.getField("source").get(repo) as m4.b_2
        return list.item(index)
    }
}

/** A node of the emoji trie: children by code point; a(metadata, start, end) adds an emoji's code points. */
class z_2(capacity: Int) {
    private val children = HashMap<Int, z_2>(capacity)
    @JvmField var metadata: c0_2? = null

    fun a(metadata: c0_2, start: Int, end: Int) {
        val codepoints = metadata.codepoints()
        var node = this
        for (i in start..end) {
            val cp = codepoints.getOrNull(i) ?: break
            node = node.children.getOrPut(cp) { z_2(1) }
        }
        node.metadata = metadata
    }
}

/** The code points of an emoji: field 16 of its item, a vector of ints. */
private fun c0_2.codepoints(): IntArray {
    val item = b()
    val offset = item.a(16)
    if (offset == 0) return IntArray(0)
    val vector = item.a + offset
    val start = vector + item.b.getInt(vector)
    val length = item.b.getInt(start)
    return IntArray(length) { item.b.getInt(start + 4 + it * 4) }
}
