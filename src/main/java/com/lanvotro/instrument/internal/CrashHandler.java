/*
 * Catches uncaught exceptions on any thread by replacing the process default handler, and builds a
 * CrashReport for each crash. Depending on the flags, it either stores the report through
 * CrashReporter and may upload it at once through CrashUploader, or sends it as a session event.
 * It then always hands the crash to the handler it replaced. Settings arrive through
 * updateSettings, and installation happens through enable or installIfNeeded.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * This class handles exceptions and will record them to the crash service.
 */
public final class CrashHandler implements ConfigConsumer, Thread.UncaughtExceptionHandler {
	private final SessionTracker session;
	private final CrashReporter reporter;
	private final RuntimeConfig sdkConfig;
	/**
	 * The first crash to reach uncaughtException sets this once. Later or concurrent crashes skip
	 * reporting and go straight to the previous handler.
	 */
	private final AtomicBoolean handling = new AtomicBoolean(false);
	private final CrashUploader uploader;

	private volatile boolean installed;
	private volatile boolean enabled;
	private volatile CrashConfig settings;
	private volatile CountDownLatch flushLatch;
	private volatile byte[] buffer = new byte[8192];
	private Thread.UncaughtExceptionHandler defaultHandler;
	private CompletionCallback<String> crashResult;

	public CrashHandler(RuntimeConfig sdkConfig,
				 CrashUploader uploader) {
		this.sdkConfig = sdkConfig;

		this.session = sdkConfig.getSessionTracker();
		this.reporter = sdkConfig.getCrashReporter();

		this.uploader = uploader;
	}

	public final void installIfNeeded() {
		// settings is read only when enabled is false, so in that case updateSettings must have
		// run first.
		if (enabled || settings.getSetHandler()) {
			installHandler();
		}
	}

	@Override
	public final void updateSettings(RemoteConfig config) {
		settings = new CrashConfig(config, RemoteConfig.getSection("exc", config));
	}

	private void installHandler() {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

		// Installs only over an existing handler that is not a CrashHandler, and keeps it to
		// delegate to. With no default handler nothing is installed, and the installed flag
		// prevents a second swap.
		if (!(handler instanceof CrashHandler) && handler != null) {
			if (!installed) {
				installed = true;
				defaultHandler = handler;
				Thread.setDefaultUncaughtExceptionHandler(this);
			}
		}
	}

	/**
	 * Enables crash upload and installs the handler.
	 */
	public final void enable() {
		enabled = true;

		installHandler();
	}

	public final CompletionCallback<String> getResult() {
		return crashResult;
	}

	@Override
	public final void uncaughtException(@NonNull final Thread thread,
								 @NonNull final Throwable ex) {
		Diagnostics.notifyCrash();

		if (handling.compareAndSet(false, true)) {
			// Free the reserved buffer before handling the crash
			buffer = null;

			try {
				boolean hasSession = sdkConfig.isActive() && !ViewUtils.isEmpty(session.getSessionId());
				if (hasSession || enabled) {
					// If no settings have arrived, empty JSON objects supply the built-in
					// defaults.
					final CrashConfig exc = settings != null ? settings : new CrashConfig(new JSONObject(), new JSONObject());
					final boolean upload = enabled || exc.getAdvancedCrashReporting();

					CrashReport report = new CrashReport(ex, exc, upload);

					if (upload) {
						uploader.trimStoredReports();
						CrashReporter.Report step = reporter.buildReport(report);
						reporter.recordVersionInfo(report);

						if (exc.getImmediateCrashUpload() && step != null) {
							uploader.uploadNow(step.timestamp, step.payload);
						}
					} else if (hasSession) {
						// The latch and callback are set before sendCrash so that the callback
						// returned by getResult can release the wait. With wait_flush on, the
						// crashing thread blocks for at most 3 seconds.
						flushLatch = new CountDownLatch(1);
						crashResult = this::releaseFlushLatch;
						sdkConfig.getEventSender().sendCrash(report.getSummary(), report.getStackTrace());

						reporter.recordVersionInfo(report);

						if (exc.getWaitFlush()) {
							try {
								flushLatch.await(3, TimeUnit.SECONDS);
							} catch (InterruptedException ignored) {
							}
						}
					}
				}
			} catch (Throwable ignored) {
			}
		}
		// Reached for every crash, including those skipped above, so the app's previous handler
		// still runs.
		defaultHandler.uncaughtException(thread, ex);
	}

	private void releaseFlushLatch(String ignored) {
		CountDownLatch cd = flushLatch;
		if (cd != null) cd.countDown();
	}
}
