package app.theme;

import androidx.compose.ui.text.font.FontWeight;

import k2.o1_2;

import push.b_2;

import app.text.style.LocaleListHolder;

import app.ui.typography.AppTypography;

import app.ui.typography.ColorParser;

/**
 * All fields are final, so each must be assigned exactly once in the static block. INSTANCE is
 * created before that block runs, which is harmless only because the constructor does nothing.
 */
public final class TextStyles {
    public static final TextStyles INSTANCE = new TextStyles();
    public static final o1_2 bodyLarge;
    public static final o1_2 bodyMedium;
    public static final o1_2 bodySmall;
    public static final o1_2 titleLarge;
    public static final o1_2 titleMedium;
    public static final o1_2 titleSmall;
    public static final o1_2 headingLarge;
    public static final o1_2 headingMedium;
    public static final o1_2 labelLarge;
    public static final o1_2 labelMedium;
    public static final o1_2 labelSmall;
    public static final o1_2 captionLarge;
    public static final o1_2 captionMedium;
    public static final o1_2 captionSmall;
    public static final o1_2 overlineLarge;
    public static final o1_2 overlineMedium;
    public static final o1_2 overlineSmall;
    public static final o1_2 overlineXSmall;
    public static final o1_2 displayLarge;
    public static final o1_2 displayMedium;
    public static final o1_2 displaySmall;
    public static final o1_2 displayXSmall;
    public static final o1_2 subtitleLarge;
    public static final o1_2 subtitleMedium;
    public static final o1_2 subtitleSmall;
    public static final o1_2 buttonLarge;
    public static final o1_2 linkLarge;
    public static final o1_2 linkMedium;
    public static final o1_2 linkSmall;
    public static final o1_2 codeLarge;
    public static final o1_2 codeMedium;
    public static final o1_2 codeSmall;
    public static final o1_2 tagLarge;
    public static final o1_2 tagMedium;
    public static final o1_2 tagSmall;
    public static final o1_2 hintLarge;
    public static final o1_2 hintSmall;

    static {
        // The rest of the block uses these aliases. Which FontWeight constant backs each weight is
        // decided only here.
        FontWeight bold = FontWeight.q;
        FontWeight semiBold = FontWeight.j;
        FontWeight medium = FontWeight.o;
        FontWeight regular = FontWeight.n;

        // Every style built here with the constructor and a ColorParser color is independent. The
        // ones built with o1_2.a copy an earlier style, so their base must be assigned on an
        // earlier line. Reading a blank final before it is assigned does not compile.
        bodyLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(40), null, null, AppTypography.championFamily, null, b_2.E(0), 0L, null, null, 0, 0, b_2.E(42), null, null, 16645980);
        bodyMedium = new o1_2(ColorParser.primaryTextColor, b_2.E(22), null, null, AppTypography.championFamily, null, b_2.D(0.5), 0L, null, null, 0, 0, b_2.E(24), null, null, 16645980);
        bodySmall = new o1_2(ColorParser.primaryTextColor, b_2.E(32), bold, null, AppTypography.ringsideFamily, null, b_2.D(-0.1), 0L, null, null, 0, 0, b_2.E(31), null, null, 16645976);
        titleLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(32), null, null, AppTypography.championFamily, null, b_2.E(0), 0L, null, null, 0, 0, b_2.E(34), null, null, 16645980);
        // titleMedium copies titleLarge, and titleSmall copies titleMedium. Reordering these three
        // breaks compilation.
        titleMedium = o1_2.a(titleLarge, ColorParser.primaryTextColor, b_2.E(22), null, null, b_2.D(-0.2), null, 0, b_2.E(24), null, null, 0, 16646012);
        titleSmall = o1_2.a(titleMedium, ColorParser.secondaryTextColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
        headingLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(28), semiBold, null, AppTypography.ringsideFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(28), null, null, 16645976);
        // headingMedium copies headingLarge and passes 0L instead of a color.
        headingMedium = o1_2.a(headingLarge, 0L, b_2.E(22), null, null, 0L, null, 0, b_2.E(24), null, null, 0, 16646141);
        // Built but not kept
        new o1_2(ColorParser.secondaryTextColor, b_2.E(18), bold, null, AppTypography.championFamily, null, b_2.E(1), 0L, null, null, 0, 0, b_2.E(22), null, null, 16645976);
        labelLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(18), medium, null, AppTypography.sequelSansFamily, null, b_2.D(-0.5), 0L, null, null, 0, 0, b_2.E(22), null, null, 16645976);
        labelMedium = new o1_2(0L, b_2.E(24), medium, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646105);
        labelSmall = new o1_2(ColorParser.secondaryTextColor, b_2.E(15), bold, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(19), null, null, 16645976);
        captionLarge = new o1_2(0L, b_2.E(13), bold, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(13), null, null, 16645977);
        captionMedium = o1_2.a(captionLarge, ColorParser.secondaryTextColor, b_2.E(15), null, null, 0L, null, 0, b_2.E(15), null, null, 0, 16646140);
        captionSmall = new o1_2(ColorParser.mutedTextColor, b_2.E(12), medium, null, AppTypography.sequelSansFamily, null, b_2.D(0.5), 0L, null, null, 0, 0, b_2.E(13), null, null, 16645976);
        // overlineLarge, overlineSmall and overlineXSmall all copy captionSmall, not each other.
        // overlineMedium is built from scratch. The names do not follow the chain.
        overlineLarge = o1_2.a(captionSmall, ColorParser.secondaryTextColor, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777210);
        overlineMedium = new o1_2(ColorParser.secondaryTextColor, b_2.E(10), bold, null, AppTypography.championFamily, null, b_2.E(1), 0L, null, null, 0, 0, b_2.E(11), null, null, 16645976);
        overlineSmall = o1_2.a(captionSmall, ColorParser.secondaryTextColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
        overlineXSmall = o1_2.a(captionSmall, 0L, b_2.E(10), null, null, 0L, null, 0, b_2.E(10), null, null, 0, 16646141);
        displayLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(11), regular, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(18), null, null, 16645976);
        // displayMedium and displaySmall both copy displayLarge. displayXSmall copies
        // displaySmall, so it inherits its weight.
        displayMedium = o1_2.a(displayLarge, 0L, 0L, null, null, b_2.D(-0.1), null, 0, 0L, null, null, 0, 16777087);
        displaySmall = o1_2.a(displayLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        displayXSmall = o1_2.a(displaySmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(13), null, null, 0, 16646143);
        // Built but not kept
        o1_2.a(displayLarge, 0L, 0L, medium, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        // subtitleLarge is the root for the subtitle, button and link styles. buttonLarge inherits
        // subtitleSmall's weight, and linkSmall inherits linkLarge's.
        subtitleLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(13), regular, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(21), null, null, 16645976);
        subtitleMedium = o1_2.a(subtitleLarge, 0L, 0L, null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646143);
        subtitleSmall = o1_2.a(subtitleLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        buttonLarge = o1_2.a(subtitleSmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646143);
        linkLarge = o1_2.a(subtitleLarge, 0L, b_2.E(15), null, null, 0L, null, 0, b_2.E(23), null, null, 0, 16646141);
        linkMedium = o1_2.a(linkLarge, 0L, 0L, null, null, 0L, null, 0, b_2.E(20), null, null, 0, 16646143);
        linkSmall = o1_2.a(linkLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        // Built but not kept
        o1_2.a(linkSmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(20), null, null, 0, 16646143);
        // codeLarge is the only style that passes LocaleListHolder.defaultLocales. codeMedium and
        // codeSmall inherit it.
        codeLarge = new o1_2(ColorParser.codeTextColor, b_2.E(13), bold, null, AppTypography.sequelSansFamily, null, b_2.E(0), 0L, LocaleListHolder.defaultLocales, null, 0, 0, b_2.E(21), null, null, 16641880);
        codeMedium = o1_2.a(codeLarge, 0L, b_2.E(11), null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646141);
        codeSmall = o1_2.a(codeLarge, 0L, b_2.E(15), null, null, 0L, null, 0, b_2.E(23), null, null, 0, 16646141);
        // Each tag style copies the code style of the same size and swaps in
        // LocaleListHolder.emptyLocales.
        tagLarge = o1_2.a(codeLarge, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        tagMedium = o1_2.a(codeMedium, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        tagSmall = o1_2.a(codeSmall, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        // Built but not kept
        new o1_2(ColorParser.primaryTextColor, b_2.E(11), medium, null, AppTypography.sequelSansFamily, null, b_2.E(0), 0L, null, null, 0, 0, 0L, null, null, 16777048);
        // hintLarge is the only style that uses starterScriptFamily. It passes 0L where most
        // styles pass b_2.E(...).
        hintLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(22), bold, null, AppTypography.starterScriptFamily, null, b_2.E(0), 0L, null, null, 0, 0, 0L, null, null, 16777048);
        hintSmall = new o1_2(ColorParser.secondaryTextColor, b_2.E(13), null, null, AppTypography.sequelSansFamily, null, b_2.D(-0.41), 0L, null, null, 0, 0, b_2.E(18), null, null, 16645980);
    }

    private TextStyles() {
    }
}
