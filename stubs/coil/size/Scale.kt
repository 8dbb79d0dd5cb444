// Stand-in for Coil's size.Scale: the public name of coil.size.g_2.
package coil.size

typealias Scale = g_2
