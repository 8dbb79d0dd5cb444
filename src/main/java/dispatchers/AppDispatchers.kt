package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that background work (reloading subscriptions) is moved onto; IO unless given. */
class AppDispatchers(val dispatcher: CoroutineDispatcher = Dispatchers.IO)
