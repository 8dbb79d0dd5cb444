// Stand-in for the shaded Gson's reflection helpers (the first commit's ReflectionStrings): a constructor's text.
package reflection

import java.lang.reflect.Constructor

/** Texts of reflected members. */
object ReflectionStrings {
    /** "Type(Param1, Param2)". */
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
