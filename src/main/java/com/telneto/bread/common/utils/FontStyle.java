package com.telneto.bread.common.utils;

import android.graphics.Typeface;

/**
 * The fonts a text view can ask for in its layout (the font attribute's values, in order), each
 * with its regular and bold typeface from the ones {@link FontManager} loads.
 */
public enum FontStyle {
    SEQUEL_SANS_THIN,
    SEQUEL_SANS_REGULAR,
    SEQUEL_SANS_MEDIUM,
    SEQUEL_SANS_SEMIBOLD,
    SEQUEL_SANS_BOLD,
    RINGSIDE_COMPRESSED_BLACK,
    CHAMPION_REGULAR,
    CHAMPION_MEDIUM,
    CHAMPION_SEMIBOLD,
    CHAMPION_BOLD;

    public Typeface regular;
    public Typeface bold;

    /**
     * The style of the attribute value [index] (Sequel Sans Medium when out of range), its
     * typefaces taken from those FontManager has loaded.
     */
    public static FontStyle lookup(int index) {
        FontStyle[] styles = values();
        FontStyle style = index >= 0 && index < styles.length ? styles[index] : SEQUEL_SANS_MEDIUM;
        switch (style) {
            case SEQUEL_SANS_THIN: style.set(FontManager.sequelSansThin, FontManager.sequelSansRegular); break;
            case SEQUEL_SANS_REGULAR: style.set(FontManager.sequelSansRegular, FontManager.sequelSansBold); break;
            case SEQUEL_SANS_MEDIUM: style.set(FontManager.sequelSansMedium, FontManager.sequelSansBold); break;
            case SEQUEL_SANS_SEMIBOLD: style.set(FontManager.sequelSansSemibold, FontManager.sequelSansBold); break;
            case SEQUEL_SANS_BOLD: style.set(FontManager.sequelSansBold, FontManager.sequelSansBold); break;
            case RINGSIDE_COMPRESSED_BLACK: style.set(FontManager.ringsideCompressedBlack, FontManager.ringsideCompressedBlack); break;
            case CHAMPION_REGULAR: style.set(FontManager.championRegular, FontManager.championBold); break;
            case CHAMPION_MEDIUM: style.set(FontManager.championMedium, FontManager.championBold); break;
            case CHAMPION_SEMIBOLD: style.set(FontManager.championSemibold, FontManager.championBold); break;
            default: style.set(FontManager.championBold, FontManager.championBold); break;
        }
        return style;
    }

    private void set(Typeface regular, Typeface bold) {
        this.regular = regular;
        this.bold = bold;
    }
}
