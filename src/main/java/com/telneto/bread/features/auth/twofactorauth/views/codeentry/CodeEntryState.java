/*
 * Base type for code-entry states, with a shared Empty singleton; the int constructor ignores its
 * argument.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry;

public abstract class CodeEntryState {

    public CodeEntryState(int i) {
        this();
    }

    private CodeEntryState() {
    }

    public final static class Empty extends CodeEntryState {
        public static final Empty instance = new Empty();

        private Empty() {
            super(0);
        }
    }
}
