package unnamed

import androidx.annotation.Keep

/**
 * The body of the remedy issue groups asked for an order (RecoveryService.fetchIssues). Nothing in the app fills it, so it carries no fields.
 */
@Keep
class RemedyIssuesRequest
