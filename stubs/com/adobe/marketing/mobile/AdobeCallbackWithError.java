// Stand-in for Adobe Mobile SDK's AdobeCallbackWithError: a callback that can also be told of a failure.
package com.adobe.marketing.mobile;

/** A callback that is told either the value or why there is none. */
public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
