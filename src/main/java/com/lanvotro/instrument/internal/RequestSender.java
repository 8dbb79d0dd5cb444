package com.lanvotro.instrument.internal;

import java.util.Map;

/**
 * Sends a request with parameters to an endpoint and reports through the callback.
 */
interface RequestSender {
    /**
     * params is a raw Map, so key and value types are not checked.
     */
    void sendRequest(String endpoint, Map params, RequestCallback callback);
}
