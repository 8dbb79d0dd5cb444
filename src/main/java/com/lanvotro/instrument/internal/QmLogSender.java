/*
 * Posts SDK log messages as JSON to an HTTP log endpoint, filtered by type and capped by a shared
 * counter. sendLog wraps the message with page url, timestamp, user id and session cookie. It then
 * nests that, as a string, inside an envelope carrying the context name, type and sub value.
 * resetCount restarts the cap, and the setters change the endpoint, cap and enabled types for all
 * later sends.
 */
package com.lanvotro.instrument.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class QmLogSender {
    private static volatile String logUrl = "https://ingest.logs.example/lgs/api/v1/logs";
    private static final List<String> allowedTypes = Arrays.asList("SDK_LOG", "SDK_ERROR", "SDK_TEL", "VOC");
    private static Set<String> enabledTypes = new HashSet<>(allowedTypes);
    private static int logLimit = 30;
    private static final AtomicInteger sentCount = new AtomicInteger(0);

    public static void resetCount() {
        sentCount.set(0);
    }

    public static void setLogLimit(int n) {
        // Clamped to 0..36: -5 gives 0, which sends nothing, and 100 gives 36.
        logLimit = Math.min(Math.max(n, 0), 36);
    }


    public static void setLogUrl(String str) {
        if (!ComposeUtil.isEmpty(str)) logUrl = str;
    }

    public static void sendLog(String type, String message) {
        try {
            // tryCount runs only for enabled types, so filtered messages never use up the cap.
            if (enabledTypes.contains(type) && tryCount()) {
                final AgentRegistry sdkCore = AgentRegistry.getInstance();
                SessionInfo sessionState = sdkCore.getSessionInfo();
                String subType = sessionState.getSub() != null ? sessionState.getSub() : "";
                String n = sdkCore.getContextName();
                String currentUserId = "";
                String currentSessionCookie = "";
                String currentUrl = "";
                // Before the registry starts, uid, session_cookie and url are sent as empty
                // strings.
                if (sdkCore.isStarted()) {
                    currentUserId = sessionState.getUserId();
                    currentSessionCookie = sessionState.getSessionCookie();
                    String lastUrl = sdkCore.getPageTracker().getCurrentUrl();
                    if (!ComposeUtil.isEmpty(lastUrl)) {
                        currentUrl = ComposeUtil.trimUrl(lastUrl);
                    }
                }
                JSONObject j = new JSONObject();
                j.put("url", currentUrl != null ? currentUrl : "");
                j.put("ts", String.valueOf(System.currentTimeMillis()));
                j.put("uid", currentUserId);
                j.put("session_cookie", currentSessionCookie);
                j.put("message", message);

                JSONObject str1 = new JSONObject();
                str1.put("t", "m");
                str1.put("ctx", n);
                str1.put("n", type);
                str1.put("sub", subType);
                str1.put("v", j.toString());
                HttpSender.post(logUrl, str1.toString());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The compare-and-set loop claims one slot atomically, so concurrent senders cannot push the
     * count past logLimit. With a limit of 30 and a count of 29, one of two racing callers wins;
     * the other retries, sees 30 and returns false.
     */
    private static boolean tryCount() {
        int c;
        do {
            c = sentCount.get();
            if (c >= logLimit) return false;
        } while (!sentCount.compareAndSet(c, c + 1));
        return true;
    }

    /**
     * Replaces the set rather than merging into it: null or an empty list disables every type.
     */
    public static void setEnabledTypes(List<String> list) {
        Set<String> newSet = new HashSet<>();
        if (list != null) {
            newSet.addAll(list);
        }
        enabledTypes = newSet;
    }
}
