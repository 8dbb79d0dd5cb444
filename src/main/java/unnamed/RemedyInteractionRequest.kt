package unnamed

import androidx.annotation.Keep

/**
 * The body of a remedy interaction sent for the account (RecoveryService.sendRemedyInteraction). Nothing in the app fills it yet, so it carries no fields.
 */
@Keep
class RemedyInteractionRequest
