/*
 * A callable that, when invoked, casts its receiver to RewardModalState and closes it.
 */
package com.telneto.bread.common.composables.layout.modals

class CloseModalReference2(private val receiver: Any) : Function0<Unit> {
	override fun invoke() {
		(receiver as RewardModalState).close()
	}
}
