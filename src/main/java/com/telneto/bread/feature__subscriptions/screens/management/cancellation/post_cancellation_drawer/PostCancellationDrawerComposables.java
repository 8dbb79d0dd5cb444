/*
 * Holds one shared ComposableContent that wraps the CommentFieldContent singleton with the fixed
 * key 237362522 and false.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer;

import composables.ComposableContent;

/** Composable lambdas used by the post-cancellation drawer. */
public final class PostCancellationDrawerComposables {
  public static final PostCancellationDrawerComposables instance =
      new PostCancellationDrawerComposables();

  /**
   * Built once at class initialization, so every reader gets the same object.
   */
  public static final ComposableContent commentFieldComposable =
      new ComposableContent(237362522, CommentFieldContent.instance, false);
}
