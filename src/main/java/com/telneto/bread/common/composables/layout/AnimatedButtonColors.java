/*
 * Holds four packed Compose color values for a button, a resting foreground and background plus a
 * pair for the animated state, as an immutable value with field-by-field equality, hashing and a
 * readable string form.
 */
package com.telneto.bread.common.composables.layout;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class AnimatedButtonColors {
    /**
     * Colors are stored as raw longs, so equality below compares them with != and never boxes
     * them.
     */
    public final long foregroundColor;
    public final long backgroundColor;
    public final long animatedForegroundColor;
    public final long animatedBackgroundColor;

    public AnimatedButtonColors(long foregroundColor, long backgroundColor, long animatedForegroundColor,
            long animatedBackgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.animatedForegroundColor = animatedForegroundColor;
        this.animatedBackgroundColor = animatedBackgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatedButtonColors)) {
            return false;
        }
        AnimatedButtonColors animatedButtonColors = (AnimatedButtonColors) obj;
        // Two instances are equal only when all four longs match exactly. Any other type,
        // including null, already failed the instanceof check.
        if (this.foregroundColor != animatedButtonColors.foregroundColor || this.backgroundColor != animatedButtonColors.backgroundColor || this.animatedForegroundColor != animatedButtonColors.animatedForegroundColor || this.animatedBackgroundColor != animatedButtonColors.animatedBackgroundColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order. It starts from the foreground hash times
        // 31, and each nested call receives the running value, 31 and the next field, so swapping
        // two colors generally changes the result.
        int partial = android.support.v4.media.session.a_2.c(android.support.v4.media.session.a_2.c(Long.hashCode(this.foregroundColor) * 31, 31, this.backgroundColor), 31, this.animatedForegroundColor);
        return Long.hashCode(this.animatedBackgroundColor) + partial;
    }

    @Override
    public final String toString() {
        String foreground = Color.h(this.foregroundColor);
        String background = Color.h(this.backgroundColor);
        String animatedForeground = Color.h(this.animatedForegroundColor);
        String animatedBackground = Color.h(this.animatedBackgroundColor);
        // The text lists the four fields in declaration order, in the form
        // AnimatedButtonColors(foregroundColor=..., ..., animatedBackgroundColor=...).
        return kotlin.collections.unsigned.a_2.m(kotlin.collections.unsigned.a_2.n("AnimatedButtonColors(foregroundColor=",
                foreground, ", backgroundColor=", background, ", animatedForegroundColor="), animatedForeground,
                ", animatedBackgroundColor=", animatedBackground, ")");
    }
}
