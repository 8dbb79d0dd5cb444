/*
 * Packs one of two deferred actions into a Runnable. The tag constructor sets kind 0, and run then
 * forwards root hash, flags and tag to RootTracker.RootRegistry.handle. The ViewPatcher
 * constructor sets kind 1, and run then calls patch with view hash and flags.
 */
package com.lanvotro.instrument.internal;

/**
 * {@link Runnable} that either forwards a root event or applies a view patch,
 * depending on the constructor used.
 */
public final class DispatchTask implements Runnable {

    /**
     * Chooses the branch in run; target holds the String tag for kind 0 and the patcher for kind
     * 1.
     */
    public final int kind;
    public final int firstArg;
    public final int secondArg;
    public final Object target;

    public DispatchTask(int rootHash, int flags, String tag) {
        this.kind = 0;
        this.firstArg = rootHash;
        this.secondArg = flags;
        this.target = tag;
    }

    public DispatchTask(ViewPatcher patcher, int viewHash, int flags) {
        this.kind = 1;
        this.target = patcher;
        this.firstArg = viewHash;
        this.secondArg = flags;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RootTracker.RootRegistry.handle(firstArg, secondArg, null, (String) target);
                return;
            // Any kind other than 0 is treated as a patch, so target must then be a ViewPatcher or
            // the cast throws.
            default:
                ((ViewPatcher) target).patch(firstArg, secondArg);
        }
    }
}
