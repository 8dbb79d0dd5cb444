// Stand-in for compose's three-argument composable lambda under the shrunk name the first commit uses.
package androidx.compose.material

typealias m1_2 = Function3<Any?, Any?, Any?, Any?>
