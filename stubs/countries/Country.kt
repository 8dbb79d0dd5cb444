// Stand-in for Stripe's country models (core) under the names the first commit uses: a country code and a country.
package countries

/** An ISO country code such as "US". */
data class CountryCode(val value: String)

/** A country: its [code] and display [name]. */
data class Country(val code: CountryCode, val name: String)
