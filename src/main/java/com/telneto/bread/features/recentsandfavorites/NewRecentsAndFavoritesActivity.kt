/*
 * Sets up a Compose screen: onCreate animates the root content view, hands a RecentsActivityAction
 * to k_2.O and sets RecentsScreenContent; when login finishes, the search model handles its
 * pending product before recents reload.
 */
package com.telneto.bread.features.recentsandfavorites

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.util.k_2
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.features.search.MenuSearchViewModel

class NewRecentsAndFavoritesActivity : BaseLoginActivity() {
    /**
     * Both view models are created lazily by viewModels and scoped to this activity.
     */
    val searchViewModel: MenuSearchViewModel by viewModels()
    val recentsViewModel: RecentsAndFavoritesViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(android.R.id.content).also { animateViewEnterRight(it) }

        k_2.O(this, RecentsActivityAction(this, 0))

        setContent {
            RecentsScreenContent(this)
        }
    }

    override fun finishLoginFlow() {
        searchViewModel.processPendingProduct()
        recentsViewModel.loadRecents()
     }
}
