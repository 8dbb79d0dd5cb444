package com.braze.ui.contentcards;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;

public final class a_2 implements IEventSubscriber {
    public final int a;
    public final ContentCardsFragment b;

    public a_2(ContentCardsFragment contentCardsFragment, int i) {
        this.a = i;
        this.b = contentCardsFragment;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.a) {
            case 0:
                ContentCardsFragment.u(this.b, (ContentCardsUpdatedEvent) event);
                break;
            default:
                ContentCardsFragment.v(this.b, (SdkDataWipeEvent) event);
                break;
        }
    }
}
