/*
 * Builds one text line per web-view lifecycle, messaging, injection or error event and hands it to
 * QuantumLog.reportInfoEvent. Every line starts with "wv", then the stored view name, then the
 * event text. Methods that take a detail argument first pass a fixed event prefix plus that detail
 * to a helper, then place the helper's result after the name.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.material.j0_2;
import com.braze.jetpackcompose.contentcards.g_2;
import kotlin.collections.unsigned.a_2;

public final class WebViewLogger {
  /**
   * Set once in the constructor and shared by every message, so all events from one instance carry
   * the same label.
   */
  private final String webViewName;

  public  final void logDestroyed() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " destroyed");
  }

  public  final void logWvmException() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " wvm exception");
  }

  public  final void logJsiException() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " jsi exception");
  }

  public  final void logChildReady() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " received child-ready");
  }

  public  final void logNewPageSent() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " sent new-page");
  }
  public  final void logStopSent() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " sent stop");
  }

  public  final void logConnectReceived(String detail) {
    // The helper's result becomes the text after "wv <name> ".
    String message = g_2.t("received connect ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }

  public  final void logChildFrameReceived(String detail) {
    String message = g_2.t("received child-frame ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }

  public  final void logTagInject() {
    QuantumLog.reportInfoEvent("wv " + webViewName + " tag_inject");
  }

  public  final void logStartFailed(String detail) {
    String message = g_2.t("start_failed ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logTagInjectFailed(String detail) {
    String message = g_2.t("tag_inject_failed ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logNplInjectFailed(String detail) {
    String message = g_2.t("npl_inject_failed ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logCommsError(String detail) {
    String message = g_2.t("comms error ", detail);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logCspError(String first, String second) {
    // Both arguments go to the helper with the "csp error " prefix and a single-space separator
    // between them.
    String message = j0_2.o("csp error ", first, " ", second);
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logSetContextSent(String first, String second, boolean flag, String third) {
    // The flag and third value are appended to what a_2.n returns, and the whole is turned into a
    // string.
    String message = a_2.n("sent set-context ", first, " ", second, " ").append(flag).append(" ").append(third).toString();
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }
  public  final void logDetected(boolean detected) {
    // Boolean concatenation gives "true" or "false", so a view named "main" logs "wv main detected
    // true".
    String message = "detected " + detected;
    QuantumLog.reportInfoEvent("wv " + webViewName + " " + message);
  }

  /**
   * A null name is not rejected; Java string concatenation then logs it as "null", for example "wv
   * null destroyed".
   */
  public WebViewLogger(String webViewName) {
    this.webViewName = webViewName;
  }
}
