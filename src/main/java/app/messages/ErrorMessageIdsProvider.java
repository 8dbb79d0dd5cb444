/*
 * Supplies ErrorMessageIds through get, which builds a new instance and map per call;
 * InstanceHolder keeps one shared provider.
 */
package app.messages;

import uj.e_2;

public final class ErrorMessageIdsProvider implements e_2 {

    @Override
    public final Object get() {
        return new ErrorMessageIds();
    }

    public static final class InstanceHolder {
        public static final ErrorMessageIdsProvider INSTANCE = new ErrorMessageIdsProvider();

        private InstanceHolder() {}
    }
}
