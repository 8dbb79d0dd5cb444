package eventbus

import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus. [register] takes an object whose one-argument methods are marked as
 * handlers; [post] calls, on the main thread, each registered handler whose parameter type the event
 * is an instance of. Handlers are the methods the object's own class declares (not inherited ones),
 * marked with an annotation named like the ones listed in [HANDLER_ANNOTATIONS]: the tree marks them
 * under several names (eventbus.Subscribe, bus.Subscribe, ga.b_2, …), all of them one annotation.
 */
open class EventBus {

    private val subscribers = CopyOnWriteArrayList<Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    open fun register(subscriber: Any) {
        if (subscribers.none { it === subscriber }) {
            subscribers.add(subscriber)
        }
    }

    open fun unregister(subscriber: Any) {
        subscribers.removeAll { it === subscriber }
    }

    open fun isRegistered(subscriber: Any): Boolean = subscribers.any { it === subscriber }

    open fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event)
        } else {
            mainHandler.post { dispatch(event) }
        }
    }

    private fun dispatch(event: Any) {
        for (subscriber in subscribers.toList()) {
            for (handler in handlersOf(subscriber.javaClass)) {
                if (!handler.parameterTypes[0].isInstance(event)) continue
                // A subscriber unregistered by an earlier handler of this event gets no more of it.
                if (subscribers.none { it === subscriber }) break
                try {
                    handler.invoke(subscriber, event)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Could not dispatch event: " + event.javaClass + " to handler " + handler, e.cause)
                }
            }
        }
    }

    companion object {
        /** Names of the handler annotation as the tree writes it. */
        val HANDLER_ANNOTATIONS = setOf(
            "eventbus.Subscribe", "eventbus.Subscriber", "eventbus.HandlesEvent", "eventbus.EventHandler",
            "bus.Subscribe", "bus.EventHandler", "bus.OnEvent", "events.OnEvent", "ga.b_2", "ga.Subscribe",
            "v9.Subscribe", "p8.Subscribe", "app.bus.Subscribe", "app.bus.core.annotations.Subscribe",
            "com.google.common.eventbus.Subscribe", "com.squareup.otto.Subscribe", "d.f.a.b.b", "c.i.a.c.b"
        )

        private val handlers = ConcurrentHashMap<Class<*>, List<Method>>()

        private fun handlersOf(type: Class<*>): List<Method> = handlers.getOrPut(type) {
            type.declaredMethods.filter { method ->
                method.parameterTypes.size == 1 &&
                    method.annotations.any { it.annotationClass.java.name in HANDLER_ANNOTATIONS }
            }.onEach { it.isAccessible = true }
        }
    }
}
