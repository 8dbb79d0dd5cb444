/*
 * Loads typefaces from app assets into a shared cache keyed by asset path, and applies a chosen
 * FontStyle to a text view or, recursively, to every text view under a view group. initFonts fills
 * the static typeface fields through the cache, reads a font index from the view's styled
 * attributes, maps it to a FontStyle and applies it. Text whose typeface is bold, italic or both
 * gets the style's bold face; anything else, including text with no typeface, gets the regular
 * face.
 */
package com.telneto.bread.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telneto.bread.common.ThemeAttrs;

import java.util.Hashtable;

import javax.inject.Inject;

public class FontManager {
    /**
     * Shared by all calls and threads; since only successful loads are stored, each font file is
     * read from assets at most once after it first loads.
     */
    public static final Hashtable fontCache = new Hashtable();
    /**
     * These ten fields are reassigned on every initFonts call and hold null for any font whose
     * asset failed to load.
     */
    public static Typeface championBold;
    public static Typeface championMedium;
    public static Typeface championRegular;
    public static Typeface championSemibold;
    public static Typeface ringsideCompressedBlack;
    public static Typeface sequelSansBold;
    public static Typeface sequelSansMedium;
    public static Typeface sequelSansRegular;
    public static Typeface sequelSansSemibold;
    public static Typeface sequelSansThin;

    @Inject
    public FontManager() {
        gm.a_2.a.h(FontManager.class.getSimpleName());
    }

    /**
     * Returns the cached typeface for path, creating and caching it on the first request; a failed
     * load stores nothing and returns null, so the next call tries again.
     */
    public static Typeface loadTypeface(Context context, String path) {
        // The check, load and put all run under the cache lock, so two threads cannot both load
        // the same path.
        synchronized (fontCache) {
            if (!fontCache.containsKey(path)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                    fontCache.put(path, typeface);
                } catch (Exception e) {
                    return null;
                }
            }

            return (Typeface) fontCache.get(path);
        }
    }

    /**
     * Views that are neither a TextView nor a ViewGroup are left untouched.
     */
    public static void applyFontStyle(View view, FontStyle style) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface typeface = textView.getTypeface();
            // A text view with no typeface yet is treated as plain.
            if (typeface == null) {
                textView.setTypeface(style.regular);
            } else if (typeface.isBold() && typeface.isItalic()) {
                textView.setTypeface(style.bold);
            } else if (typeface.isBold()) {
                textView.setTypeface(style.bold);
            } else if (typeface.isItalic()) {
                // Italic-only text also receives the bold face.
                textView.setTypeface(style.bold);
            } else {
                textView.setTypeface(style.regular);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // Recurses into every child, so nested layouts are styled depth-first.
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyFontStyle(vg.getChildAt(i), style);
            }
        }
    }

    /**
     * All ten typefaces are fetched on each call, served from the cache after their first load,
     * before this view is styled from its attributes.
     */
    public static void initFonts(TextView textView, AttributeSet attrs) {
        Context context = textView.getContext();
        sequelSansThin = loadTypeface(context, "font/sequel_sans_thin.ttf");
        sequelSansRegular = loadTypeface(context, "font/sequel_sans_regular.ttf");
        sequelSansMedium = loadTypeface(context, "font/sequel_sans_medium.ttf");
        sequelSansSemibold = loadTypeface(context, "font/sequel_sans_semibold.ttf");
        sequelSansBold = loadTypeface(context, "font/sequel_sans_bold.ttf");
        ringsideCompressedBlack = loadTypeface(context, "font/ringside_compressed_black.otf");
        championRegular = loadTypeface(context, "font/champion_regular.otf");
        championMedium = loadTypeface(context, "font/champion_medium.otf");
        championSemibold = loadTypeface(context, "font/champion_semibold.otf");
        championBold = loadTypeface(context, "font/champion_bold.otf");

        TypedArray ta = textView.getContext().getTheme().obtainStyledAttributes(attrs, ThemeAttrs.scanningAttrs, 0, 0);
        try {
            // Reads index 0 of the attribute array and falls back to the SEQUEL_SANS_MEDIUM
            // ordinal when the attribute is absent; the number is then resolved through
            // FontStyle.lookup.
            int fontIndex = ta.getInt(0, FontStyle.SEQUEL_SANS_MEDIUM.ordinal());
            FontStyle style = FontStyle.lookup(fontIndex);
            applyFontStyle(textView, style);
        } catch (Exception exception) {
            gm.a_2.a.c(exception.getMessage(), new Object[0]);
        } finally {
            // Recycled in finally so the TypedArray is released even when styling throws.
            ta.recycle();
        }
    }
}
