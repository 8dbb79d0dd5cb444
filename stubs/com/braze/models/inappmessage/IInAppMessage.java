// Stand-in for Braze's IInAppMessage: the fields and logs the callers read.
package com.braze.models.inappmessage;

import java.util.Map;

/** An in-app message. */
public interface IInAppMessage {
    Map<String, String> getExtras();

    String getMessage();

    boolean logImpression();

    boolean logClick();
}
