// Stand-in for the instrument SDK's reflection helper (ReflectionUtil), which the first commit does not hold: reads a
// declared field of an object (its own class or a superclass), or a path of fields; null where a field is missing.
package com.lanvotro.instrument.internal

/** Reads fields by name through reflection. */
object ReflectionUtil {
    /** The value of the field [name] of [obj], looked up from [obj]'s class up through its superclasses. */
    @JvmStatic
    fun getField(obj: Any?, name: String): Any? {
        var cls: Class<*>? = obj?.javaClass ?: return null
        while (cls != null) {
            val value = getFieldIn(obj, cls, name)
            if (value != null || cls.declaredFields.any { it.name == name }) return value
            cls = cls.superclass
        }
        return null
    }

    /** The value of the field [name] declared in [cls], read from [obj]. */
    @JvmStatic
    fun getFieldIn(obj: Any?, cls: Class<*>, name: String): Any? = try {
        cls.getDeclaredField(name).apply { isAccessible = true }.get(obj)
    } catch (e: ReflectiveOperationException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    /** Follows the fields [names] one after another from [obj]; null once one is missing or null. */
    @JvmStatic
    fun getFieldValue(obj: Any?, vararg names: String): Any? {
        var value = obj
        for (name in names) {
            value = getField(value, name) ?: return null
        }
        return value
    }
}
