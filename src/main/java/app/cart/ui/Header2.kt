/*
 * CartRow header whose hand-written equals, hashCode and toString cover title, subtitle and
 * action, as a data class would.
 */
package app.cart.ui

import com.telneto.bread.common.extensions.StringResource

class Header(
    val title: List<StringResource>,
    val subtitle: StringResource?,
    val action: Action?,
) : CartRow {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Folds each hash in with multiplier 31; a null subtitle or action adds 0, keeping hashes
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Header(title=$title, subtitle=$subtitle, action=$action)"
    }
}
