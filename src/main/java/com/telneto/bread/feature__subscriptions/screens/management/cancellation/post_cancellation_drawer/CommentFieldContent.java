/*
 * Composable body that shows the comment_field_label string resource through x9_2.b, or calls
 * composer.D() instead. The changed flags and composer.w() decide which path runs, and both paths
 * return Unit.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer;

import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;

import com.stripe.android.camera.framework.util.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentFieldContent implements Function2 {
  public static final CommentFieldContent instance = new CommentFieldContent();

  public CommentFieldContent() {}

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    Composer composer = (Composer)composerObject;
    // Masking with 11 keeps bits 0, 1 and 3. A changed value of 2 or 6 gives 2, so the D() path is
    // taken only if w() also returns true; a value of 0 or 3 always shows the label.
    if ((((Number)changedObject).intValue() & 11) != 2 || !composer.w()) {
      x9_2.b(g_2.R(composer, com.telneto.bread.R.string.comment_field_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    } else {
      composer.D();
    }

    return Unit.INSTANCE;
  }
}
