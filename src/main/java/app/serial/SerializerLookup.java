/*
 * Finds a serializer by reflection. It looks up a method named serializer declared on the owner's
 * runtime class, with one KSerializer parameter per type serializer passed in, and invokes it with
 * those serializers. A missing method, or a result that is not a KSerializer, yields null. An
 * exception thrown inside the method is rewrapped with its cause's message and, like any other
 * failure, rethrown unchecked.
 */
package app.serial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlinx.serialization.KSerializer;

public abstract class SerializerLookup {
    // Calls the owner's "serializer" method reflectively; null when it is missing or returns something else.
    public static final KSerializer serializerOrNull(Object owner, KSerializer... typeSerializers) {
        // A null owner fails at getClass, and that NullPointerException is rethrown through
        // sneakyThrow.
        try {
            int serializerArgCount = typeSerializers.length;
            // Builds one KSerializer parameter type per type serializer. With none, the lookup
            // targets the no-argument serializer().
            Class<?>[] parameterTypes = serializerArgCount == 0
                    ? new Class[0]
                    : new Class[serializerArgCount];
            if (serializerArgCount > 0) {
                for (int i = 0; i < serializerArgCount; i++) {
                    parameterTypes[i] = KSerializer.class;
                }
            }
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself, not
                // inherited ones, and matches exact parameter types; for two type serializers it
                // looks for serializer(KSerializer, KSerializer).
                Method method = owner.getClass().getDeclaredMethod("serializer", Arrays.copyOf(parameterTypes, parameterTypes.length));
                Object result = method.invoke(owner, Arrays.copyOf(typeSerializers, typeSerializers.length));
                // A null return also gives null, because instanceof is false for null.
                return result instanceof KSerializer ? (KSerializer) result : null;
            } catch (NoSuchMethodException ignored) {
                return null;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    String message = cause.getMessage();
                    if (message == null) {
                        message = e.getMessage();
                    }
                    // The message falls back to the wrapper's own message when the cause has none.
                    throw new InvocationTargetException(cause, message);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Checked failures such as IllegalAccessException or the rewrapped
            // InvocationTargetException leave here undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
