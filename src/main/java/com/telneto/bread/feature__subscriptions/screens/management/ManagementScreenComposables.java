/*
 * Preview that gets a nested composer from composer.t and renders PlaceholderContent with a null
 * argument. It then assigns a DispatchingFunction to the z() result of each non-null composer,
 * inner before outer.
 */
package com.telneto.bread.feature__subscriptions.screens.management;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b3_2;

import kotlin.jvm.functions.Function2;
import widgets.PlaceholderContent;

/** Preview composable for the management screen. */
public abstract class ManagementScreenComposables {
  public static final void ManagementPreview(Composer composer, int v) {
      Composer restartComposer = composer.t(-2008369278);
      Composer innerComposer = restartComposer.t(-1716528065);
      PlaceholderContent.INSTANCE.render(null);
      b3_2 innerScope = innerComposer.z();
      if (innerScope != null) {
          innerScope.d = (Function2) new DispatchingFunction(8, 1);
      }
      b3_2 scope = restartComposer.z();
      if (scope != null) {
          // Only the outer scope receives the caller's v; the inner one gets the fixed 8.
          scope.d = (Function2) new DispatchingFunction(v, 0);
      }
  }
}
