// Stand-in for Adobe Mobile SDK's AdobeError: the reasons a call can fail.
package com.adobe.marketing.mobile;

/** Why an SDK call gave no value. */
public enum AdobeError {
    UNEXPECTED_ERROR, CALLBACK_TIMEOUT, CALLBACK_NULL, EXTENSION_NOT_INITIALIZED
}
