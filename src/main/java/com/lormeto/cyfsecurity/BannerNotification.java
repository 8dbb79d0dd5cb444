/*
 * Handles result callbacks for two load modes, BMP and CPR, and applies them to the state reached
 * through owner.owner. Each mode has its own once-only latch flag on that object: the first result
 * for a mode applies its data on COMPLETE, or runs that mode's fallback on ERROR or TIMEOUT, and
 * later results for the same mode are ignored. After every callback the manager is asked whether
 * it is finished, and if so the session is released and the view model is marked inactive. Any
 * unexpected exception closes both latches, runs both fallbacks where they apply, releases the
 * session and sets a view-model state.
 */
package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class BannerNotification implements ResultListener {
    /**
     * Every branch reads and changes the flags and session state on this task's own owner, never
     * on the task itself.
     */
    public final StartupTask owner;

    public BannerNotification(final StartupTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ActionRequest info) {
        try {
            // A status that is not a ResultStatus throws here, and the outer catch then runs the
            // full shutdown path.
            switch ((ResultStatus) info.status) {
                case COMPLETE -> {
                    if ((LoadMode) info.mode == LoadMode.BMP) {
                        // The first BMP result sets startInProgress, so any later BMP result skips
                        // this block.
                        if (!owner.owner.startInProgress.get()) {
                            owner.owner.startInProgress.set(true);
                            // Each field is copied in its own try, so a bad cast on one value only
                            // logs and the remaining values are still applied.
                            try {
                                Integer value = (Integer) info.intValue;
                                // A null count is stored as 0.
                                owner.owner.retryCount = value != null ? value.intValue() : 0;
                            } catch (Exception e) {
                                Logger2.error(CyfSecurityManager.logTag, integerErrorPrefix.intern() + e.getMessage());
                            }
                            try {
                                owner.owner.sessionTokens = ((String[]) info.arrayValue);
                            } catch (Exception e) {
                                Logger2.error(CyfSecurityManager.logTag, stringArrayErrorPrefix.intern() + e.getMessage());
                            }
                            try {
                                Boolean flag = (Boolean) info.boolValue;
                                // A null flag leaves the session enabled, so only an explicit
                                // false turns it off.
                                owner.owner.enabled = flag != null ? flag.booleanValue() : true;
                            } catch (Exception e) {
                                Logger2.error(CyfSecurityManager.logTag, booleanErrorPrefix.intern() + e.getMessage());
                            }
                            try {
                                owner.owner.setSessionId((String) info.text);
                            } catch (Exception e) {
                                Logger2.error(CyfSecurityManager.logTag, dataErrorPrefix.intern() + e.getMessage());
                            }
                        }
                    } else if ((LoadMode) info.mode == LoadMode.CPR) {
                        // stopInProgress latches CPR results the same way startInProgress latches
                        // BMP results.
                        if (!owner.owner.stopInProgress.get()) {
                            owner.owner.stopInProgress.set(true);
                            try {
                                owner.owner.startSession((String) info.text, (String) info.text2);
                            } catch (Exception e) {
                                Logger2.error(CyfSecurityManager.logTag, cprErrorPrefix.intern() + e.getMessage());
                            }
                        }
                    }
                }
                // The first error for a mode runs that mode's fallback: disableSession for BMP,
                // refreshStatus for CPR.
                case ERROR -> {
                    if ((LoadMode) info.mode == LoadMode.BMP) {
                        if (!owner.owner.startInProgress.get()) {
                            owner.owner.startInProgress.set(true);
                            owner.owner.disableSession();
                        }
                    } else if ((LoadMode) info.mode == LoadMode.CPR) {
                        if (!owner.owner.stopInProgress.get()) {
                            owner.owner.stopInProgress.set(true);
                            owner.owner.refreshStatus();
                        }
                    }
                }
                case TIMEOUT -> {
                    {
                        if ((LoadMode) info.mode == LoadMode.BMP) {
                            // compareAndSet claims the latch in one step; if it is already true,
                            // this timeout does nothing.
                            if (owner.owner.startInProgress.compareAndSet(false, true)){
                                if (owner.owner.hasValidConfig()){
                                    owner.owner.disableSession();
                                }
                                // Without credentials the CPR latch is closed too, so later CPR
                                // results are ignored.
                                if (!owner.owner.hasCredentials()){
                                    owner.owner.stopInProgress.set(true);
                                }
                            }
                        } else if ((LoadMode) info.mode == LoadMode.CPR) {
                            if (owner.owner.stopInProgress.compareAndSet(false, true)){
                                if (owner.owner.hasCredentials()){
                                    owner.owner.refreshStatus();
                                }
                                // Mirrors the BMP timeout: with no valid config, later BMP results
                                // are ignored.
                                if (!owner.owner.hasValidConfig()){
                                    owner.owner.startInProgress.set(true);
                                }
                            }
                        }
                    }
                }
                // Other statuses change nothing but still reach the finish check below.
                default -> {}
            }

            // Checked after every callback, whatever its status or mode.
            if (CyfSecurityManager.isFinished(owner.owner)){
                owner.owner.stopRequested.set(true);
                owner.owner.releaseSession();
                CustomizationsViewModel.markInactive();
            }
        } catch (Exception e) {
            // Both latches are closed first, so no later result for either mode is applied after
            // this failure.
            Logger2.critical(CyfSecurityManager.logTag, unhandledErrorPrefix.intern() + e.getMessage());
            owner.owner.startInProgress.set(true);
            owner.owner.stopInProgress.set(true);
            if (owner.owner.hasValidConfig()){
                owner.owner.disableSession();
            }
            if (owner.owner.hasCredentials()){
                owner.owner.refreshStatus();
            }
            owner.owner.releaseSession();
            CustomizationsViewModel.setState(5);
        }
    }

    /**
     * Prefixes added before exception messages in the error logs; each is set once in the static
     * block.
     */
    public static final String unhandledErrorPrefix;

    public static final String booleanErrorPrefix;

    public static final String dataErrorPrefix;

    public static final String stringArrayErrorPrefix;

    public static final String integerErrorPrefix;

    public static final String cprErrorPrefix;

    // Log message prefixes are decoded at class load from seeded keys.
    static {
        // The >>> binds tighter than &, so this keeps the upper 16 bits: a primarySeed of
        // 0x12345678 gives 0x1234.
        int seed = KeySeeds.primarySeed >>> 16 & 0xffff;
        unhandledErrorPrefix = StringDecoder.decodeString(seed ^ 0x38b1,
                "");
        // Keeps the lower 16 bits: 0x12345678 gives 0x5678.
        int secondSeed = 0xffff & KeySeeds.secondarySeed;
        booleanErrorPrefix = StringDecoder.decodeLiteral(-2 - (~secondSeed | 0x1cff) - (secondSeed | 0xffffe300),
                "");
        dataErrorPrefix = StringDecoder.decodeText(253,
                "");
        stringArrayErrorPrefix = StringDecoder.decode(seed ^ 0x38f0,
                "");
        integerErrorPrefix = StringDecoder.decodeString(272,
                "");
        cprErrorPrefix = StringDecoder.decodeLiteral(68,
                "");
    }
}
