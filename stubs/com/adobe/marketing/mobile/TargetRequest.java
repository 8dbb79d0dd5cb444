// Stand-in for Adobe Mobile SDK's TargetRequest: a location (mbox), its default content and a callback.
package com.adobe.marketing.mobile;

/** One location-content request. */
public class TargetRequest extends TargetPrefetch {
    public final String defaultContent;
    @SuppressWarnings("rawtypes")
    public final AdobeCallback callback;
    /** Pairs the response event with this request; set when the request is sent. */
    public String responsePairId;

    public TargetRequest(String name, TargetParameters parameters, String defaultContent, @SuppressWarnings("rawtypes") AdobeCallback callback) {
        super(name, parameters);
        this.defaultContent = defaultContent;
        this.callback = callback;
    }

    /** The request's parameters. */
    public TargetParameters getParams() {
        return parameters;
    }
}
