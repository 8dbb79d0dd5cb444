// Stands in for Braze's server answer under its shrunk name com.braze.models.response.c_2: a the answer's body.
package com.braze.models.response

/** A server answer with its body [a]. */
open class c_2(@JvmField val a: String? = null)
