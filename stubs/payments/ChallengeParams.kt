// Stand-in for Stripe's payment models under the names the first commit uses: the parameters of a passive captcha
// challenge, and an item of a wallet payment sheet.
package payments

/** A passive captcha challenge: the captcha site key it runs with. */
data class ChallengeParams(val siteKey: String)

/** A line of a wallet payment sheet: its label and amount in minor units. */
data class PaymentItem(val label: String, val amount: Long)
