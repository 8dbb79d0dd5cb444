package com.telneto.bread.common

import com.telneto.bread.R
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.Brand
import com.telneto.bread.common.models.Card
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SingleLiveEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config

/** Rules of the common layer that the splash (the app's bus) and card entry rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class CommonRulesTest {

    class ConfigListener {
        val received = ArrayList<CharSequence>()

        @Subscribe
        fun onConfig(event: CharSequence) {
            received += event
        }
    }

    @Test
    fun busDeliversToMarkedHandlersOfMatchingTypeUntilUnregistered() {
        val bus = EnforcerProvider.getInstance()
        val listener = ConfigListener()
        bus.register(listener)
        bus.post("config loaded")
        bus.post(42)
        bus.unregister(listener)
        bus.post("after unregister")
        assertEquals(listOf<CharSequence>("config loaded"), listener.received)
    }

    @Test
    fun cardNumberDecidesBrandLengthsAndSecurityCode() {
        val visa = Card("4111111111111111", 12, 2099)
        assertEquals(Brand.VISA, visa.brand)
        assertTrue(visa.isNumberValid)
        visa.setCvv("123")
        assertTrue(visa.isCvvValid)
        visa.setCvv("1234")
        assertFalse(visa.isCvvValid)

        val amex = Card("378282246310005", 12, 2099)
        assertEquals(Brand.AMEX, amex.brand)
        amex.setCvv("1234")
        assertTrue(amex.isCvvValid)

        assertFalse(Card("4111111111111112", 12, 2099).isNumberValid)
        assertEquals(Brand.UNKNOWN, Brand.lookupBrand(""))
    }

    private fun runRequest(request: suspend () -> String?): List<String> {
        val events = ArrayList<String>()
        runBlocking {
            NetworkManager(this).start(
                ExecuteParams<String?>(
                    request = request,
                    onSuccess = { events += "success:$it" },
                    onError = { events += "error:" + (it.displayStringId == R.string.generic_error_with_retry) },
                    onLoading = { events += "loading" }
                )
            )
        }
        return events
    }

    @Test
    fun networkManagerHandsEachRequestOutcomeToItsCallback() {
        val earlier = NetworkManager.pendingRequests.value.toSet() // an earlier test's screens may still wait for theirs
        assertEquals(listOf("loading", "success:menu"), runRequest { "menu" })
        // A request that answers nothing and one that fails both end in the generic error.
        assertEquals(listOf("loading", "error:true"), runRequest { null })
        assertEquals(listOf("loading", "error:true"), runRequest { throw IllegalStateException("offline") })
        assertTrue((NetworkManager.pendingRequests.value - earlier).isEmpty())
    }

    @Test
    fun compositionTextNamesRemovedThenAddedIngredients() {
        assertEquals(
            "No onion or tomato, with bacon.",
            CartItemFormatter.buildCompositionText(false, arrayListOf(), arrayListOf("bacon"), arrayListOf("onion", "tomato"))
        )
        assertEquals("With bacon, egg and cheese.", CartItemFormatter.buildCompositionText(false, arrayListOf(), arrayListOf("bacon", "egg", "cheese"), arrayListOf()))
    }

    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun singleLiveEventReachesOneObserverOncePerValue() {
        val owner = Owner()
        owner.registry.setCurrentState(Lifecycle.State.RESUMED)
        val event = SingleLiveEvent<String>()
        val first = ArrayList<String>()
        val second = ArrayList<String>()
        event.observe(owner, Observer<String> { first += it })
        event.observe(owner, Observer<String> { second += it })
        event.value = "open cart"
        event.value = "open menu"
        // Each value is taken by the first observer only; a later observer sees no old value.
        assertEquals(listOf("open cart", "open menu"), first)
        assertEquals(emptyList<String>(), second)
        val late = ArrayList<String>()
        event.observe(owner, Observer<String> { late += it })
        assertEquals(emptyList<String>(), late)
    }
}
