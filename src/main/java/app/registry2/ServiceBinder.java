/*
 * Abstract type whose two methods return KSerializer. Subclasses outside this class must use the
 * int constructor, which ignores its argument.
 */
package app.registry2;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public abstract class ServiceBinder {

    private ServiceBinder() {
    }

    public ServiceBinder(int i) {
        this();
    }

    public abstract KSerializer bindInstance(KClass kClass, Object obj);

    public abstract KSerializer register(String str, KClass kClass);
}
