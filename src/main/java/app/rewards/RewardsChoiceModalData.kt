/*
 * Immutable state for a reward-choice modal: a visibility flag, the choices, an expiration date
 * and accept/cancel callbacks, plus a StringResource label for the date. Equality, hash and
 * toString are written by hand over the five constructor values.
 */
package app.rewards

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

public class RewardsChoiceModalData(
    public open val showModal: Boolean,
    public open val rewardChoices: List<RewardChoice>,
    public open val expirationDate: String,
    public open val onAccept: (RewardChoice) -> Unit,
    public open val onCancel: () -> Unit,
) {

    /**
     * Hidden-modal default with no choices, an empty date and callbacks that do nothing.
     */
    public constructor() : this(
        showModal = false,
        rewardChoices = emptyList(),
        expirationDate = "",
        onAccept = {},
        onCancel = {},
    )

    /**
     * Built at construction from expirationDate, so leaving it out of equals and hashCode loses no
     * information.
     */
    public val expirationLabel: StringResource = StringResource(R.string.points_expiry_date, this.expirationDate)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsChoiceModalData) return false

        if (this.showModal != other.showModal) return false
        if (this.rewardChoices != other.rewardChoices) return false
        if (this.expirationDate != other.expirationDate) return false
        // Callbacks compare with their own equals, which for an ordinary lambda is identity, so
        // instances that look equal but hold separately created lambdas are unequal.
        if (this.onAccept != other.onAccept) return false
        if (this.onCancel != other.onCancel) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.showModal.hashCode()
        result = 31 * result + this.rewardChoices.hashCode()
        result = 31 * result + this.expirationDate.hashCode()
        result = 31 * result + this.onAccept.hashCode()
        result = 31 * result + this.onCancel.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardsChoiceModalData(" +
                "showModal=${this.showModal}, " +
                "rewardChoices=${this.rewardChoices}, " +
                "expirationDate=${this.expirationDate}, " +
                "onAccept=${this.onAccept}, " +
                "onCancel=${this.onCancel}" +
                ")"
    }
}
