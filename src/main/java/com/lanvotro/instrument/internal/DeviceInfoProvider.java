/*
 * Supplies device and app descriptors through abstract getters. Default methods derive cleaned
 * values from them: an app name stripped of disallowed characters, an OS version reduced to digits
 * and dots with a fallback, a model-and-brand description, and a user-agent string assembled from
 * these.
 */
package com.lanvotro.instrument.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public interface DeviceInfoProvider {

  default String validateName(String name) {
    if (ViewUtils.isEmpty(name)) {
      return "App";
    } else if (name.matches("^[a-zA-Z_0-9 \\- \\! \\( \\) \\? \\:]*")) {
      return name;
    }
    return "App";
  }

  default String stripName(String name) {
    if (ViewUtils.isEmpty(name)) {
      return "App";
    }
    // Removes every character outside letters, digits, _, -, ?, ( and ). Example: "My App!"
    // becomes "MyApp". If nothing remains, the result is "App".
    name = name.replaceAll("[^a-zA-Z0-9_\\-\\?\\(\\)]", "");
    if (name.isEmpty()) {
      return "App";
    }

    return name;
  }


  String getAppId();

  void setAppId(String appId);

  String getBrand();

  String getModel();

  String getManufacturer();

  String getOsName();

  String getLocale();

  String getCarrier();

  String getOsVersion();

  String getFallbackVersion();

  String getSdkVersion();

  String getAppName();

  String getDeviceModelName();

  String getDeviceBrandName();

  String getOsVersionName();

  String getDeviceId();

  JSONArray getAppPermissions();

  default String getUnknownValue() { return "unknown";}

  default String getNullableValue() { return null;}

  default String getOptionalValue() { return null;}

  String getLibraryName();

  default String getSafeAppName() {
    // getAppName must return non-null here, because equals is called on it directly.
    String appName = getAppName();
    String strippedName = stripName(appName);
    boolean differenceFound = !appName.equals(strippedName);

    return strippedName;
  }

  default String getSafeOsVersion() {
    String safeVersion = null;
    try {
      safeVersion = getOsVersion();

      // keep only the numeric part when the version does not start with a digit
      if (!ViewUtils.isEmpty(safeVersion) && (!ViewUtils.isNumeric(
          String.valueOf(safeVersion.charAt(0))))) {
        // Applies only when the first character is not a digit. The version is replaced by what
        // ViewUtils.extract returns for the pattern [0-9.]+.
        safeVersion = ViewUtils.extract(safeVersion, "[0-9.]+");
      }
    } catch (Throwable ignored) {
      safeVersion = null;
    }
    // Falls back when getOsVersion threw, or the result is empty or starts with a dot.
    if (ViewUtils.isEmpty(safeVersion) || safeVersion.startsWith(".")) {
      safeVersion = getFallbackVersion();
    }

    return safeVersion;
  }

  default String getDeviceDescription() {
    try {
      List<String> list = new ArrayList<>();
      if (!ViewUtils.isEmpty(getDeviceModelName())) {
        list.add(getDeviceModelName());
      }
      if (!ViewUtils.isEmpty(getDeviceBrandName())) {
        list.add(getDeviceBrandName());
      }
      // Model comes first, then brand, joined by a space, and blank parts are skipped. Example:
      // "Pixel 7" and "google" give "Pixel 7 google". Any exception yields "".
      return TextUtils.join(" ", list);
    } catch (Exception ignored) {
    }
    return "";
  }

  default String getUserAgent() {
    String library = getLibraryName();
    String os = getSafeOsVersion();
    String oName = getOsVersionName();
    String device = getDeviceDescription();
    // Example: library "lib", os "14", oName "U" and device "Pixel" give "lib/14 OS: Android/U
    // Device: Pixel/Android".
    return library + "/" + os + " OS: Android/" + oName + " Device: " + device + "/Android";
  }
}
