/*
 * Holds the seventeen colours used to draw a product card, each as a packed Color long. Sixteen
 * come from the main constructor, where a bitmask swaps chosen arguments for ColorParser
 * constants. The last is always taken from ColorParser.animatedCtaBackground, and the no-arg
 * constructor sets every mask bit. equals and hashCode read all seventeen fields as raw longs, and
 * toString prints each through colorString. Every field is a final primitive, so an instance
 * cannot change once built.
 */
package com.telneto.bread.features.menu;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

import app.ui.typography.ColorParser;

public final class ProductCardStyle {
    /**
     * Fields are compared and hashed as raw long bits, not as decoded colours.
     */
    public final long availabilityButtonBackgroundColor;
    public final long availabilityButtonBorderColor;
    public final long availabilityButtonForegroundColor;
    public final long boldedPriceColor;
    public final long caffeineForegroundColor;
    public final long cardBackgroundColor;
    /**
     * The only field with neither a constructor parameter nor a defaults bit.
     */
    public final long primaryCTAAnimatedBackgroundColor;
    public final long primaryCTAAnimatedTextColor;
    public final long primaryCTABackgroundColor;
    public final long primaryCTAForegroundColor;
    public final long primaryCTASelectedBackgroundColor;
    public final long primaryCTASelectedForegroundColor;
    public final long secondaryCTAForegroundColor;
    public final long sodiumForegroundColor;
    public final long strikeThroughPriceColor;
    public final long subtitleColor;
    public final long titleColor;

    /** Every colour at its theme default. */
    public ProductCardStyle() {
        // 0xFFFF is 65535, with all 16 bits from 1 to 32768 set, so each 0L argument is replaced
        // and none reaches a field.
        this(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0xFFFF);
    }

    /**
     * Parameter order differs from field declaration order: primaryCTAAnimatedTextColor follows
     * cardBackgroundColor, and subtitle, title and strike-through price close the list. Example:
     * defaults = 32 | 16384 = 16416 keeps every argument except two. cardBackgroundColor becomes
     * ColorParser.surface and titleColor becomes ColorParser.primaryText.
     */
    public ProductCardStyle(long availabilityButtonBackgroundColor, long availabilityButtonBorderColor, long availabilityButtonForegroundColor, long boldedPriceColor, long caffeineForegroundColor, long cardBackgroundColor, long primaryCTAAnimatedTextColor, long primaryCTABackgroundColor, long primaryCTAForegroundColor, long primaryCTASelectedBackgroundColor, long primaryCTASelectedForegroundColor, long secondaryCTAForegroundColor, long sodiumForegroundColor, long subtitleColor, long titleColor, long strikeThroughPriceColor, int defaults) {
        // Each set bit of defaults replaces the matching argument, in order, with its theme color.
        this.availabilityButtonBackgroundColor = (defaults & 1) != 0 ? ColorParser.surface : availabilityButtonBackgroundColor;
        this.availabilityButtonBorderColor = (defaults & 2) != 0 ? ColorParser.border : availabilityButtonBorderColor;
        this.availabilityButtonForegroundColor = (defaults & 4) != 0 ? ColorParser.secondaryText : availabilityButtonForegroundColor;
        this.boldedPriceColor = (defaults & 8) != 0 ? ColorParser.primaryText : boldedPriceColor;
        this.caffeineForegroundColor = (defaults & 16) != 0 ? ColorParser.primaryText : caffeineForegroundColor;
        this.cardBackgroundColor = (defaults & 32) != 0 ? ColorParser.surface : cardBackgroundColor;
        this.primaryCTAAnimatedTextColor = (defaults & 64) != 0 ? ColorParser.ctaForeground : primaryCTAAnimatedTextColor;
        this.primaryCTABackgroundColor = (defaults & 128) != 0 ? ColorParser.ctaBackground : primaryCTABackgroundColor;
        this.primaryCTAForegroundColor = (defaults & 256) != 0 ? ColorParser.ctaForeground : primaryCTAForegroundColor;
        // The selected background falls back to ctaForeground and the selected foreground to
        // surface, not to the ctaBackground and ctaForeground pair used by the unselected state.
        this.primaryCTASelectedBackgroundColor = (defaults & 512) != 0 ? ColorParser.ctaForeground : primaryCTASelectedBackgroundColor;
        this.primaryCTASelectedForegroundColor = (defaults & 1024) != 0 ? ColorParser.surface : primaryCTASelectedForegroundColor;
        this.secondaryCTAForegroundColor = (defaults & 2048) != 0 ? ColorParser.secondaryCtaForeground : secondaryCTAForegroundColor;
        this.sodiumForegroundColor = (defaults & 4096) != 0 ? ColorParser.primaryText : sodiumForegroundColor;
        this.subtitleColor = (defaults & 8192) != 0 ? ColorParser.secondaryText : subtitleColor;
        this.titleColor = (defaults & 16384) != 0 ? ColorParser.primaryText : titleColor;
        // Only the low 16 bits of defaults are read, so higher bits have no effect; defaults = 0
        // keeps every argument as passed.
        this.strikeThroughPriceColor = (defaults & 32768) != 0 ? ColorParser.secondaryText : strikeThroughPriceColor;
        // Set from ColorParser.animatedCtaBackground on each construction, whatever defaults
        // holds.
        this.primaryCTAAnimatedBackgroundColor = ColorParser.animatedCtaBackground;
    }

    /**
     * Identity returns true at once, while null and other types fail the instanceof test.
     * Otherwise all seventeen fields, primaryCTAAnimatedBackgroundColor included, must match
     * exactly as longs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProductCardStyle)) {
                return false;
            }
            ProductCardStyle productCardStyle = (ProductCardStyle) obj;
            long otherBackground = productCardStyle.availabilityButtonBackgroundColor;
            Color.a_2 companion = Color.a;
            if (this.availabilityButtonBackgroundColor == otherBackground && this.availabilityButtonBorderColor == productCardStyle.availabilityButtonBorderColor && this.availabilityButtonForegroundColor == productCardStyle.availabilityButtonForegroundColor && this.boldedPriceColor == productCardStyle.boldedPriceColor && this.caffeineForegroundColor == productCardStyle.caffeineForegroundColor && this.cardBackgroundColor == productCardStyle.cardBackgroundColor && this.primaryCTAAnimatedTextColor == productCardStyle.primaryCTAAnimatedTextColor && this.primaryCTABackgroundColor == productCardStyle.primaryCTABackgroundColor && this.primaryCTAForegroundColor == productCardStyle.primaryCTAForegroundColor && this.primaryCTASelectedBackgroundColor == productCardStyle.primaryCTASelectedBackgroundColor && this.primaryCTASelectedForegroundColor == productCardStyle.primaryCTASelectedForegroundColor && this.secondaryCTAForegroundColor == productCardStyle.secondaryCTAForegroundColor && this.sodiumForegroundColor == productCardStyle.sodiumForegroundColor && this.subtitleColor == productCardStyle.subtitleColor && this.titleColor == productCardStyle.titleColor && this.strikeThroughPriceColor == productCardStyle.strikeThroughPriceColor && this.primaryCTAAnimatedBackgroundColor == productCardStyle.primaryCTAAnimatedBackgroundColor) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from Long.hashCode(availabilityButtonBackgroundColor) * 31. It then feeds the running
     * value, 31 and each next field, in constructor parameter order, through a_2.c, and finally
     * adds Long.hashCode(primaryCTAAnimatedBackgroundColor). It reads the same seventeen fields
     * that equals compares.
     */
    @Override
    public final int hashCode() {
        Color.a_2 companion = Color.a;
        return Long.hashCode(this.primaryCTAAnimatedBackgroundColor) + android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(Long.hashCode(this.availabilityButtonBackgroundColor) * 31, 31, this.availabilityButtonBorderColor), 31, this.availabilityButtonForegroundColor), 31, this.boldedPriceColor), 31, this.caffeineForegroundColor), 31, this.cardBackgroundColor), 31, this.primaryCTAAnimatedTextColor), 31, this.primaryCTABackgroundColor), 31, this.primaryCTAForegroundColor), 31, this.primaryCTASelectedBackgroundColor), 31, this.primaryCTASelectedForegroundColor), 31, this.secondaryCTAForegroundColor), 31, this.sodiumForegroundColor), 31, this.subtitleColor), 31, this.titleColor), 31, this.strikeThroughPriceColor);
    }

    /** A packed colour as Color's string form (its ARGB in hex). */
    private static String colorString(long color) {
        return String.format("Color(#%08x)", color >>> 32);
    }

    /**
     * Every colour is formatted through colorString first. The label literals below follow
     * constructor parameter order, with primaryCTAAnimatedBackgroundColor last and a closing
     * parenthesis.
     */
    @Override
    public final String toString() {
        String availabilityButtonBackground = colorString(this.availabilityButtonBackgroundColor);
        String availabilityButtonBorder = colorString(this.availabilityButtonBorderColor);
        String availabilityButtonForeground = colorString(this.availabilityButtonForegroundColor);
        String boldedPrice = colorString(this.boldedPriceColor);
        String caffeineForeground = colorString(this.caffeineForegroundColor);
        String cardBackground = colorString(this.cardBackgroundColor);
        String primaryCTAAnimatedText = colorString(this.primaryCTAAnimatedTextColor);
        String primaryCTABackground = colorString(this.primaryCTABackgroundColor);
        String primaryCTAForeground = colorString(this.primaryCTAForegroundColor);
        String primaryCTASelectedBackground = colorString(this.primaryCTASelectedBackgroundColor);
        String primaryCTASelectedForeground = colorString(this.primaryCTASelectedForegroundColor);
        String secondaryCTAForeground = colorString(this.secondaryCTAForegroundColor);
        String sodiumForeground = colorString(this.sodiumForegroundColor);
        String subtitle = colorString(this.subtitleColor);
        String title = colorString(this.titleColor);
        String strikeThroughPrice = colorString(this.strikeThroughPriceColor);
        String primaryCTAAnimatedBackground = colorString(this.primaryCTAAnimatedBackgroundColor);
        StringBuilder builder = kotlin.collections.unsigned.a_2.n("ProductCardStyle(availabilityButtonBackgroundColor=", availabilityButtonBackground, ", availabilityButtonBorderColor=", availabilityButtonBorder, ", availabilityButtonForegroundColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, availabilityButtonForeground, ", boldedPriceColor=", boldedPrice, ", caffeineForegroundColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, caffeineForeground, ", cardBackgroundColor=", cardBackground, ", primaryCTAAnimatedTextColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, primaryCTAAnimatedText, ", primaryCTABackgroundColor=", primaryCTABackground, ", primaryCTAForegroundColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, primaryCTAForeground, ", primaryCTASelectedBackgroundColor=", primaryCTASelectedBackground, ", primaryCTASelectedForegroundColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, primaryCTASelectedForeground, ", secondaryCTAForegroundColor=", secondaryCTAForeground, ", sodiumForegroundColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, sodiumForeground, ", subtitleColor=", subtitle, ", titleColor=");
        com.braze.jetpackcompose.contentcards.g_2.D(builder, title, ", strikeThroughPriceColor=", strikeThroughPrice, ", primaryCTAAnimatedBackgroundColor=");
        return kotlin.collections.unsigned.a_2.i(primaryCTAAnimatedBackground, ")", builder);
    }
}
