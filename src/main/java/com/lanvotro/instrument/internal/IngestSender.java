/*
 * Uploads telemetry and session payloads to the ingest endpoint as POST bodies with encoded query
 * parameters, or hands them to the offline store while SdkConstants.isOffline is set. init must
 * run first, since it fills the static URL and headers that every send reads. sendPayload takes a
 * size cap from remote config; an oversized body is halved by splitPayload, and each piece goes
 * back through sendPayload. The Base64 entry points decode a body supplied in JSON and post it
 * with context fields added to the given query.
 */
package com.lanvotro.instrument.internal;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends session data to the ingest endpoint, splitting oversized payloads
 * and queueing them in the offline store when offline.
 */
public final class IngestSender {

    /**
     * Both fields are static and stay null until init runs.
     */
    private static String endpointUrl;
    private static EventPayload requestHeaders;

    public static void init() {
        endpointUrl = AgentRegistry.get().getEndpoints().getIngestUrl();
        DeviceInfoProvider device = AgentRegistry.get().getDeviceInfo();
        EventPayload headers = HeaderFactory.create(device, device.getOsVersionName(), device.getSafeOsVersion(), device.getAppId());
        // These headers are sent only by postBytesWithCallback; postBytes sends none.
        headers.put("Content-Encoding", "deflate");
        requestHeaders = headers;
    }

    private static void addContextFields(EventPayload params, String sid, String pageTitle, String url) {
        // Offline requests carry no session or page context, and each blank value is skipped on
        // its own, so params may stay empty.
        if (!SdkConstants.isOffline) {
            if (!ComposeUtil.isBlank(sid)) params.put("s", sid);
            if (!ComposeUtil.isBlank(url)) params.put("H", url);
            if (!ComposeUtil.isBlank(pageTitle)) params.put("U", pageTitle);
        }
    }

    /**
     * Sends a telemetry request to the ingest endpoint, or to the offline store when offline.
     *
     * @param request the request descriptor with name, category, and body
     */
    public static void sendTelemetry(IngestRequest request) {
        String name = request.getName();
        String body = request.getBodyText();
        long timestamp = request.getTimestamp();
        EventPayload params = new EventPayload();
        params.put("Q", 1);
        params.put("Y", 1);
        params.put("X", request.getCategory());
        params.put("z", 1);
        params.put("v", timestamp);
        params.put("T", "B");
        params.put("u", name);
        addContextFields(params, request.sessionId, request.pageUrl, request.getHash());
        // The query is encoded before the online check, so the offline store receives the same
        // parameters the online post would use.
        String queryString = QueryEncoder.encode(params);
        byte[] rawBody = ComposeUtil.toBytes(body);
        OfflineStore store = AgentRegistry.get().getOfflineStore();
        if (!SdkConstants.isOffline) {
            postBytes(queryString, rawBody);
        } else {
            store.enqueue(rawBody, queryString, timestamp);
        }
        // Whenever the store has pending entries it is acknowledged with the body text, in both
        // online and offline mode.
        if (store.hasPending()) {
            store.acknowledge(body);
        }
    }

    private static String buildUrl(String query, String sid, String pageTitle, String url) {
        EventPayload params = new EventPayload();
        addContextFields(params, sid, pageTitle, url);
        // Offline mode or all-blank context leaves params empty, and the query is then returned
        // unchanged.
        if (!params.isEmpty()) {
            return com.braze.jetpackcompose.contentcards.g_2.x(query, "&").append(QueryEncoder.encode(params)).toString();
        }
        return query;
    }

    /**
     * Uploads a session payload to the ingest endpoint, splitting it when it exceeds
     * {@code max_ingest_request_bytes}.
     *
     * @param request     the request descriptor with timing and metadata
     * @param payload     the session payload to send
     * @param callback    receives the response body; only the first chunk gets it
     */
    public static void sendPayload(IngestRequest request, Payload payload, boolean isNewPage, boolean isLast, CompletionCallback<String> callback) {
        byte[] bodyBytes = payload.getBytes();
        // Cap rules: an unconfigured registry or a configured value of 0 disables splitting,
        // values under 65536 (negatives included) fall back to 4718592, and larger values are used
        // as given. Example: 1000 becomes 4718592 and 100000 stays 100000, while a missing key
        // gives 4718592.
        long maxSize = 0;
        AgentRegistry registry = AgentRegistry.get();
        if (registry.isConfigured()) {
            JSONObject rc = registry.getConfigJson();
            long val = rc.optLong("max_ingest_request_bytes", 4718592);
            if (val == 0) {
                maxSize = 0;
            }
            else if (val < 65536) {
                maxSize = 4718592;
            }
            else {
                maxSize = val;
            }
        }
        if (maxSize > 0 && bodyBytes.length > maxSize) {
            int originalSize = bodyBytes.length;
            ArrayList<Payload> batches = new ArrayList<>();
            splitPayload(payload, isLast, maxSize, batches, originalSize);
            for (int i = 0; i < batches.size(); i++) {
                // Each batch re-enters sendPayload, and splitPayload keeps only pieces within the
                // cap, so with an unchanged config every re-entry takes the send branch. Only the
                // first batch keeps isNewPage and the callback, so the callback gets at most one
                // response per original payload.
                sendPayload(request, batches.get(i), i == 0 && isNewPage, isLast, i == 0 ? callback : null);
            }
        }
        else {
            EventPayload params = new EventPayload();
            params.put("T", "B");
            params.put("u", request.getName());
            params.put("t", request.getTimestamp());
            params.put("v", System.currentTimeMillis());
            params.put("z", 1);
            // Only the final payload gets Q set to 2; otherwise no Q key is sent.
            if (isLast) {
                params.put("Q", 2);
            }
            addContextFields(params, request.sessionId, request.pageUrl, request.getHash());
            // decorate receives this chunk's byte length, not the size of the original payload.
            request.decorate(params, payload, isLast, bodyBytes.length);
            String tail = QueryEncoder.encode(params);
            String fullUrl = kotlin.collections.unsigned.a_2.l(new StringBuilder(), endpointUrl, "?", tail);
            OfflineStore store = AgentRegistry.get().getOfflineStore();
            if (!SdkConstants.isOffline) {
                postBytesWithCallback(fullUrl, bodyBytes, callback);
            } else {
                // When offline, the store gets only the encoded query, not the full URL, together
                // with isNewPage and the callback.
                store.enqueueWithCallback(bodyBytes, tail, request.getTimestamp(), isNewPage, callback);
            }
            if (store.hasPending()) {
                store.acknowledge(payload.getKey());
            }
        }
    }

    /**
     * Pieces at or under maxSize are added to batches in order. An EventPayload is split only when
     * withMetrics is true, and a ReplayEventList is halved until each half fits or holds a single
     * event. Pieces that cannot be reduced are dropped with an SDK_ERROR log.
     */
    private static void splitPayload(Payload payload, boolean withMetrics, long maxSize, List<Payload> batches, int originalSize) {
        // A negative originalSize makes the size be recomputed from the bytes, as every recursive
        // call does.
        int size = originalSize >= 0 ? originalSize : payload.getBytes().length;
        if (maxSize <= 0 || size <= maxSize) {
            batches.add(payload);
        }
        else if (withMetrics && payload instanceof EventPayload) {
            int batchCount = 2;
            EventPayload raw = (EventPayload) payload;
            Object rawEvents = raw.get("E");
            if (rawEvents instanceof ReplayEventList && ((ReplayEventList)rawEvents).size() > 1) {
                ReplayEventList events = (ReplayEventList)rawEvents;
                // Example: 5 events give mid 2, so the first half gets 2 events and the second
                // half gets 3.
                int mid = events.size() / batchCount;
                ReplayEventList first = new ReplayEventList();
                first.addAll(events.subList(0, mid));
                ReplayEventList second = new ReplayEventList();
                second.addAll(events.subList(mid, events.size()));
                // Only the first half copies the other keys of raw; the second half carries just
                // the E list.
                EventPayload w1 = new EventPayload(raw);
                w1.put("E", first);
                EventPayload w2 = new EventPayload();
                w2.put("E", second);
                splitPayload(w1, true, maxSize, batches, -1);
                splitPayload(w2, true, maxSize, batches, -1);
                return;
            }
            // With a single event no split can help, so the event is dropped and the remaining
            // keys, if any, are tried on their own; the drop log below still follows.
            if (rawEvents instanceof ReplayEventList && ((ReplayEventList)rawEvents).size() == 1) {
                EventPayload stripped = new EventPayload(raw);
                stripped.remove("E");
                if (!stripped.isEmpty()) {
                    splitPayload(stripped, true, maxSize, batches, -1);
                }
            }
            // Reached whenever the events were not halved, including when E is missing or is not a
            // ReplayEventList.
            QmLogSender.sendLog("SDK_ERROR", "ingest_drop_oob:size=" + size + ":cap=" + maxSize);
        } else if (payload instanceof ReplayEventList) {
            int batchCount = 2;
            ReplayEventList events = (ReplayEventList)payload;
            // A single oversized event, or an empty list, cannot be split further and is dropped.
            if (events.size() <= 1) {
                QmLogSender.sendLog("SDK_ERROR", "ingest_drop_replay_event:size=" + size + ":cap=" + maxSize);
                return;
            }
            int mid = events.size() / batchCount;
            ReplayEventList first = new ReplayEventList();
            first.addAll(events.subList(0, mid));
            ReplayEventList second = new ReplayEventList();
            second.addAll(events.subList(mid, events.size()));
            splitPayload(first, false, maxSize, batches, -1);
            splitPayload(second, false, maxSize, batches, -1);
        } else {
            QmLogSender.sendLog("SDK_ERROR", "ingest_drop_unsplittable:size=" + size + ":cap=" + maxSize);
        }
    }

    /**
     * Sends without request headers and without reading the response.
     */
    private static void postBytes(String params, byte[] data) {
        String url = kotlin.collections.unsigned.a_2.l(new StringBuilder(), endpointUrl, "?", params);
        new HttpSender(url, null).method("POST").body(data).send();
    }

    /**
     * The params argument must already be the full URL; the response body goes to callback when
     * one is given.
     */
    private static void postBytesWithCallback(String params, byte[] data, CompletionCallback<String> callback) {
        new HttpSender(params, response -> notifyCallback(callback, response)).method("POST").headers(requestHeaders).body(data).send();
    }

    /**
     * Reads the query from {@code q} and the base64 body from {@code p} and posts them
     * unless either is blank.
     *
     * @throws JSONException if {@code q} or {@code p} is missing
     */
    public static void sendBase64Body(JSONObject json, String sessionId, String pageHash, String pageTitle) throws JSONException {
        String query = json.getString("q");
        String body = json.getString("p");
        String paramString = buildUrl(query, sessionId, pageTitle, pageHash);
        // Returns without posting if either the body or the final query string is blank.
        if (ComposeUtil.anyBlank(new String[]{body, paramString})) return;
        byte[] data = Base64.decode(body, 0);
        postBytes(paramString, data);
    }

    /**
     * Reads the base64 body from {@code e} and the query from {@code q} and posts them,
     * passing the response body to {@code callback}.
     *
     * @throws JSONException if {@code e} or {@code q} is missing
     */
    public static void sendBase64BodyWithCallback(JSONObject json, String sessionId, String pageHash, String pageTitle, CompletionCallback<String> callback) throws JSONException {
        String body = json.getString("e");
        String query = json.getString("q");
        String paramString = buildUrl(query, sessionId, pageTitle, pageHash);
        // Unlike sendBase64Body, no blank check runs here before decoding and posting.
        byte[] data = Base64.decode(body, 0);
        String url = kotlin.collections.unsigned.a_2.l(new StringBuilder(), endpointUrl, "?", paramString);
        postBytesWithCallback(url, data, callback);
    }

    private static void notifyCallback(CompletionCallback<String> callback, HttpSender.Response rhead) {
        if (callback != null) {
            callback.onComplete(rhead.body);
        }
    }
}
