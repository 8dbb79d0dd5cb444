/*
 * Defers one of two translation steps until doTranslate runs. Kind 0, from the first constructor,
 * hands first, a String, a position and a CompletionCallback to EventRecorder.recordTranslation.
 * Kind 1, from the second constructor, passes a CafeHoursTitle, two TextSources and a position to
 * CafeHoursTitle.applyTranslation. The second and callback fields are typed Object so that both
 * forms fit, and doTranslate casts them back according to kind.
 */
package com.lanvotro.instrument.internal;

public final class TaskAdapter implements TranslationListener {

    public final int kind;
    public final TextSource first;
    public final Object second;
    public final int position;
    public final Object callback;

    public TaskAdapter(TextSource first, String second, int position, CompletionCallback callback) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.position = position;
        this.callback = callback;
    }

    public TaskAdapter(CafeHoursTitle second, TextSource first, TextSource callback, int position) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void doTranslate() {
        switch (kind) {
            case 0:
                EventRecorder.recordTranslation(first, (String) second, position, (CompletionCallback) callback);
                break;
            default:
                CafeHoursTitle.applyTranslation((CafeHoursTitle) second, first, (TextSource) callback, position);
                break;
        }
    }
}
