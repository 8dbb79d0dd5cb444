/*
 * Finds a card's issuer entry from the first six digits of its number. The issuers field is a
 * fixed table of inclusive IIN ranges, each with a brand, allowed PAN and CVC lengths, and a
 * validator. The mutable extraIssuers list is searched ahead of that table. findIssuer returns the
 * first entry whose range holds the six-digit prefix, or null.
 */
package payment.card

object CardIssuers {
    /**
     * Ranges overlap, so order decides the result. For example, 640_000 sits in both the Discover
     * 640_000..659_999 entry and the later MasterCard 560_000..699_999 entry, and Discover wins
     * because it comes first. Each entry builds its own validator when the object initializes.
     */
    val issuers = listOf(
        IssuerData(
            iinRange = 340_000..349_999,
            issuer = AmericanExpressBrand.INSTANCE,
            panLengths = listOf(15),
            cvcLengths = (3..4).toList(),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 370_000..379_999,
            issuer = AmericanExpressBrand.INSTANCE,
            panLengths = listOf(15),
            cvcLengths = (3..4).toList(),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 300_000..305_999,
            issuer = DinersClubBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 309_500..309_599,
            issuer = DinersClubBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 360_000..369_999,
            issuer = DinersClubBrand.INSTANCE,
            panLengths = (14..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 380_000..399_999,
            issuer = DinersClubBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 601_100..601_199,
            issuer = DiscoverBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 622_126..622_925,
            issuer = DiscoverBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 624_000..626_999,
            issuer = DiscoverBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 628_200..628_899,
            issuer = DiscoverBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 640_000..659_999,
            issuer = DiscoverBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 352_800..358_999,
            issuer = JcbBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 620_000..629_999,
            issuer = UnionPayBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 810_000..819_999,
            issuer = UnionPayBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 222_100..272_099,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..16).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 510_000..559_999,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..16).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 500_000..509_999,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 560_000..699_999,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 675_900..675_999,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 676_770..676_770,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 676_774..676_774,
            issuer = MasterCardBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        ),
        IssuerData(
            iinRange = 400_000..499_999,
            issuer = VisaBrand.INSTANCE,
            panLengths = (16..19).toList(),
            cvcLengths = listOf(3),
            PanValidatorFactory.createValidator(UnknownCardBrand)
        )
    )

    /**
     * Entries added here are placed before the fixed table in findIssuer, so they win over any
     * overlapping built-in range.
     */
    val extraIssuers = ArrayList<IssuerData>()

    /**
     * Each call builds a fresh combined list. Numbers shorter than six characters are right-padded
     * with zeros: "4" becomes 400000 and matches Visa, and "37" becomes 370000 and matches Amex.
     * An empty string becomes 0, which matches nothing and returns null. Non-digits such as a
     * space in "4111 1111" make toInt throw NumberFormatException.
     */
    fun findIssuer(cardNumber: String) = (extraIssuers + issuers).firstOrNull {
        // Compare the card's first six digits against each IIN range
        val bin = (if (cardNumber.length < 6) cardNumber.padEnd(6, '0') else cardNumber.take(6)).toInt()
        // Both ends of the range are inclusive, so a one-value range like 676_770..676_770 matches
        // only that exact prefix.
        bin in it.iinRange
    }
}
