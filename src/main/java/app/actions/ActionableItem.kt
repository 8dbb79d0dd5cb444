package app.actions

import com.telneto.bread.common.composables.managers.Action

/** An item whose main tap runs its [primaryAction]. */
interface ActionableItem {
    val primaryAction: Action
}
