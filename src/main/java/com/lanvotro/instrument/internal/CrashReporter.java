/*
 * Serializes a crash into a JSON record of session, app and device fields plus the formatted
 * trace. The record is written to storage under the qmexc group, keyed by crash time in
 * milliseconds, where CrashUploader can send it at once or on a later pass. It also stores a
 * version marker for traces with SDK frames, and at construction it queues removal of a
 * per-session exception key on the lifecycle executor.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.UUID;

import org.json.JSONObject;

/**
 * This class serializes a crash report to storage to be uploaded later.
 */
public final class CrashReporter {
	/**
	 * This is a static data structure for holding the payload
	 */
	public static final class Report {
		public final String timestamp;
		public final JSONObject payload;

		public Report(@NonNull final String timestamp,
			   @NonNull final JSONObject payload) {
			this.timestamp = timestamp;
			this.payload = payload;
		}
	}

	private final Storage storage;
	private final SessionInfo deviceInfo;
	private final AddressSelectedEvent appInfo;
	private final SessionTracker session;

	public CrashReporter(@NonNull final Storage storage,
				  @NonNull final AddressSelectedEvent appInfo,
				  @NonNull final SessionTracker session,
				  @NonNull final SessionInfo deviceInfo,
				  @NonNull final DelayedExecutor lifecycle) {
		this.storage = storage;
		this.appInfo = appInfo;
		this.session = session;
		this.deviceInfo = deviceInfo;

		lifecycle.submit(this::clearSessionMarker);
	}

	/**
	 * `String` : Timestamp of crash.
	 * `JSONObject` : Data payload to send to server
	 */
	public final Report buildReport(@NonNull final CrashReport exc) {
		// Returns null when any step throws, including the storage write, and CrashHandler then
		// skips the immediate upload. Optional values that are empty are left out rather than
		// written.
		try {
			JSONObject jo = new JSONObject();

			jo.put("uuid", UUID.randomUUID());
			jo.put("session_id", session.getSessionId());
			jo.put("app_id", appInfo.getAppId());
			jo.put("app_version", appInfo.getAppVersion());
			jo.put("os_version", appInfo.getOsVersion());

			String browserVersion = appInfo.getBrowserMajorVersion();
			if (!ViewUtils.isEmpty(browserVersion)) {
				jo.put("browserMajorVersion", browserVersion);
			}

			String qmNativeVersion = appInfo.getSdkVersion();
			if (!ViewUtils.isEmpty(qmNativeVersion)) {
				jo.put("qmnative", qmNativeVersion);
			}

			String mappingId = appInfo.getMappingId();
			if (!ViewUtils.isEmpty(mappingId)) {
				jo.put("mapping_id", mappingId);
			}

			// Include last known hit URL
			String lastKnownHitUrl = readLastKnownHitUrl();
			if (!ViewUtils.isEmpty(lastKnownHitUrl)) {
				jo.put("last_known_hit_url", lastKnownHitUrl);
			}

			jo.put("trace", exc.getStackTrace());

			// This millisecond string is the storage key. In CrashUploader it also becomes the
			// last_known_ts parameter and the sort order for trimming.
			String timestamp = String.valueOf(System.currentTimeMillis());
			storage.write("qmexc", timestamp, jo.toString());
			return new Report(timestamp, jo);
		} catch (Throwable ignored) {
			return null;
		}
	}

	private String readLastKnownHitUrl() {
		try {
			String urlPayload = deviceInfo.getLastHitPayload();
			if (ViewUtils.isEmpty(urlPayload)) {
				return null;
			}

			// Returns null for an empty payload or any failure, so buildReport omits the field.
			return ViewUtils.extractUrl(urlPayload);
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Written under the fixed key qmc, so each SDK-frame crash overwrites the previous marker.
	 * CrashUploader drops qmc from its listings, so the marker is never uploaded or trimmed.
	 */
	public final void recordVersionInfo(@NonNull final CrashReport exc) {
		if (exc.getContainsSdkFrame()) {
			try {
				JSONObject jo = new JSONObject();
				jo.put("qm_version", appInfo.getSdkVersion());
				jo.put("app_version", appInfo.getAppVersion());
				storage.write("qmexc", "qmc", jo.toString());
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * Clears the stored exception marker for the current session, if present.
	 */
	private void clearSessionMarker() {
		try {
			String sessionId = session.getSessionKey();
			if (ViewUtils.isEmpty(sessionId)) {
				return;
			}

			// Example: the session key abc gives i.QMException-abc.
			String storageKey = String.format("i.QMException-%1$s", sessionId);

			if (storage.contains(storageKey)) {
				storage.remove(storageKey);
			}
		} catch (Throwable ignored) {
		}
	}
}
