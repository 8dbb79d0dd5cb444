/*
 * Holds display and colour values in protected fields that subclasses fill in. Outside callers
 * read them through final getters, and only colorMode has a public setter. toString gives a short
 * summary of some of them.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.Arrays;

import javax.annotation.Nullable;

public class RenderInfo {
  protected int colorMode;
  protected int brightness;
  protected int bandwidth;
  /**
   * sampleCount starts at 0 and brightnessLevels at null. glColorCounts has no initializer, so it
   * is null until a subclass sets it.
   */
  protected int sampleCount = 0;
  protected Float[] brightnessLevels = null;
  protected boolean wideGamut;
  protected int[] glColorCounts;

  protected int hue;
  protected int intensity;

  public final void setColorMode(int newBit) {
    colorMode = newBit;
  }


  /**
   * May return null, since the array is never assigned here.
   */
  @Nullable public int[] getGlColorCounts() {
    return glColorCounts;
  }

  public final int getColorMode() {
    return this.colorMode;
  }

  public final int getBandwidth() {
    return bandwidth;
  }

  public final int getSampleCount() {
    return sampleCount;
  }

  public final int getBrightness() {
    return brightness;
  }

  @Nullable public final Float[] getBrightnessLevels() {
    return brightnessLevels;
  }

  public final boolean isWideGamut() {
    return wideGamut;
  }

  public final int getHue() {
    return hue;
  }

  public final int getIntensity() {
    return intensity;
  }

  @NonNull
  @Override public String toString() {
    // hue, intensity, sampleCount and wideGamut are not printed. Null arrays print as "null"
    // through Arrays.toString.
    return "c=" + ViewUtils.colorToString(this.colorMode) + " br=" + brightness + " brii=" + Arrays.toString(brightnessLevels) + " bw" + bandwidth + " gC=" + Arrays.toString(glColorCounts);
  }
}
