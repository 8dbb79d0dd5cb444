// Stand-in for Braze's InAppMessageBase: message text, extras, colours and image.
package com.braze.models.inappmessage;

import java.util.HashMap;
import java.util.Map;

/** Common fields of in-app messages. */
public class InAppMessageBase implements IInAppMessage {
    private final Map<String, String> extras;
    private final String message;
    private String imageUrl;
    private int messageTextColor = 0xFF000000;
    private int backgroundColor = 0xFFFFFFFF;
    public int impressions;
    public int clicks;

    public InAppMessageBase(String message, Map<String, String> extras) {
        this.message = message;
        this.extras = extras == null ? new HashMap<>() : new HashMap<>(extras);
    }

    @Override public Map<String, String> getExtras() { return extras; }
    @Override public String getMessage() { return message; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String url) { imageUrl = url; }
    public int getMessageTextColor() { return messageTextColor; }
    public void setMessageTextColor(int color) { messageTextColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }

    @Override
    public boolean logImpression() {
        impressions++;
        return true;
    }

    @Override
    public boolean logClick() {
        clicks++;
        return true;
    }
}
