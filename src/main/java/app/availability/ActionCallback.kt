/*
 * Dispatches by kind: 0 and 1 call resetAndPrefetch on the owner's target model, and any other
 * kind registers a non-null String subject as a push token.
 */
package app.availability

class ActionCallback(
    val owner: AppLifecycleObserver, val kind: Int
) : (Any?) -> Unit {

    override fun invoke(subject: Any?) { when (kind) {
        0 -> owner.targetServiceModel.resetAndPrefetch()
        1 -> owner.targetServiceModel.resetAndPrefetch()
        else -> (subject as String?)?.let { owner.notificationRegistrar.registerToken(it) }
        }
    }
}
