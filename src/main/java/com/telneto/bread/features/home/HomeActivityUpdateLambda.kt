/*
 * Suspending callback whose whole effect is calling close() on the bound HomeActivity's
 * sheetState, with the passed scope left unused.
 */
package com.telneto.bread.features.home

class HomeActivityUpdateLambda(
    private val activity: com.telneto.bread.features.home.HomeActivity
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit
{


    override suspend fun invoke(
        scope: kotlinx.coroutines.CoroutineScope
    )
    {

        activity.sheetState.close()
    }

}
