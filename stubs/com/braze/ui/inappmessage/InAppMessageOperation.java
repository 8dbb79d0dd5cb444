// Stand-in for Braze's InAppMessageOperation.
package com.braze.ui.inappmessage;

/** What to do with an in-app message about to be shown. */
public enum InAppMessageOperation {
    DISPLAY_NOW, DISPLAY_LATER, DISCARD
}
