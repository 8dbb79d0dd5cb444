package d.f.a.b

/**
 * The bus's subscriber mark under its shrunk name (the same as [eventbus.Subscribe]): a
 * one-argument method the event bus calls with each posted event of its parameter type.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class b
