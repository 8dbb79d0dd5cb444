// Stand-in for the payment library's country code and postal-code rules under the names the code imports.
package country

/** A country's two-letter code. */
data class RegionCode(val code: String)

/** Which countries' card forms ask for a postal code. */
object PostalCodeRules {
    val postalCodeCountries: Set<String> = setOf("US", "GB", "CA")
}
