/*
 * Holds a text label together with a ManageSubscriptionsAction as one value.
 */
package app.orderconfirmation

import com.telneto.bread.views.orderconfirmation.ManageSubscriptionsAction

data class Action(val label: String, val action: ManageSubscriptionsAction)
