package ga

/** Shrunk name of the bus's subscribe mark: EventBus calls a one-argument method so marked with each posted event. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class b_2
