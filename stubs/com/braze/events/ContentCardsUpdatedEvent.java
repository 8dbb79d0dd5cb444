// Stand-in for Braze's ContentCardsUpdatedEvent: the cards held after a refresh.
package com.braze.events;

import com.braze.models.cards.Card;
import java.util.ArrayList;
import java.util.List;

/** The content cards after an update. */
public class ContentCardsUpdatedEvent {
    private final List<Card> cards;
    private final boolean fromOfflineStorage;

    public ContentCardsUpdatedEvent(List<Card> cards, boolean fromOfflineStorage) {
        this.cards = new ArrayList<>(cards);
        this.fromOfflineStorage = fromOfflineStorage;
    }

    public List<Card> getAllCards() {
        return new ArrayList<>(cards);
    }

    public boolean isFromOfflineStorage() {
        return fromOfflineStorage;
    }

    public boolean isEmpty() {
        return cards.isEmpty();
    }
}
