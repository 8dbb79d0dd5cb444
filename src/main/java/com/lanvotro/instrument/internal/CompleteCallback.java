/*
 * Passes a completion result to one of two ResultHandler static methods, chosen by the kind fixed
 * at construction. The result object is cast to String, so a result of any other type throws
 * ClassCastException.
 */
package com.lanvotro.instrument.internal;

public final class CompleteCallback implements CompletionCallback {


    public final int kind;
    public final ResultHandler owner;


    public CompleteCallback(ResultHandler handler, int id) {
        this.kind = id;
        this.owner = handler;
    }

    @Override
    public final void onComplete(Object obj) {

        final int methodId = this.kind;
        switch (methodId) {
            case 0: {
                ResultHandler.onPrimaryResult(owner, (String) obj);
            }
            break;

            // Every kind other than 0 takes this branch.
            default: {
                ResultHandler.onSecondaryResult(owner, (String) obj);
            }
            break;
        }

    }

}
