package app

import android.net.Uri
import android.webkit.WebResourceRequest
import app.auth2.KountSessionCollector
import app.cart.source.PreviousLocation
import app.messages.ApiErrorMapper
import app.messages.ErrorMessageIds
import com.telneto.bread.R
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import webview.DeepLinkWebViewClient

/**
 * Rules of the app part that the cafe confirmation, the subscription web flow, the network errors
 * and sign-in rest on.
 */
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

    @Test
    fun apiErrorsMapToTheirMessageAndUnknownKeysToTheGenericOne() {
        val mapper = ApiErrorMapper(ErrorMessageIds())
        val declined = mapper.toTelnetoException(errorResponse(400, """{"errorMessageKey":"ps.cc.declined"}"""))
        assertEquals(R.string.ps_cc_declined, declined.displayStringId)
        assertEquals(400, declined.errorCode)
        assertEquals("ps.cc.declined", declined.errorKey)
        val unknown = mapper.toTelnetoException(errorResponse(400, """{"errorMessageKey":"ps.cc.unknown"}"""))
        assertEquals(R.string.generic_error_with_retry, unknown.displayStringId)
        // A 403 keeps the generic message even for a known key.
        val forbidden = mapper.toTelnetoException(errorResponse(403, """{"errorMessageKey":"ps.cc.declined"}"""))
        assertEquals(R.string.generic_error_with_retry, forbidden.displayStringId)
    }

    @Test
    fun signInDoesNotWaitOnceTheSessionCollectionHasEnded() {
        KountSessionCollector.collectionStarted = false
        KountSessionCollector.collectionBlocked = false
        val done = java.util.concurrent.CountDownLatch(2)
        KountSessionCollector.collect(true, org.robolectric.RuntimeEnvironment.getApplication()) { done.countDown() }
        // A later sign-in's collect call must also hear back, not wait for a second collection.
        Thread.sleep(200)
        KountSessionCollector.collect(true) { done.countDown() }
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS))
    }

    private fun errorResponse(code: Int, body: String): Response<Any> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
