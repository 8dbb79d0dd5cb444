// Stand-in for the shrunk name c9.a_2: a plain callback with no argument (Kotlin's () -> Unit).
package c9

typealias a_2 = () -> Unit
