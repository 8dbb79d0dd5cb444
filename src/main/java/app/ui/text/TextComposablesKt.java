/*
 * Clickable text composables that pass a label, an onClick callback and styling values down to
 * l_2.l or x9_2.b. TextButton and SubtitleText forward to StyledText, and ClickableText, LabelText
 * and IconText forward to ModifiedStyledText, which both call l_2.l with a content lambda.
 * TextFieldWithLabel instead calls x9_2.b with a clickable, padded modifier. Each method builds a
 * dirty word from its changed bits, skips the body when every tracked group passes the skip test,
 * and otherwise fills defaults before emitting. It then stores a restart lambda that receives the
 * resolved values together with the caller's original changed and defaults words.
 */
package app.ui.text;

import androidx.compose.foundation.layout.q_2;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.material.l_2;
import androidx.compose.material.x9_2;
import androidx.compose.material.z0_2;
import androidx.compose.runtime.b3_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import androidx.compose.ui.Alignment;
import com.telneto.bread.common.extensions.ModifierExtensionsKt;
import lambdas.ComposableLambdaFactory;
import push.TextUnits;
import app.text.style.LocaleListHolder;
import k2.o1_2;
import app.theme.TextStyles;
import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

import kotlin.jvm.functions.Function0;

/**
 * Clickable text composables. Each one tracks Compose's "changed" bits (three per parameter)
 * and "defaults" bits (one per defaulted parameter) to decide whether it can skip recomposition.
 */
public abstract class TextComposablesKt {

    /**
     * Argument groups run as follows: text bits 1-3, color 4-6, style 7-9, onClick 10-12, fontSize
     * 13-15, modifier 16-18, fontWeight 19-21, fontFamily 22-24, letterSpacing 25-27 and
     * lineHeight 28-30. Defaults bits 5 to 9 mark modifier through lineHeight as omitted.
     */
    public static final void StyledText(String text, long color, LocaleListHolder style, Function0 onClick,
            long fontSize, androidx.compose.ui.w_2 modifier, w_2 fontWeight, k0_2 fontFamily, long letterSpacing,
            long lineHeight, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(-1557335322);
        int dirty;
        // A group is probed only when the caller left its three bits at 0, so a caller that
        // already knows the state saves the probe. The probe writes 2, which lets the skip test
        // below pass, or 4, which blocks it.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.k(color) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.V(style) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.m(onClick) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.k(fontSize) ? 16384 : 8192;
        }
        // A defaulted parameter gets group value 6 (0x30000 for modifier). That value passes the
        // skip test, because the real value is chosen further down, not by the caller.
        int modifierDefault = defaults & 0x20;
        androidx.compose.ui.w_2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            resolvedModifier = modifier;
        } else if ((0x70000 & changed) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.V(modifier) ? 131072 : 65536;
        } else {
            resolvedModifier = modifier;
        }
        int fontWeightDefault = defaults & 0x40;
        w_2 resolvedFontWeight;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
            resolvedFontWeight = fontWeight;
        } else if ((0x380000 & changed) == 0) {
            resolvedFontWeight = fontWeight;
            dirty |= restartComposer.V(fontWeight) ? 1048576 : 524288;
        } else {
            resolvedFontWeight = fontWeight;
        }
        int fontFamilyDefault = defaults & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.V(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaults & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.k(letterSpacing) ? 67108864 : 33554432;
        }
        int lineHeightDefault = defaults & 0x200;
        int allDirty;
        if (lineHeightDefault != 0) {
            allDirty = dirty | 0x30000000;
        } else {
            // lineHeight occupies bits 28-30, so 268435456 (0x10000000) is group value 2 and
            // 536870912 is group value 4.
            allDirty = (changed & 0x70000000) == 0
                    ? dirty | (restartComposer.k(lineHeight) ? 536870912 : 268435456)
                    : dirty;
        }
        k0_2 resolvedFontFamily;
        // The mask keeps bits 0 and 2 of each three-bit group across ten groups, and 0x12492492
        // expects 1 and 0 there. The group values 2 and 6 therefore pass and 4 fails. Example: if
        // only fontSize reads 4, then (4<<12)&(0b101<<13) is 0, not 1<<13, and the body runs.
        if ((allDirty & 0x5b6db6db) == 306783378 && restartComposer.w()) {
            restartComposer.D();
            resolvedFontFamily = fontFamily;
        } else {
            // Defaults are substituted only on this branch. The skip branch keeps the raw
            // arguments and hands them to the restart lambda.
            if (modifierDefault != 0) {
                resolvedModifier = androidx.compose.ui.w_2.H0;
            }
            if (fontWeightDefault != 0) {
                resolvedFontWeight = AppTypography.sequelSansFamily;
            }
            if (fontFamilyDefault != 0) {
                k0_2.b.getClass();
                resolvedFontFamily = k0_2.n;
            } else {
                resolvedFontFamily = fontFamily;
            }
            if (letterSpacingDefault != 0) {
                letterSpacing = TextUnits.sp(0);
            }
            if (lineHeightDefault != 0) {
                lineHeight = TextUnits.sp(18);
            }
            // onClick's bits 10-12 shifted right by 9 land in bits 1-3, the group of l_2.l's first
            // argument, which is onClick. 0x30000000 marks group 9 as value 6.
            l_2.l(onClick, null, null,
                    ComposableLambdaFactory.create(-141276509,
                            new TextButtonLambda(text, (Modifier) resolvedModifier, color, fontSize, resolvedFontFamily,
                                    resolvedFontWeight, letterSpacing, style, lineHeight),
                            restartComposer),
                    restartComposer, allDirty >> 9 & 0xe | 0x30000000, 510);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            // The restart lambda gets the caller's changed and defaults words, not allDirty, so a
            // rerun recomputes its dirty bits from scratch.
            scope.d = new OutlinedTextLambda(text, color, style, onClick, fontSize, (Modifier) resolvedModifier,
                    resolvedFontWeight, resolvedFontFamily, letterSpacing, lineHeight, changed, defaults);
        }
    }

    /**
     * Argument groups run as follows: modifier bits 1-3, text 4-6, color 7-9, style 10-12, onClick
     * 13-15, fontSize 16-18, fontWeight 19-21, contentPadding 22-24, fontFamily 25-27 and
     * textStyle 28-30. Defaults bits 3, 5, 6 and 7 cover style, fontSize, fontWeight and
     * contentPadding; fontFamily and textStyle have no default bit.
     */
    public static final void ModifiedStyledText(androidx.compose.ui.w_2 modifier, String text, long color,
            LocaleListHolder style, Function0 onClick, long fontSize, w_2 fontWeight, w1_2 contentPadding,
            k0_2 fontFamily, o1_2 textStyle, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(-1627498685);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.V(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.V(text) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.k(color) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        LocaleListHolder resolvedStyle;
        if (styleDefault != 0) {
            dirty |= 0xc00;
            resolvedStyle = style;
        } else if ((changed & 0x1c00) == 0) {
            resolvedStyle = style;
            dirty |= restartComposer.V(style) ? 2048 : 1024;
        } else {
            resolvedStyle = style;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.m(onClick) ? 16384 : 8192;
        }
        int fontSizeDefault = defaults & 0x20;
        if (fontSizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= restartComposer.k(fontSize) ? 131072 : 65536;
        }
        int fontWeightDefault = defaults & 0x40;
        w_2 resolvedFontWeight;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
            resolvedFontWeight = fontWeight;
        } else if ((0x380000 & changed) == 0) {
            resolvedFontWeight = fontWeight;
            dirty |= restartComposer.V(fontWeight) ? 1048576 : 524288;
        } else {
            resolvedFontWeight = fontWeight;
        }
        if ((changed & 0x1c00000) == 0) {
            // A defaulted contentPadding is not probed and gets 4194304, which is group value 2 at
            // bits 22-24.
            dirty |= (defaults & 0x80) == 0 && restartComposer.V(contentPadding) ? 8388608 : 4194304;
        }
        // textStyle's group is forced to 6 (0x30000000) without a probe, because the body below
        // replaces it with a freshly built o1_2 on the non-restore path.
        int allDirty = ((changed & 0xe000000) == 0
                ? dirty | (restartComposer.V(fontFamily) ? 67108864 : 33554432)
                : dirty) | 0x30000000;
        o1_2 resolvedTextStyle;
        w1_2 resolvedContentPadding;
        // This uses the same ten-group mask and expected value as StyledText, so every tracked
        // group must read 2 or 6 for the body to be skipped.
        if ((allDirty & 0x5b6db6db) == 306783378 && restartComposer.w()) {
            restartComposer.D();
            resolvedTextStyle = textStyle;
            resolvedContentPadding = contentPadding;
        } else {
            restartComposer.s();
            // When bit 0 of changed is set and restartComposer.J() is false, the passed values are
            // kept and no defaults are substituted. A defaulted contentPadding still has its group
            // cleared.
            if ((changed & 1) != 0 && !restartComposer.J()) {
                restartComposer.D();
                resolvedContentPadding = contentPadding;
                resolvedTextStyle = textStyle;
                // 0xfe3fffff clears bits 22-24, contentPadding's group. Cleared bits forwarded to
                // l_2.l read 0, which by the rule above means "not known".
                allDirty = (defaults & 0x80) != 0 ? allDirty & 0xfe3fffff : allDirty;
            } else {
                if (styleDefault != 0) {
                    LocaleListHolder.Companion.getClass();
                    resolvedStyle = LocaleListHolder.defaultLocales;
                }
                // An omitted fontSize becomes 15 sp.
                fontSize = fontSizeDefault != 0 ? TextUnits.sp(15) : fontSize;
                if (fontWeightDefault != 0) {
                    resolvedFontWeight = AppTypography.sequelSansFamily;
                }
                if ((defaults & 0x80) != 0) {
                    z0_2.a.getClass();
                    resolvedContentPadding = z0_2.f;
                    allDirty &= 0xfe3fffff;
                } else {
                    resolvedContentPadding = contentPadding;
                }
                // On this path the textStyle argument is ignored, and a new o1_2 is built on every
                // pass that is not skipped.
                resolvedTextStyle = new o1_2(0L, 0L, null, null, null, null, 0L, 0L, null, null, 0, 0, 0L,
                        null, null, 16777215);
            }
            restartComposer.U();
            // onClick's bits 13-15 shifted right by 12 land in bits 1-3. contentPadding's bits
            // 22-24 shifted left by 3 land in bits 25-27; those bits are zero when the default
            // padding was used.
            l_2.l(onClick, null, resolvedContentPadding,
                    ComposableLambdaFactory.create(373435712,
                            new TextButtonStyleLambda(text, (Modifier) modifier, color, fontSize, fontFamily,
                                    resolvedFontWeight, resolvedStyle, resolvedTextStyle),
                            restartComposer),
                    restartComposer, allDirty >> 12 & 0xe | 0x30000000 | allDirty << 3 & 0xe000000, 254);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new TextFieldLambda((Modifier) modifier, text, color, resolvedStyle, onClick, fontSize,
                    resolvedFontWeight, resolvedContentPadding, fontFamily, resolvedTextStyle, changed, defaults);
        }
    }

    /**
     * Argument groups run as follows: modifier bits 1-3, text 4-6, fontSize 7-9, onClick 10-12,
     * contentPadding 13-15, fontFamily 16-18, style 19-21 and color 22-24. Defaults bits 0, 4 and
     * 6 cover modifier, contentPadding and style.
     */
    public static final void ClickableText(androidx.compose.ui.w_2 modifier, String text, long fontSize,
            Function0 onClick, w1_2 contentPadding, k0_2 fontFamily, LocaleListHolder style, long color,
            Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(1043941646);
        int modifierDefault = defaults & 1;
        int modifierDirty;
        androidx.compose.ui.w_2 resolvedModifier;
        if (modifierDefault != 0) {
            modifierDirty = changed | 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            modifierDirty = changed | (restartComposer.V(modifier) ? 4 : 2);
        }
        // text and onClick are probed whatever the caller set. fontSize is forced to 6 (0x180)
        // because the body replaces it with 15 sp.
        int dirty = modifierDirty | (restartComposer.V(text) ? 32 : 16) | 0x180
                | (restartComposer.m(onClick) ? 2048 : 1024);
        w1_2 resolvedContentPadding;
        if ((changed & 0xe000) == 0) {
            int paddingBits;
            // A defaulted contentPadding skips the probe and counts as unchanged (8192, group
            // value 2).
            if ((defaults & 0x10) == 0) {
                resolvedContentPadding = contentPadding;
                if (restartComposer.V(contentPadding)) {
                    paddingBits = 16384;
                } else {
                    paddingBits = 8192;
                }
            } else {
                resolvedContentPadding = contentPadding;
                paddingBits = 8192;
            }
            dirty |= paddingBits;
        } else {
            resolvedContentPadding = contentPadding;
        }
        // fontFamily is forced to 6 (0x30000) because the body replaces it with k0_2.n. A
        // defaulted style adds 0x180000, giving 0x1b0000.
        int styleDirty = dirty | 0x30000;
        int styleDefault = defaults & 0x40;
        LocaleListHolder resolvedStyle;
        if (styleDefault != 0) {
            styleDirty = 0x1b0000 | dirty;
            resolvedStyle = style;
        } else if ((changed & 0x380000) == 0) {
            resolvedStyle = style;
            styleDirty |= restartComposer.V(style) ? 1048576 : 524288;
        } else {
            resolvedStyle = style;
        }
        // color is forced to 6 (0xc00000) because the body replaces it with
        // ColorParser.clickableTextColor.
        int allDirty = styleDirty | 0xc00000;
        k0_2 resolvedFontFamily;
        // The skip test covers eight groups, up to bit 24, and expects 0x492492.
        if ((0x16db6db & allDirty) == 4793490 && restartComposer.w()) {
            restartComposer.D();
            resolvedFontFamily = fontFamily;
        } else {
            restartComposer.s();
            if ((changed & 1) != 0 && !restartComposer.J()) {
                restartComposer.D();
                resolvedFontFamily = fontFamily;
                // ~0xe000 clears contentPadding's group (bits 13-15). The forwarded padding bits
                // then read 0 whenever the default padding is in play.
                allDirty = (defaults & 0x10) != 0 ? allDirty & ~0xe000 : allDirty;
            } else {
                resolvedModifier = modifierDefault != 0 ? androidx.compose.ui.w_2.H0 : resolvedModifier;
                // On this branch the fontSize, fontFamily and color arguments are overwritten
                // whatever the caller passed, which matches the static marks set above.
                fontSize = TextUnits.sp(15);
                if ((defaults & 0x10) != 0) {
                    z0_2.a.getClass();
                    resolvedContentPadding = z0_2.f;
                    allDirty &= ~0xe000;
                }
                k0_2.b.getClass();
                resolvedFontFamily = k0_2.n;
                if (styleDefault != 0) {
                    LocaleListHolder.Companion.getClass();
                    resolvedStyle = LocaleListHolder.defaultLocales;
                }
                color = ColorParser.clickableTextColor;
            }
            restartComposer.U();
            // Groups are repacked into ModifiedStyledText's order. modifier and text stay at bits
            // 1-6, style moves from 19-21 to 10-12 (>>9), onClick moves from 10-12 to 13-15 (<<3),
            // and padding moves from 13-15 to 22-24 (<<9). color, fontSize and fontFamily are sent
            // as 6. 576 is bits 6 and 9, so fontWeight and textStyle take their defaults.
            ModifiedStyledText(resolvedModifier, text, color, resolvedStyle, onClick, fontSize, null,
                    resolvedContentPadding, resolvedFontFamily, null, restartComposer,
                    allDirty << 9 & 0x1c00000
                            | (0xe000 & allDirty << 3 | (allDirty & 0x7e | 0x180 | allDirty >> 9 & 0x1c00) | 0x30000)
                            | 0x6000000,
                    576);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new ClickableTextLambda((Modifier) resolvedModifier, text, fontSize, onClick, resolvedContentPadding,
                    resolvedFontFamily, resolvedStyle, color, changed, defaults);
        }
    }

    /**
     * Argument groups run as follows: text bits 1-3, color 4-6 (forced to 6), onClick 7-9 and
     * style 10-12 (forced to 6). The four-group skip test needs (dirty & 0x16db) == 0x492.
     */
    public static final void TextButton(String text, long color, Function0 onClick, LocaleListHolder style,
            Composer composer, int changed) {
        Composer restartComposer = composer.t(-1268339116);
        int dirty = changed | (restartComposer.V(text) ? 4 : 2) | 0x30 | (restartComposer.m(onClick) ? 256 : 128)
                | 0xc00;
        LocaleListHolder style2;
        if ((dirty & 0x16db) == 1170 && restartComposer.w()) {
            restartComposer.D();
            style2 = style;
        } else {
            // The color variable is reused to hold 15 sp, which StyledText receives as fontSize.
            // The text colour comes from ColorParser.clickableTextColor, and style is set to
            // defaultLocales.
            color = TextUnits.sp(15);
            LocaleListHolder.Companion.getClass();
            style2 = LocaleListHolder.defaultLocales;
            // text stays at bits 1-3. 0x1b0 marks color (0x30) and style (0x180) as 6. onClick
            // moves from 7-9 to 10-12 (<<3), and 0x6000 marks fontSize as 6. 992 is 0x3e0, bits
            // 5-9, so modifier, fontWeight, fontFamily, letterSpacing and lineHeight all take
            // StyledText's defaults.
            StyledText(text, ColorParser.clickableTextColor, style2, onClick, color, null, null, null, 0L, 0L,
                    restartComposer, dirty << 3 & 0x1c00 | (dirty & 0xe | 0x1b0) | 0x6000, 992);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new SimpleTextLambda(text, color, onClick, style2, changed);
        }
    }

    /**
     * Argument groups run as follows: text bits 1-3, color 4-6, contentColor 7-9, onClick 10-12,
     * style 13-15, fontFamily 16-18 and modifier 19-21. Defaults bits 1 and 4 cover color and
     * style.
     */
    public static final void SubtitleText(String text, long color, long contentColor, Function0 onClick,
            LocaleListHolder style, k0_2 fontFamily, androidx.compose.ui.w_2 modifier, Composer composer, int changed,
            int defaults) {
        Composer restartComposer = composer.t(381248030);
        int textDirty = changed | (restartComposer.V(text) ? 4 : 2);
        int colorDefault = defaults & 2;
        int colorDirty;
        if (colorDefault != 0) {
            colorDirty = textDirty | 0x30;
        } else {
            colorDirty = textDirty | (restartComposer.k(color) ? 32 : 16);
        }
        int dirty = colorDirty | (restartComposer.m(onClick) ? 2048 : 1024);
        int styleDefault = defaults & 0x10;
        LocaleListHolder localeListHolder;
        if (styleDefault != 0) {
            dirty |= 0x6000;
            localeListHolder = style;
        } else if ((changed & 0xe000) == 0) {
            localeListHolder = style;
            dirty |= restartComposer.V(style) ? 16384 : 8192;
        } else {
            localeListHolder = style;
        }
        int allDirty = dirty | (restartComposer.V(modifier) ? 1048576 : 524288);
        // contentColor (bits 7-9) and fontFamily (bits 16-18) are never probed. Skipping therefore
        // needs the caller to have marked them 2 or 6 in changed; a caller that leaves them at 0
        // always reruns the body.
        if ((0x2db6db & allDirty) == 599186 && restartComposer.w()) {
            restartComposer.D();
        } else {
            if (colorDefault != 0) {
                // An omitted color becomes ColorParser.smallFontSize.
                color = ColorParser.smallFontSize;
            }
            if (styleDefault != 0) {
                LocaleListHolder.Companion.getClass();
                localeListHolder = LocaleListHolder.defaultLocales;
            }
            w_2 w_2Var = AppTypography.sequelSansFamily;
            long jE = TextUnits.sp(21);
            // contentColor is passed in StyledText's fontSize position. fontWeight, letterSpacing
            // (-0.2 sp) and lineHeight (21 sp) are fixed here.
            StyledText(text, color, localeListHolder, onClick, contentColor, modifier, w_2Var, fontFamily,
                    TextUnits.fractionalSp(-0.2), jE, restartComposer,
                    allDirty >> 3 & 0x70000
                            | (allDirty & 0xe | 0x30180000 | allDirty & 0x70 | allDirty >> 6 & 0x380
                                    | allDirty & 0x1c00 | 0x6000)
                            | 0xc00000,
                    0);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new SubtitleTextLambda(text, color, contentColor, onClick, localeListHolder, fontFamily,
                    modifier, changed, defaults);
        }
    }

    /**
     * There is no defaults word. modifier (6) and fontWeight, fontSize and fontFamily (0x36c00,
     * groups 3-5) are forced to 6 because the body replaces all four, leaving text and onClick as
     * the only probed groups.
     */
    public static final void LabelText(Modifier.Companion modifier, String text, Function0 onClick,
            w_2 fontWeight, long fontSize, k0_2 fontFamily, Composer composer, int changed) {
        Composer restartComposer = composer.t(1038181807);
        int dirty = changed | 6 | (restartComposer.V(text) ? 32 : 16) | (restartComposer.m(onClick) ? 256 : 128)
                | 0x36c00;
        Modifier.Companion resolvedModifier;
        w_2 resolvedFontWeight;
        k0_2 resolvedFontFamily;
        // The six-group mask 0x5b6db expects 0x12492.
        if ((0x5b6db & dirty) == 74898 && restartComposer.w()) {
            restartComposer.D();
            resolvedModifier = modifier;
            resolvedFontWeight = fontWeight;
            resolvedFontFamily = fontFamily;
        } else {
            resolvedModifier = androidx.compose.ui.w_2.H0;
            resolvedFontWeight = AppTypography.sequelSansFamily;
            fontSize = ColorParser.largeFontSize;
            k0_2.b.getClass();
            resolvedFontFamily = k0_2.n;
            // fontSize holds ColorParser.largeFontSize and is passed in ModifiedStyledText's color
            // position. That method's fontSize gets 0L with its default bit set, so its 15 sp
            // default applies. 680 is 0x2a8, bits 3, 5, 7 and 9, which defaults style, fontSize,
            // contentPadding and textStyle.
            ModifiedStyledText(resolvedModifier, text, fontSize, null, onClick, 0L, resolvedFontWeight, null,
                    resolvedFontFamily, null, restartComposer,
                    dirty << 6 & 0xe000 | (dirty & 0x7e | 0x180) | 0x6180000, 680);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new IconButtonLambda(resolvedModifier, text, onClick, resolvedFontWeight, fontSize,
                    resolvedFontFamily, changed);
        }
    }

    /**
     * Argument groups run as follows: text bits 1-3, textStyle 4-6, fontSize 7-9, style 10-12,
     * onClick 13-15, fontFamily 16-18, fontWeight 19-21 and colorA 22-24. colorB and letterSpacing
     * have no group.
     */
    public static final void TextFieldWithLabel(String text, o1_2 textStyle, long fontSize,
            LocaleListHolder style, Function0 onClick, k0_2 fontFamily, w_2 fontWeight, long colorA, long colorB,
            long letterSpacing, androidx.compose.ui.w_2 modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(2141813547);
        int textDirty = (restartComposer.V(text) ? 4 : 2) | changed;
        int textStyleDefault = defaults & 2;
        int paramDirty;
        o1_2 style2;
        if (textStyleDefault != 0) {
            paramDirty = textDirty | 0x30;
            style2 = textStyle;
        } else {
            style2 = textStyle;
            paramDirty = textDirty | (restartComposer.V(textStyle) ? 32 : 16);
        }
        int fontSizeDefault = defaults & 4;
        if (fontSizeDefault != 0) {
            paramDirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            paramDirty |= restartComposer.k(fontSize) ? 256 : 128;
        }
        int styleDefault = defaults & 8;
        LocaleListHolder style3;
        if (styleDefault != 0) {
            paramDirty |= 0xc00;
            style3 = style;
        } else if ((changed & 0x1c00) == 0) {
            style3 = style;
            paramDirty |= restartComposer.V(style) ? 2048 : 1024;
        } else {
            style3 = style;
        }
        int clickDirty = paramDirty | (restartComposer.m(onClick) ? 16384 : 8192);
        int fontFamilyDefault = defaults & 0x20;
        if (fontFamilyDefault != 0) {
            clickDirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            clickDirty |= restartComposer.V(fontFamily) ? 131072 : 65536;
        }
        int fontWeightDefault = defaults & 0x40;
        int dirty;
        w_2 fontWeight2;
        if (fontWeightDefault != 0) {
            dirty = clickDirty | 0x180000;
            fontWeight2 = fontWeight;
        } else {
            fontWeight2 = fontWeight;
            dirty = clickDirty | (restartComposer.V(fontWeight) ? 1048576 : 524288);
        }
        int colorADefault = 0x80 & defaults;
        if (colorADefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.k(colorA) ? 8388608 : 4194304;
        }
        // modifier is the eleventh argument. Its group would need bits 31-33, which do not fit in
        // an int, so its state lives in a separate word, modifierDirty, at bits 1-3.
        int modifierDefault = 0x400 & defaults;
        int modifierDirty;
        if (modifierDefault != 0) {
            modifierDirty = 6;
        } else if (restartComposer.V(modifier)) {
            modifierDirty = 4;
        } else {
            modifierDirty = 2;
        }
        k0_2 fontFamily2;
        androidx.compose.ui.w_2 modifier2;
        // Both words must pass: the first through the eight-group mask, and modifierDirty through
        // (x & 0xb) == 2. That second test accepts the values 2 and 6.
        if ((dirty & 0x16db6db) == 4793490 && (modifierDirty & 0xb) == 2 && restartComposer.w()) {
            restartComposer.D();
            fontFamily2 = fontFamily;
            modifier2 = modifier;
        } else {
            if (textStyleDefault != 0) {
                TextStyles.INSTANCE.getClass();
                style2 = TextStyles.codeLarge;
            }
            fontSize = fontSizeDefault != 0 ? ColorParser.smallFontSize : fontSize;
            if (styleDefault != 0) {
                LocaleListHolder.Companion.getClass();
                style3 = LocaleListHolder.defaultLocales;
            }
            if (fontFamilyDefault != 0) {
                k0_2.b.getClass();
                fontFamily2 = k0_2.n;
            } else {
                fontFamily2 = fontFamily;
            }
            if (fontWeightDefault != 0) {
                fontWeight2 = AppTypography.sequelSansFamily;
            }
            if (colorADefault != 0) {
                // An omitted colorA becomes 13 sp. colorB is set to 21 sp on every pass that is
                // not skipped.
                colorA = TextUnits.sp(13);
            }
            colorB = TextUnits.sp(21);
            letterSpacing = (defaults & 0x200) != 0 ? TextUnits.sp(0) : letterSpacing;
            modifier2 = modifierDefault != 0 ? androidx.compose.ui.w_2.H0 : modifier;
            long jE = TextUnits.sp(18);
            long jE2 = TextUnits.sp(0);
            // Remembers the click wrapper; it is recreated only when onClick changes.
            restartComposer.W(-358754949);
            // 16384 is group value 4 at bits 13-15, onClick's group. Any other state reuses the
            // cached wrapper unless the slot is still empty.
            boolean onClickChanged = (0xe000 & dirty) == 16384;
            Object cachedClick = restartComposer.g();
            if (onClickChanged || cachedClick == o_2.b) {
                cachedClick = new CallbackInvoker(0, onClick);
                restartComposer.O(cachedClick);
            }
            Function0 function0 = (Function0) cachedClick;
            restartComposer.N();
            // Only modifier's own bits (modifierDirty & 0xe) are forwarded, so the clickable
            // wrapper sees whether the modifier changed.
            androidx.compose.ui.w_2 clickableModifier = ModifierExtensionsKt.clickableWithInteraction((Modifier) modifier2,
                    false, function0, restartComposer, modifierDirty & 0xe, 3);
            Alignment alignment = Alignment.Companion.getTopStart();
            androidx.compose.ui.w_2 paddedModifier = q_2.t(clickableModifier, 0, AppDimens.horizontalPadding);
            int shifted = dirty << 15;
            x9_2.b(text, paddedModifier, fontSize, colorA, null, fontFamily2, fontWeight2, jE2, style3, null, jE, 0,
                    false, 0, 0, null, style2, restartComposer,
                    dirty & 0xe | 0xc00000 | dirty & 0x380 | dirty >> 12 & 0x1c00 | dirty & 0x70000
                            | dirty & 0x380000 | shifted & 0xe000000,
                    shifted & 0x380000 | 6, 64016);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new LabeledTextLambda(text, style2, fontSize, style3, onClick, fontFamily2, fontWeight2, colorA,
                    colorB, letterSpacing, (Modifier) modifier2, changed, defaults);
        }
    }

    /**
     * Argument groups run as follows: text bits 1-3, onClick 4-6, modifier 7-9, fontFamily 10-12
     * (forced to 6) and color 13-15. Defaults bits 2 and 4 cover modifier and color. The
     * five-group skip test needs (allDirty & 0xb6db) == 0x2492.
     */
    public static final void IconText(String text, Function0 onClick, androidx.compose.ui.w_2 modifier,
            k0_2 fontFamily, long color, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.t(-1597073326);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.m(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.w_2 modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x380) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.V(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int allDirty = dirty | 0xc00;
        int colorDefault = defaults & 0x10;
        if (colorDefault != 0) {
            // 0x6c00 combines fontFamily's forced 0xc00 with color's default mark 0x6000.
            allDirty = dirty | 0x6c00;
        } else if ((changed & 0xe000) == 0) {
            allDirty |= restartComposer.k(color) ? 16384 : 8192;
        }
        k0_2 fontSynthesisValue;
        if ((0xb6db & allDirty) == 9362 && restartComposer.w()) {
            restartComposer.D();
            fontSynthesisValue = fontFamily;
        } else {
            if (modifierDefault != 0) {
                modifier2 = androidx.compose.ui.w_2.H0;
            }
            k0_2.b.getClass();
            // The fontFamily argument is replaced by k0_2.n on every pass that is not skipped.
            fontSynthesisValue = k0_2.n;
            if (colorDefault != 0) {
                // An omitted color becomes ColorParser.largeFontSize.
                color = ColorParser.largeFontSize;
            }
            LocaleListHolder.Companion.getClass();
            // IconText uses emptyLocales here, where the other callers fall back to
            // defaultLocales.
            LocaleListHolder emptyStyle = LocaleListHolder.emptyLocales;
            int shifted = allDirty >> 6;
            // modifier moves from bits 7-9 to 1-3, text from 1-3 to 4-6, color from 13-15 to 7-9,
            // onClick from 4-6 to 13-15, and fontFamily from 10-12 to 25-27. style (0xc00) is sent
            // as 6. 736 is 0x2e0, bits 5, 6, 7 and 9, which defaults fontSize, fontWeight,
            // contentPadding and textStyle.
            ModifiedStyledText(modifier2, text, color, emptyStyle, onClick, 0L, null, null, fontSynthesisValue, null,
                    restartComposer,
                    shifted & 0x380 | (shifted & 0xe | 0xc00 | allDirty << 3 & 0x70) | allDirty << 9 & 0xe000
                            | allDirty << 15 & 0xe000000,
                    736);
        }
        b3_2 scope = restartComposer.z();
        if (scope != null) {
            scope.d = new ButtonLambda(text, onClick, modifier2, fontSynthesisValue, color, changed, defaults);
        }
    }
}
