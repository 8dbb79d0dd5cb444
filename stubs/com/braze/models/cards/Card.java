// Stand-in for Braze's content Card: id, extras, flags, and the click/impression logs kept in memory.
package com.braze.models.cards;

import com.braze.enums.CardType;
import java.util.HashMap;
import java.util.Map;

/** A content card. */
public class Card {
    private final String id;
    private final Map<String, String> extras;
    private final CardType cardType;
    private final long created;
    private final long expiresAt;
    private boolean pinned;
    private boolean dismissed;
    private boolean viewed;
    private boolean clicked;
    private boolean control;
    public int impressions;
    public int clicks;

    public Card(String id, Map<String, String> extras, CardType cardType, long created, long expiresAt) {
        this.id = id;
        this.extras = extras == null ? new HashMap<>() : new HashMap<>(extras);
        this.cardType = cardType == null ? CardType.DEFAULT : cardType;
        this.created = created;
        this.expiresAt = expiresAt;
    }

    public String getId() { return id; }
    public Map<String, String> getExtras() { return extras; }
    public CardType getCardType() { return cardType; }
    public long getCreated() { return created; }
    public long getExpiresAt() { return expiresAt; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean value) { pinned = value; }
    public boolean isDismissed() { return dismissed; }
    public void setDismissed(boolean value) { dismissed = value; }
    public boolean getViewed() { return viewed; }
    public boolean isViewed() { return viewed; }
    public void setViewed(boolean value) { viewed = value; }
    public boolean isClicked() { return clicked; }
    public boolean isControl() { return control; }
    public String getUrl() { return extras.get("url"); }

    public boolean logClick() {
        clicks++;
        clicked = true;
        return true;
    }

    public boolean logImpression() {
        impressions++;
        viewed = true;
        return true;
    }
}
