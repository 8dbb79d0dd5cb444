package app

import android.net.Uri
import android.webkit.WebResourceRequest
import app.cart.source.PreviousLocation
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import webview.DeepLinkWebViewClient

/** Rules of the app part that the cafe confirmation and the subscription web flow rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class AppRulesTest {

    @Test
    fun previousLocationPrefersCartThenRecents() {
        assertEquals(PreviousLocation.CART, PreviousLocation.resolve(true, true))
        assertEquals(PreviousLocation.RECENTS_AND_FAVS, PreviousLocation.resolve(false, true))
        assertEquals(PreviousLocation.UNKNOWN, PreviousLocation.resolve(false, false))
    }

    @Test
    fun webClientForwardsFirstCategoryPageOnce() {
        val links = ArrayList<String>()
        val client = DeepLinkWebViewClient { links += it }
        client.doUpdateVisitedHistory(null, "https://shop.example/home", false)
        client.doUpdateVisitedHistory(null, "https://shop.example/category/bagels", false)
        client.doUpdateVisitedHistory(null, "https://shop.example/category/soups", false)
        assertEquals(listOf("https://shop.example/category/bagels"), links)
    }

    @Test
    fun webClientKeepsOwnHostAndHandsOutOthers() {
        val client = DeepLinkWebViewClient()
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://www.Shop.Example./plans")))
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://elsewhere.example/")))
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://notshop.example/")))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
