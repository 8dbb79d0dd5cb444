// Stand-in for Adobe Mobile SDK's Target prefetch response listener (TargetCore$2).
package com.adobe.marketing.mobile;

/** Hands a prefetch response to the caller's callback. */
public final class TargetCore$2 {
    public final Object core;
    public final AdobeCallback<String> callback;

    public TargetCore$2(Object core, AdobeCallback<String> callback) {
        this.core = core;
        this.callback = callback;
    }

}
