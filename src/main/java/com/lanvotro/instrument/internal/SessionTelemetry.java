/*
 * Sends SDK configuration telemetry through QmLogSender as type SDK_TEL, and sends a one-off
 * notice the first time each attribute name is reported. A set of sent keys records what has gone
 * out. sendInitTelemetry clears that set and resets the log cap, so after it runs each attribute
 * can be reported once more. The constructor registers a session-cookie listener that calls
 * sendInitTelemetry on every cookie change.
 */
package com.lanvotro.instrument.internal;

import com.lanvotro.instrument.SessionCookieOnChangeListener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SessionTelemetry {
    private final AgentRegistry sdkCore;
    /**
     * Concurrent set of sent keys. add returns false for a key already present, and that is what
     * stops a repeat send.
     */
    private final Set<String> sentKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public final void sendInitTelemetry() {
        // Clearing and then adding sdk_init makes the check below pass, unless a concurrent call
        // re-adds the key in between.
        sentKeys.clear();
        // Resetting the shared count gives a fresh quota of logLimit messages to every QmLogSender
        // caller, not only to telemetry.
        QmLogSender.resetCount();
        if (sentKeys.add("sdk_init")) {
            try {
                DeviceInfoProvider deviceInfoProvider = sdkCore.getDeviceInfoProvider();
                boolean isEncryptTextEnabled = sdkCore.isEncryptionEnabled() && sdkCore.getEncryptionSettings().isTextEncrypted();
                boolean isUserWrappedAPIEnabled = sdkCore.getApiRequestTracker().isEnabled();
                String appId = deviceInfoProvider.getAppId();
                String appVersion = deviceInfoProvider.getAppVersion();
                String coreSdkVersion = deviceInfoProvider.getCoreSdkVersion();
                String flutterVersion = deviceInfoProvider.getFlutterPluginVersion();
                String compileSdkVersion = deviceInfoProvider.getCompileSdkVersion();
                boolean certificatePinning = SdkSettings.certificatePinning;
                boolean crashReporting = sdkCore.getEventReporter().isCrashReportingEnabled();
                boolean injectionEnabled = WebViewInjection.isEnabled();
                String jetpackComposeVersion = deviceInfoProvider.getJetpackComposeVersion();
                String reactNativeFrameVersion = deviceInfoProvider.getReactNativeFrameworkVersion();
                String reactNativeModVersion = SdkSettings.reactNativeModuleVersion;


                // Builds the JSON as app (id, version), qm (platform and SDK versions) and
                // attributes (feature flags and framework versions). Optional versions that are
                // empty are written as empty strings.
                JSONObject jSONObject = new JSONObject();
                JSONObject jsonApp = new JSONObject();
                jsonApp.put("id", appId);
                jsonApp.put("version", appVersion);

                jSONObject.put("app", jsonApp);

                JSONObject jsonQm = new JSONObject();
                jsonQm.put("platform", "android");
                jsonQm.put("coreSdkVersion", coreSdkVersion);
                jsonQm.put("flutterPluginVersion", ComposeUtil.isEmpty(flutterVersion) ? "" : flutterVersion);
                jsonQm.put("reactNativeModuleVersion", ComposeUtil.isEmpty(reactNativeModVersion) ? "" : reactNativeModVersion);

                jSONObject.put("qm", jsonQm);

                JSONObject jsonAttributes = new JSONObject();
                jsonAttributes.put("compileSdkVersion", compileSdkVersion);
                jsonAttributes.put("certificatePinning", certificatePinning);
                jsonAttributes.put("crashReporting", crashReporting);
                jsonAttributes.put("encryption", isEncryptTextEnabled);
                jsonAttributes.put("webviewInjection", injectionEnabled);
                jsonAttributes.put("apiRequests", isUserWrappedAPIEnabled);
                jsonAttributes.put("jetpackComposeVersion", ComposeUtil.isEmpty(jetpackComposeVersion) ? "" : jetpackComposeVersion);
                jsonAttributes.put("reactNativeFrameworkVersion", ComposeUtil.isEmpty(reactNativeFrameVersion) ? "" : reactNativeFrameVersion);
                jSONObject.put("attributes", jsonAttributes);
                String jsonString = jSONObject.toString();
                // A failure while building the JSON is swallowed and sdk_init stays in the set, so
                // nothing is retried until the next clear.
                QmLogSender.sendLog("SDK_TEL", jsonString);
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Sends attributes with the name set to true only the first time that name is seen since the
     * last sendInitTelemetry. For example, reporting X twice sends one message, and X is sent
     * again after a cookie change.
     */
    public final void reportAttribute(String attrName) {
        final String attributeKey = "attribute:" + attrName;
        if (sentKeys.add(attributeKey)) try {
            JSONObject jSONObject = new JSONObject();
            JSONObject attributesObj = new JSONObject();

            attributesObj.put(attrName, true);
            jSONObject.put("attributes", attributesObj);
            String jsonString = jSONObject.toString();
            QmLogSender.sendLog("SDK_TEL", jsonString);
        } catch (Exception ignored) {
        }
    }

    public SessionTelemetry(AgentRegistry agentRegistry, AppConfig appConfig) {
        sdkCore = agentRegistry;
        // Resend the init telemetry whenever the session cookie changes.
        appConfig.addSessionCookieOnChangeListener(new SessionCookieOnChangeListener() {
            @Override
            public final void onChange(String cookieName, String cookieValue) {
                sendInitTelemetry();
            }
        });
    }
}
