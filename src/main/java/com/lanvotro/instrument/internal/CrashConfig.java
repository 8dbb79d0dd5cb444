/*
 * Holds the crash-handling switches read at construction from two JSON objects, the main config
 * and its exception section, and exposes them through the CrashSettings getters. All fields are
 * final, so CrashHandler builds a new instance on each settings update instead of changing one.
 */
package com.lanvotro.instrument.internal;

import java.util.List;

import org.json.JSONObject;

public final class CrashConfig implements CrashSettings {
	private final List<String> exclusions;

	private final boolean setHandler;
	private final boolean waitFlush;
	private final boolean limitDuplication;
	private final boolean ignoreQmDelegate;
	private final boolean advancedCrashReporting;
	private final boolean immediateCrashUpload;

	/**
	 * Each missing key falls back to the default given here. Two empty objects therefore turn on
	 * set_handler, limit_duplication, ignore_qm_delegate and immediate upload, and leave
	 * wait_flush and advanced reporting off.
	 */
	public CrashConfig(JSONObject config, JSONObject exc) {
		advancedCrashReporting = config.optBoolean("advanced_crash_reporting", false);
		immediateCrashUpload = config.optBoolean("immediate_crash_upload", true);

		setHandler = exc.optBoolean("set_handler", true);
		waitFlush = exc.optBoolean("wait_flush", false);
		limitDuplication = exc.optBoolean("limit_duplication", true);
		ignoreQmDelegate = exc.optBoolean("ignore_qm_delegate", true);

		// CrashReport.shouldReport clears the SDK-frame flag when a trace contains any of these
		// strings.
		exclusions = RemoteConfig.getStringList(exc, "not_contains");
	}

	@Override
	public final boolean getSetHandler() {
		return setHandler;
	}

	@Override
	public final boolean getWaitFlush() {
		return waitFlush;
	}

	@Override
	public final boolean getLimitDuplication() {
		return limitDuplication;
	}

	@Override
	public final boolean getIgnoreQmDelegate() {
		return ignoreQmDelegate;
	}

	@Override
	public final boolean getAdvancedCrashReporting() {
		return advancedCrashReporting;
	}

	@Override
	public final boolean getImmediateCrashUpload() {
		return immediateCrashUpload;
	}

	@Override
	public final List<String> getExclusions() {
		return exclusions;
	}
}
