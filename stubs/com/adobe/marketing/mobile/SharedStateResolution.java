// Stand-in for Adobe Mobile SDK's SharedStateResolution.
package com.adobe.marketing.mobile;

/** Which shared state to read: any, or only the last set one. */
public enum SharedStateResolution {
    ANY, LAST_SET
}
