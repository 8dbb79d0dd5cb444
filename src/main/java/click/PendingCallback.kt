package click

import app.click.Refreshable

/**
 * The screen a health check comes back to: when the saved credential cannot be used, [refresh]
 * opens sign-in again.
 */
interface PendingCallback : Refreshable
