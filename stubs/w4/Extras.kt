// Stand-in for androidx.lifecycle's CreationExtras and MutableCreationExtras under their shrunk names
// (w4.a_2, w4.d_2): the same classes as androidx.lifecycle.viewmodel's.
package w4

typealias a_2 = androidx.lifecycle.viewmodel.CreationExtras

typealias d_2 = androidx.lifecycle.viewmodel.MutableCreationExtras
