// Stand-in for the outlined helper under this Braze name (k), in its Kotlin form: a result flow's closing state
// (ResultState's getNothing), as g_2.k gives it to Java callers.
package com.braze.jetpackcompose.contentcards

import com.telneto.bread.common.utils.ResultState

/** The state a result flow ends with. */
fun ResultState.Factory.k(): ResultState<Nothing> = ResultState.getNothing()
