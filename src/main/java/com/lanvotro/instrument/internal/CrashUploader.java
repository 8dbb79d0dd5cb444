/*
 * Sends stored crash records to the crash endpoint in two ways. A scheduled background pass sends
 * every stored report, while uploadNow sends one report synchronously during a crash and stops
 * that pass. buildUploadRequest turns each record into a URL carrying its fields as query
 * parameters, with the trace as the posted body. Records that cannot be built are logged and
 * deleted, sent records are deleted only on the accepted status codes, and trimStoredReports caps
 * how many reports stay stored.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * This class is used to upload a crash.
 */
public final class CrashUploader {
	/**
	 * A record missing any of these, or its trace, fails to build and is deleted by uploadPending.
	 */
	private static final String[] requiredKeys = {"app_id", "app_version", "os_version"};

	private final Storage storage;
	private final UrlProvider urlProvider;
	private final Poster poster;
	private final AddressSelectedEvent appInfo;
	private final DelayedExecutor lifecycle;

	private final int timeoutMs;

	private volatile boolean scheduled;
	private volatile boolean stopped;

	public CrashUploader(@NonNull final Storage storage,
				  @NonNull final AddressSelectedEvent appInfo,
				  @NonNull final DelayedExecutor lifecycle,
				  @NonNull final UrlProvider urlProvider) {
		this(storage, appInfo, lifecycle, urlProvider, new DefaultPoster(0x04));
	}

	private CrashUploader(@NonNull final Storage storage,
						  @NonNull final AddressSelectedEvent appInfo,
						  @NonNull final DelayedExecutor lifecycle,
						  @NonNull final UrlProvider urlProvider,
						  @NonNull final Poster poster) {
		this.storage = storage;
		this.appInfo = appInfo;
		this.lifecycle = lifecycle;
		this.urlProvider = urlProvider;
		this.poster = poster;
		// Bounds how long uploadNow waits for a response.
		timeoutMs = 2000;

		if (!scheduled) {
			scheduled = true;
			// The background pass is scheduled once per instance on the lifecycle executor, with a
			// delay argument of 6000.
			lifecycle.schedule(this::uploadPending, 6000);
		}
	}

	/**
	 * Lightweight result for upload preparation.
	 * Either a valid request or an error reason for diagnostics.
	 */
	public static final class UploadResult {
		final UploadRequest request;
		final String error;

		public static UploadResult success(@NonNull final UploadRequest request) {
			return new UploadResult(request, null);
		}

		public static UploadResult failure(@NonNull final String error) {
			return new UploadResult(null, error);
		}

		private UploadResult(UploadRequest request, String error) {
			this.request = request;
			this.error = error;
		}
	}

	/**
	 * Data for a single crash upload request.
	 */
	public static final class UploadRequest {
		final String url;
		final String trace;
		final EventPayload meta;

		public UploadRequest(String url, String trace, EventPayload meta) {
			this.url = url;
			this.trace = trace;
			this.meta = meta;
		}
	}

	@NonNull
	/**
	 * Builds the upload request for a crash report.
	 *
	 * @param key    Storage key for the crash report (used as last_known_ts)
	 * @param record The crash report payload
	 * @return UploadResult with either a valid request or error reason
	 */
	private UploadResult buildUploadRequest(@NonNull String key,
											@NonNull JSONObject record) {
		try {
			String trace = record.optString("trace", "");
			if (ViewUtils.isEmpty(trace)) {
				return UploadResult.failure("empty_trace");
			}

			for (String requiredKey : requiredKeys) {
				if (ViewUtils.isEmpty(record.optString(requiredKey, ""))) {
					return UploadResult.failure("missing_" + requiredKey);
				}
			}

			// Example URL: the crash URL, then
			// ?app_id=A&app_version=1.2&platform=android&crash_type=crash&os_version=14. Session,
			// mapping, hit URL and uuid parameters follow when present, and last_known_ts is set
			// to the storage key.
			String crash_url = urlProvider.getCrashUrl();
			StringBuilder os = new StringBuilder(crash_url);
			os.append("?app_id=").append(urlEncode(record.optString("app_id", "")));
			os.append("&app_version=").append(urlEncode(record.optString("app_version", "")));
			os.append("&platform=android");
			os.append("&crash_type=").append("crash");
			os.append("&os_version=").append(urlEncode(record.optString("os_version", "")));

			String session_id = record.optString("session_id", "");
			if (!ViewUtils.isEmpty(session_id)) {
				os.append("&last_known_session_cookie=").append(urlEncode(session_id));
			}

			String mapping_id = record.optString("mapping_id", "");
			if (!ViewUtils.isEmpty(mapping_id)) {
				os.append("&mapping_id=").append(urlEncode(mapping_id));
			}

			String last_known_hit_url = record.optString("last_known_hit_url", "");
			if (!ViewUtils.isEmpty(last_known_hit_url)) {
				os.append("&last_known_hit_url=").append(urlEncode(last_known_hit_url));
			}

			String uuid = record.optString("uuid", "");
			if (!ViewUtils.isEmpty(uuid)) {
				os.append("&uuid=").append(urlEncode(uuid));
			}

			os.append("&last_known_ts=").append(urlEncode(key));
			String url = os.toString();

			EventPayload meta = RequestIds.build(
				appInfo,
				record.optString("os_version", ""),
				record.optString("browserMajorVersion", ""),
				record.optString("qmnative", "")
			);

			return UploadResult.success(new UploadRequest(url, trace, meta));
		} catch (Throwable t) {
			// Any exception while reading the record or building the URL becomes parse_error.
			return UploadResult.failure("parse_error");
		}
	}

	/**
	 * Falls back to the raw string if encoding throws.
	 */
	private static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception ignored) {
			return str;
		}
	}

	/**
	 * Deletes the oldest stored reports once 12 or more are stored, keeping the newest 11.
	 * The qmc version entry is not counted.
	 */
	public final void trimStoredReports() {
		try {
			// qmc is the version marker, not a report, so it is excluded before counting.
			List<String> keys = storage.listKeys("qmexc");
			keys.remove("qmc");

			if (keys.size() >= 12) {
				// Keys are millisecond strings, so sorting puts the oldest first while they have
				// the same number of digits. Example: 15 keys delete the first 4 and keep 11,
				// which leaves room for the report CrashHandler writes next.
				Collections.sort(keys);
				int toRemove = keys.size() - 11;

				for (int i = 0; i < toRemove; i++) {
					storage.delete("qmexc", keys.get(i));
				}
			}
		} catch (Throwable ignored) {
		}
	}

	private void onUploadResult(String key, HttpSender.EventPayload result) {
		int status = result.statusCode;
		// 200 and these client-error codes end the retry. Any other status leaves the record for
		// the next pass.
		if (status == 200 || status == 400 || status == 411 || status == 413) {
			try {
				storage.delete("qmexc", key);
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * stopped is checked before each record, so a crash-time uploadNow halts this loop. Results
	 * arrive through onUploadResult.
	 */
	private void uploadPending() {
		if (stopped) {
			return;
		}

		List<String> keys = storage.listKeys("qmexc");
		keys.remove("qmc");

		for (String key : keys) {
			if (stopped) {
				return;
			}

			UploadResult result = loadReport(key);
			UploadRequest request = result.request;

			if (request == null) {
				// Log dropped reports for diagnostics
				QmLogSender.log("SDK_ERROR", "crash_upload_dropped:" + result.error);
				try {
					storage.delete("qmexc", key);
				} catch (Throwable ignored) {
				}
				continue;
			}

			poster.post(request.url, request.trace, request.meta,
				response -> onUploadResult(key, response));
		}
	}

	public final void uploadNow(@NonNull String key, @NonNull JSONObject record) {
		// Set first so that the background pass posts no further records while this one is sent.
		stopped = true;

		UploadResult result = buildUploadRequest(key, record);
		if (result.request != null) {
			CountDownLatch latch = new CountDownLatch(1);
			// A one-element array lets the callback store the code. The code stays 0 if no
			// response arrives within timeoutMs, and the record then stays stored for a later
			// uploadPending.
			int[] responseCode = new int[]{0};
			poster.post(result.request.url, result.request.trace, result.request.meta,
				response -> {
					responseCode[0] = response.statusCode;
					latch.countDown();
				});

			try {
				latch.await(timeoutMs, TimeUnit.MILLISECONDS);
			} catch (InterruptedException ignored) {
			}

			int status = responseCode[0];
			if (status == 200 || status == 400 || status == 411 || status == 413) {
				try {
					storage.delete("qmexc", key);
				} catch (Throwable ignored) {
				}
			}
		}
	}

	/**
	 * Loads a stored crash report and builds its upload request.
	 */
	private UploadResult loadReport(@NonNull String key) {
		try {
			// An empty or unparsable stored value yields a failure, so uploadPending deletes it.
			String raw = storage.read("qmexc", key);
			if (ViewUtils.isEmpty(raw)) {
				return UploadResult.failure("empty_content");
			}

			JSONObject record = new JSONObject(raw);
			return buildUploadRequest(key, record);
		} catch (Throwable t) {
			return UploadResult.failure("parse_error");
		}
	}
}
