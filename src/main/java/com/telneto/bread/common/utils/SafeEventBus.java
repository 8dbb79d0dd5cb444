/*
 * Overrides c of fa.a_2 so that any Exception it throws is logged with its message, or with
 * nothing if the message is null, and is not propagated.
 */
package com.telneto.bread.common.utils;

public final class SafeEventBus extends fa.a_2 {
    @Override
    public final void c(Object object) {
        try {
            super.c(object);
        } catch (Exception e) {
            gm.a_2.a_3 logger = gm.a_2.a;
            logger.c("BUS REGISTRATION FAILED " + (e.getMessage() == null ? "" : e.getMessage()));
        }
    }

    public SafeEventBus(ja.d_2 threadEnforcer) {
        super(threadEnforcer);
    }
}
