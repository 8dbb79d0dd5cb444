// Stand-in for Braze's InAppMessageFull: a full-screen message with a header and buttons.
package com.braze.models.inappmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A full-screen in-app message. */
public class InAppMessageFull extends InAppMessageBase {
    private final String header;
    private final List<MessageButton> messageButtons;
    private int headerTextColor = 0xFF000000;

    public InAppMessageFull(String header, String message, Map<String, String> extras, List<MessageButton> buttons) {
        super(message, extras);
        this.header = header;
        this.messageButtons = buttons == null ? new ArrayList<>() : new ArrayList<>(buttons);
    }

    public String getHeader() { return header; }
    public List<MessageButton> getMessageButtons() { return messageButtons; }
    public int getHeaderTextColor() { return headerTextColor; }
    public void setHeaderTextColor(int color) { headerTextColor = color; }
}
