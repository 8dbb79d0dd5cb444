/*
 * Abstract base for two stateless rewards section states, each a singleton reached through
 * INSTANCE; neither overrides equals, so they compare by identity.
 */
package com.telneto.bread.features.home.rewards;

public abstract class RewardsSection {

    public static final class ContentState extends RewardsSection {
        public static final ContentState INSTANCE = new ContentState();

        private ContentState() {
            super(0);
        }
    }

    public static final class EmptyState extends RewardsSection {
        public static final EmptyState INSTANCE = new EmptyState();

        private EmptyState() {
            super(0);
        }
    }

    private RewardsSection() {
    }

    /**
     * Ignores its argument and only delegates to the private constructor.
     */
    public RewardsSection(int i) {
        this();
    }
}
