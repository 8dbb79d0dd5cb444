// Stand-in for the JOSE library's base64url-encoded part (of a signed token) under its shrunk name.
package com.nimbusds.jose.util

/** A base64url-encoded [value]. */
class d_2(val value: String)
