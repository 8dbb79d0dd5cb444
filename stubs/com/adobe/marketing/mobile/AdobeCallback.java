// Stand-in for Adobe Experience Platform Mobile SDK's AdobeCallback: a one-method callback.
package com.adobe.marketing.mobile;

/** Receives one value from an SDK call. */
public interface AdobeCallback<T> {
    void call(T value);
}
