// Stand-in for Braze's in-app MessageButton: its text and link.
package com.braze.models.inappmessage;

import android.net.Uri;

/** A button of an in-app message. */
public class MessageButton {
    private final String text;
    private final Uri uri;

    public MessageButton(String text, Uri uri) {
        this.text = text;
        this.uri = uri;
    }

    public String getText() { return text; }
    public Uri getUri() { return uri; }
}
