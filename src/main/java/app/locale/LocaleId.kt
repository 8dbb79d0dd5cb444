package app.locale

import java.util.Locale

/** A [Locale] that is compared, hashed and printed by its language tag. */
class LocaleId(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleId) return false
        // Equality and hashCode both use the language tag, so two Locales with the same tag are
        // equal and hash alike.
        return if (this === other) true else this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return this.locale.toLanguageTag()
    }

    companion object
}
