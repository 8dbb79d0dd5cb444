/*
 * Pairs a Long walletCode with a name, following the data-class pattern by hand. Equals and
 * hashCode cover both fields, so instances with equal fields compare equal and share a hash code.
 */
package app.rewards

public class RewardChoice(
    public open val walletCode: Long,
    public open val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardChoice) return false

        if (this.walletCode != other.walletCode) return false
        if (this.name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.walletCode.hashCode()
        result = 31 * result + this.name.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardChoice(walletCode=${this.walletCode}, name=${this.name})"
    }
}
