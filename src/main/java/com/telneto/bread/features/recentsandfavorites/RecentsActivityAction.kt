/*
 * Runs one of the activity's actions, chosen by a numeric id, so that a plain no-argument function
 * value can trigger it.
 */
package com.telneto.bread.features.recentsandfavorites

class RecentsActivityAction(
    private val activity: NewRecentsAndFavoritesActivity,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            // Id 0 slides the content root view out to the right; 1 and every other id make the
            // same dispatcher call.
            0 ->
                activity.animateViewExitRight(
                    activity.findViewById(android.R.id.content)
                )

            1 -> activity.onBackPressedDispatcher.d()
            else -> activity.onBackPressedDispatcher.d()
        }
    }
}
