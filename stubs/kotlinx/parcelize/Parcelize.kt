// Stands in for kotlin-parcelize's @Parcelize. Without the compiler plugin it is a plain marker:
// a class that carries it writes its own Parcelable members.
package kotlinx.parcelize

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Parcelize
