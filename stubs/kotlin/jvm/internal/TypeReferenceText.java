// Stands in for the compiled form of kotlin.jvm.internal.TypeReference's argument text (the stdlib keeps it private,
// reached as TypeReference.a(type, argument)): a type reference, whose a(owner, argument) gives one type argument's
// text as the type's name shows it. Java, since Kotlin may not declare in kotlin.*.
package kotlin.jvm.internal;

import kotlin.reflect.KTypeProjection;

/** Hands on to a real [TypeReference]. */
public final class TypeReferenceText {
    public final TypeReference type;

    public TypeReferenceText(TypeReference type) {
        this.type = type;
    }

    /** "*" for a star projection, else the variance ("in ", "out ") and the argument's type. */
    public static String a(TypeReferenceText owner, KTypeProjection argument) {
        return argument.toString();
    }
}
