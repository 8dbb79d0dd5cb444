package d.a.a.e0

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the speed order in progress: the order chosen to repeat and the café it goes to. Sign-out
 * clears both; a placed order clears them one by one.
 */
@Singleton
class SpeedOrderModel @Inject constructor() {
    var order: Any? = null
    var store: Any? = null

    fun clearOrder() {
        order = null
    }

    fun clearStore() {
        store = null
    }

    fun clear() {
        clearOrder()
        clearStore()
    }
}
