// Stand-in for Adobe Mobile SDK's EventHistoryResultHandler.
package com.adobe.marketing.mobile;

/** Receives the result of an event-history query. */
public interface EventHistoryResultHandler<T> {
    void call(T value);
}
