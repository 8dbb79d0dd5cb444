package com.telneto.bread.common.utils

/** A loading spinner taken down: nothing more to show, as [ResultState.Factory.getNothing]. */
fun ResultState.Factory.dismissLoading(): ResultState<Nothing> = getNothing()
