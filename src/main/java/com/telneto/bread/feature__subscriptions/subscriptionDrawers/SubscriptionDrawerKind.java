package com.telneto.bread.feature__subscriptions.subscriptionDrawers;

/** A category of possible subscription drawer. */
public abstract class SubscriptionDrawerKind {
  /**
   * The private constructor means only classes nested in this file can extend it. Each of them
   * exposes one shared instance.
   */
  private SubscriptionDrawerKind() {

  }

  /** An expanded drawer. */
  public static final class ExpandedDrawer extends SubscriptionDrawerKind {
    public static final ExpandedDrawer instance = new ExpandedDrawer();

    private ExpandedDrawer() {
    }
  }

  /** A collapsed drawer. */
  public static final class CollapsedDrawer extends SubscriptionDrawerKind {
    public static final CollapsedDrawer instance = new CollapsedDrawer();

    private CollapsedDrawer() {
    }
  }
}
