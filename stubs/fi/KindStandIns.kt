// Stand-ins (recovery2, s5) under their shrunk names: h_2 = a financial connections request, one of c_2 (data),
// e_2 (instant debits) or g_2 (token); j_2 = the flow kind each one starts.
package fi

sealed class h_2
class c_2 : h_2()
class e_2 : h_2()
class g_2 : h_2()

enum class j_2 { ForData, ForInstantDebits, ForToken }
