/*
 * Routes an event callback to one of six handlers, picked by the kind given at construction. The
 * target is cast to the receiver type for that kind. The event object is cast to PageEvent for
 * every kind except 1, which expects a String. If the kind and target don't match, the failure is
 * a ClassCastException when the event is delivered, not when the dispatcher is built.
 */
package com.lanvotro.instrument.internal;

public final class EventDispatcher implements EventCallback {


    public final int kind;
    public final Object target;


    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(Object obj) {

        final int methodId = this.kind;
        switch (methodId) {
            case 0: {
                NavigationTracker.handleEvent((NavigationTracker) target, (PageLifecycle.PageEvent) obj);
            }
            break;

            case 1: {
                ((ModifierContext) target).handleValue((String) obj);
            }
            break;

            case 2: {
                TrackerContext.onPageEvent((TrackerContext) target, (PageLifecycle.PageEvent) obj);
            }
            break;

            case 3: {
                ImpressionTracker.onPageEvent((ImpressionTracker) target, (PageLifecycle.PageEvent) obj);
            }
            break;

            case 4: {
                SurveyManager.sdkEventBridge((SurveyManager) target, (PageLifecycle.PageEvent) obj);
            }
            break;

            // Every kind other than 0 to 4 lands here.
            default: {
                PlacardDetailsRepository.onPageEvent((PlacardDetailsRepository) target, (PageLifecycle.PageEvent) obj);
            }
            break;
        }

    }

}
