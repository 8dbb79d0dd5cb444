package eventbus

/**
 * Marks a one-argument method that [EventBus] calls with each posted event of its parameter type.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe
