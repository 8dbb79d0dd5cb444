// Stands in for Gson's ReflectionHelper under the name reflection.ReflectionStrings: a constructor's readable name.
package reflection

import java.lang.reflect.Constructor

object ReflectionStrings {
    /** "Owner(ParamType, …)" for [constructor]. */
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
