/*
 * Decides whether capture should run by combining remote config flags, membership in the sample, a
 * stored opt-out flag and a check against a recorded crash, and packs the four results into a
 * CaptureState. evaluate reads the config from the registry and calls the sampler and storage. It
 * runs shouldRestartQm only when the other three checks pass. shouldRestartQm compares the stored
 * crash record's versions with the current ones from deviceInfo.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import org.json.JSONObject;

final public class CaptureDecider {

  private final @NonNull LocalStorage storage;
  private final @NonNull Sampler sampler;
  private final @NonNull AgentRegistry remoteConfig;
  private final @NonNull AddressSelectedEvent deviceInfo;

  public CaptureDecider(@NonNull LocalStorage storage, @NonNull Sampler sampler, @NonNull AgentRegistry remoteConfig,
      @NonNull AddressSelectedEvent deviceInfo) {
    this.storage = storage;
    this.sampler = sampler;
    this.remoteConfig = remoteConfig;
    this.deviceInfo = deviceInfo;
  }

  public CaptureState evaluate() {
    RemoteConfig config = remoteConfig.getRemoteConfig();
    if (config == null) {
      // Without remote config only the crash check is true, so the state is disabled and its
      // reason names master switch, sampling and opt-out.
      return new CaptureState(false, false, false, true);
    }

    boolean masterSwitch = config.optBoolean("master_switch", false);

    // The sampler gets run_beta; it is true when the debug object is missing or lacks the key.
    boolean sampled = sampler.isInSample(config.optJSONArray("sampling"),
        config.optJSONObject("debug") == null || config.optJSONObject("debug").optBoolean("run_beta", true));

    boolean optedOut = storage.getBoolean("i.QMopt");
    boolean optedIn = !optedOut;

    boolean exceptionCheckPassed = true;
    // The crash check is skipped unless the other checks pass. It then stays true, so the disabled
    // reason never names a crash that was not evaluated.
    if (masterSwitch && sampled && !optedOut) {
      exceptionCheckPassed = shouldRestartQm(config);
      if (!exceptionCheckPassed) {
        DebugLogger.debug("Potential QM caused crash. QM will not restart");
      }
    }

    CaptureState state = new CaptureState(masterSwitch, sampled, optedIn, exceptionCheckPassed);
    DebugLogger.debug(state.toString());
    return state;
  }

  private boolean shouldRestartQm(RemoteConfig config) {
    if (!storage.contains("qmexc", "qmc")) {
      return true;
    }

    JSONObject e = config.optJSONObject("exc");
    if (e == null) {
      e = new JSONObject();
    }
    // With no "exc" object the defaults apply and the start criteria are used.
    if (!e.optBoolean("use_start_criteria", true)) {
      return true;
    }

    String qmCrash = storage.getString("qmexc", "qmc");
    if (ViewUtils.isEmpty(qmCrash)) {
      return true;
    }

    try {
      JSONObject jqCrash = new JSONObject(qmCrash);
      String qmVersion = jqCrash.optString("qm_version");
      String appVersion = jqCrash.optString("app_version");

      boolean qmSame = deviceInfo.getQmVersion().equals(qmVersion);
      boolean appSame = deviceInfo.getAppVersion().equals(appVersion);

      boolean qmOnly = e.optBoolean("qm_version_criteria", false);
      // Example: the stored qm_version matches and app_version differs. With qm_version_criteria
      // false, appSame is false and restart is allowed. With it true, restart is blocked.
      if (qmSame && (qmOnly || appSame)) {
        return false;
      }
    } catch (Exception ignored) { }

    // This is also reached when the stored record is malformed JSON or the versions differ.
    return true;
  }
}
