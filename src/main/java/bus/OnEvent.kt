package bus

/**
 * Marks a one-argument method that [eventbus.EventBus] calls with each posted event of its parameter type.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnEvent
