// Stand-in for Adobe Mobile SDK's ExtensionEventListener.
package com.adobe.marketing.mobile;

/** Hears the events an extension listens to. */
public interface ExtensionEventListener {
    void hear(Event event);
}
