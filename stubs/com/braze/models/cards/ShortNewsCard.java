// Stand-in for Braze's ShortNewsCard: a content card with a title, description, image and link.
package com.braze.models.cards;

import com.braze.enums.CardType;
import java.util.Map;

/** A content card of type SHORT_NEWS. */
public class ShortNewsCard extends Card {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String url;
    private final String domain;

    public ShortNewsCard(String id, Map<String, String> extras, String title, String description, String imageUrl, String url, String domain) {
        super(id, extras, CardType.SHORT_NEWS, System.currentTimeMillis() / 1000L, -1L);
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.domain = domain;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    @Override public String getUrl() { return url; }
    public String getDomain() { return domain; }
}
