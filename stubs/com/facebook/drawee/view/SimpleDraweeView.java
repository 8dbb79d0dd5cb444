// Stand-in for Fresco's SimpleDraweeView: an ImageView that would fetch its image from a URI. It
// fetches nothing remote; a local (android.resource / file / content) URI is shown as ImageView does.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view given a URI. */
public class SimpleDraweeView extends ImageView {
    private Uri uri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        this.uri = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)) return;
        super.setImageURI(uri);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    public void setImageURI(Uri uri, Object callerContext) {
        setImageURI(uri);
    }

    /** The URI last given. */
    public Uri getImageUri() {
        return uri;
    }
}
