/*
 * Callable that runs one of five PainterImageLoader resolve methods on the stored loader and
 * ModifierContext, chosen by kind. It returns whatever that method returns. Both the kind and the
 * arguments are fixed at construction, so each instance always performs the same lookup.
 */
package com.lanvotro.instrument.internal;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {

    public final int kind;
    public final PainterImageLoader owner;
    public final ModifierContext task;

    public TaskCallable(PainterImageLoader image, ModifierContext task, int kind) {
        this.kind = kind;
        this.owner = image;
        this.task = task;
    }

    @Override
    public final Object call() {
        final int mode = kind;
        switch (mode) {
            case 0: {
                return PainterImageLoader.resolveFromContentPainter(owner, task);
            }

            case 1: {
                return PainterImageLoader.resolveFromNodeSource(owner, task);
            }

            case 2: {
                return PainterImageLoader.resolveFromPainterSource(owner, task);
            }

            case 3: {
                return PainterImageLoader.resolveFromModifierNode(owner, task);
            }

            // Every kind other than 0 to 3 resolves from status.
            default: {
                return PainterImageLoader.resolveFromStatus(owner, task);
            }
        }
    }

}
