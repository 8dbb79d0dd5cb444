package com.telneto.bread.features.deeplink

import com.telneto.bread.TelnetoApp
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class DeepLinkTest {
    /** Once home is up, a link's path is parsed into the screen it names. */
    @Test
    fun aStartOrderLinkOpensStartOrder() {
        val host = Host().start()
        host.open("https://www.cafe-app.example/en-us/app/startorder.html")
        assertTrue(host.activity.javaClass.name, host.activity is StartOrderActivity)
    }

    /** A sign-up link opens its screen over home, as the back stack the handler names. */
    @Test
    fun aRegisterLinkOpensSignUp() {
        val host = Host().start()
        host.open("https://www.cafe-app.example/register")
        assertTrue(host.activity.javaClass.name, host.activity is SignUpActivity)
    }

    /** A check-in link whose café code is not a number still opens home, as one with no code does. */
    @Test
    fun aCheckInLinkWithALetteredCafeCodeOpensHome() {
        val host = Host().start()
        host.open("https://www.cafe-app.example/en-us/cyrerix/identify.html?c=abc")
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }

    /** Offer and self-serve links that name no café fall back to home instead of failing on the missing id. */
    @Test
    fun linksThatNameNoCafeOpenHome() {
        val host = Host().start()
        host.open("https://www.cafe-app.example/initiateoffer?offerId=1")
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
        host.open("https://www.cafe-app.example/initiateselfserveflow")
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }
}
