package subscriptionsinjection

import app.di2.AppComponent
import app.di3.ComponentHolder

/** The subscription screens' way to the app's component. */
object SubscriptionsInjector {
    val component: AppComponent
        get() = ComponentHolder.component
}
