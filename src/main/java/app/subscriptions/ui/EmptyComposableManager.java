/*
 * NavigationCallbacks implementation that declares no members of its own.
 */
package app.subscriptions.ui;

import com.telneto.bread.common.composables.managers.NavigationCallbacks;

public final class EmptyComposableManager implements NavigationCallbacks {
}
