// Stand-in for Braze's IInAppMessageViewWrapper: a shown message's view.
package com.braze.ui.inappmessage;

import android.app.Activity;

/** Wraps the view of a shown in-app message. */
public interface IInAppMessageViewWrapper {
    void open(Activity activity);

    void close();
}
