/*
 * Keeps each pushed BaseOmniActivity once, so that finishAll can optionally set a result on each
 * one, finish each one, then empty the list; remove drops a single activity early.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.BaseOmniActivity

open class ActivityStack {
	private val stack: ArrayList<BaseOmniActivity> = ArrayList()

	fun push(stackItem: BaseOmniActivity) {
		if (!stack.contains(stackItem)) {
			stack.add(stackItem)
		}
	}

	fun finishAll(finishResult: Int?) {
		stack.forEach { stackItem ->
			if (finishResult != null) {
				stackItem.setResult(finishResult)
			}
			stackItem.finish()
		}
		stack.clear()
	}

	fun remove(stackItem: BaseOmniActivity) {
		stack.remove(stackItem)
	}
}
