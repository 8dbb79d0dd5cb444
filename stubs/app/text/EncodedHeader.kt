// Stand-in for the JOSE library's token header under the name the first commit uses.
package app.text

/** A token header, with the part it was parsed from. */
open class EncodedHeader(val parsedBase64URL: com.nimbusds.jose.util.Base64URL?)
