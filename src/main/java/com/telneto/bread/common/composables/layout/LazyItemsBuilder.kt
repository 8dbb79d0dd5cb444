/*
 * Collects lazy-list item contents into a caller-supplied list instead of laying them out. b adds
 * one wrapped entry per index, and c adds its content as is. The list is the very object the
 * caller passed in, so the caller sees every addition.
 */
package com.telneto.bread.common.composables.layout

class LazyItemsBuilder(
	itemsContents: ArrayList<r1.o_2>
) : androidx.compose.foundation.lazy.w_2 {

	val items: ArrayList<r1.o_2> = itemsContents

	override fun b(
		count: Int,
		key: Function1<Int, Any>?,
		contentType: Function1<Int, Any?>,
		itemContent: r1.o_2
	) {
		// key and contentType are not read. A count of 3 adds three entries for indexes 0, 1 and
		// 2, and a count of 0 or less adds none.
		for (index in 0 until count) {
			val lambda = IndexedItemContent(itemContent, index)

			items.add(r1.o_2(2010569108, lambda, true))
		}
	}

	override fun c(
		key: Any?,
		content: r1.o_2
	) {
		// key is ignored, and the content is appended without wrapping.
		items.add(content)
	}
}

/** One item of an items(count) call: the shared item content run for [index] with the item's scope. */
private class IndexedItemContent(
	private val itemContent: r1.o_2,
	private val index: Int
) : (Any?, Any?, Any?) -> Unit {
	override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
		// composer and changed are cast to Composer and Int, and either cast throws if given
		// another type.
		itemContent.invoke(scope, index, composer as androidx.compose.runtime.Composer, changed as Int)
	}
}
