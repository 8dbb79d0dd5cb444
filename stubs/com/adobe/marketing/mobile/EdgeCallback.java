// Stand-in for Adobe Edge's EdgeCallback.
package com.adobe.marketing.mobile;

/** Hears Edge responses; nothing comes offline. */
public interface EdgeCallback {
}
