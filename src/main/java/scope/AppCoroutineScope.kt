package scope

/**
 * The coroutine scope a view model or manager hands its work to (a view model's scope, most
 * often): the app's name for kotlinx's [kotlinx.coroutines.CoroutineScope].
 */
typealias AppCoroutineScope = kotlinx.coroutines.CoroutineScope
