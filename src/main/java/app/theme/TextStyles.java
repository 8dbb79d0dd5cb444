/*
 * Builds a fixed set of o1_2 styles once, when the class is initialised. The static block builds
 * some base styles with the o1_2 constructor and derives the rest with o1_2.a from a base that is
 * already assigned, passing only the values that differ. A second group of fields, initialised
 * after the block, builds each style from scratch, and many of those share identical arguments.
 * copy exposes o1_2.a under named parameters.
 */
package app.theme;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import k2.o1_2;

import push.b_2;

import app.text.style.LocaleListHolder;

import app.ui.typography.AppTypography;

import app.ui.typography.ColorParser;

public final class TextStyles {
    /**
     * Created first, before the static block runs; Companion, assigned after the block, refers to
     * this same instance.
     */
    public static final TextStyles INSTANCE = new TextStyles();
    /**
     * Each field from here to hintSmall is final and assigned exactly once in the static block
     * below.
     */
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
        // Local aliases for four FontWeight constants, used only inside this block; the
        // independent styles further down pass k0_2 constants instead.
        FontWeight bold = FontWeight.q;
        FontWeight semiBold = FontWeight.j;
        FontWeight medium = FontWeight.o;
        FontWeight regular = FontWeight.n;

        // Built directly with the constructor; each style in this block that starts from another
        // style goes through o1_2.a instead.
        bodyLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(40), null, null, AppTypography.championFamily, null, b_2.E(0), 0L, null, null, 0, 0, b_2.E(42), null, null, 16645980);
        bodyMedium = new o1_2(ColorParser.primaryTextColor, b_2.E(22), null, null, AppTypography.championFamily, null, b_2.D(0.5), 0L, null, null, 0, 0, b_2.E(24), null, null, 16645980);
        // Differs from the other body styles by using ringsideFamily and by passing the bold alias
        // where bodyLarge passes null.
        bodySmall = new o1_2(ColorParser.primaryTextColor, b_2.E(32), bold, null, AppTypography.ringsideFamily, null, b_2.D(-0.1), 0L, null, null, 0, 0, b_2.E(31), null, null, 16645976);
        titleLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(32), null, null, AppTypography.championFamily, null, b_2.E(0), 0L, null, null, 0, 0, b_2.E(34), null, null, 16645980);
        // Derived from titleLarge, so titleLarge must be assigned first; the compiler rejects
        // reading a blank static final before its assignment.
        titleMedium = o1_2.a(titleLarge, ColorParser.primaryTextColor, b_2.E(22), null, null, b_2.D(-0.2), null, 0, b_2.E(24), null, null, 0, 16646012);
        // Derived from titleMedium, not titleLarge; apart from the final argument, the only
        // non-zero, non-null value it passes is ColorParser.secondaryTextColor.
        titleSmall = o1_2.a(titleMedium, ColorParser.secondaryTextColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
        headingLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(28), semiBold, null, AppTypography.ringsideFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(28), null, null, 16645976);
        // Derived from headingLarge, passing b_2.E(22) and b_2.E(24), the same pair titleMedium
        // passes to its own base.
        headingMedium = o1_2.a(headingLarge, 0L, b_2.E(22), null, null, 0L, null, 0, b_2.E(24), null, null, 0, 16646141);
        // Built but not kept
        new o1_2(ColorParser.secondaryTextColor, b_2.E(18), bold, null, AppTypography.championFamily, null, b_2.E(1), 0L, null, null, 0, 0, b_2.E(22), null, null, 16645976);
        labelLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(18), medium, null, AppTypography.sequelSansFamily, null, b_2.D(-0.5), 0L, null, null, 0, 0, b_2.E(22), null, null, 16645976);
        // Passes 0L where most styles pass a ColorParser colour, as captionLarge does below.
        labelMedium = new o1_2(0L, b_2.E(24), medium, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646105);
        labelSmall = new o1_2(ColorParser.secondaryTextColor, b_2.E(15), bold, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(19), null, null, 16645976);
        captionLarge = new o1_2(0L, b_2.E(13), bold, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(13), null, null, 16645977);
        // Derived from captionLarge; it passes ColorParser.secondaryTextColor where captionLarge
        // was built with 0L.
        captionMedium = o1_2.a(captionLarge, ColorParser.secondaryTextColor, b_2.E(15), null, null, 0L, null, 0, b_2.E(15), null, null, 0, 16646140);
        captionSmall = new o1_2(ColorParser.mutedTextColor, b_2.E(12), medium, null, AppTypography.sequelSansFamily, null, b_2.D(0.5), 0L, null, null, 0, 0, b_2.E(13), null, null, 16645976);
        // overlineLarge, overlineSmall and overlineXSmall all start from captionSmall rather than
        // from each other, so a change to captionSmall reaches all three; overlineMedium is the
        // only overline style built directly.
        overlineLarge = o1_2.a(captionSmall, ColorParser.secondaryTextColor, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777210);
        overlineMedium = new o1_2(ColorParser.secondaryTextColor, b_2.E(10), bold, null, AppTypography.championFamily, null, b_2.E(1), 0L, null, null, 0, 0, b_2.E(11), null, null, 16645976);
        overlineSmall = o1_2.a(captionSmall, ColorParser.secondaryTextColor, 0L, null, null, 0L, null, 0, 0L, null, null, 0, 16777214);
        // Passes b_2.E(10) twice and keeps the rest of captionSmall.
        overlineXSmall = o1_2.a(captionSmall, 0L, b_2.E(10), null, null, 0L, null, 0, b_2.E(10), null, null, 0, 16646141);
        displayLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(11), regular, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(18), null, null, 16645976);
        // displayMedium and displaySmall both start from displayLarge, while displayXSmall builds
        // on displaySmall and so carries the bold alias passed there.
        displayMedium = o1_2.a(displayLarge, 0L, 0L, null, null, b_2.D(-0.1), null, 0, 0L, null, null, 0, 16777087);
        displaySmall = o1_2.a(displayLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        displayXSmall = o1_2.a(displaySmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(13), null, null, 0, 16646143);
        // Built but not kept
        o1_2.a(displayLarge, 0L, 0L, medium, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        // subtitleLarge is the base for two chains: subtitleMedium and subtitleSmall, with
        // buttonLarge built on subtitleSmall; and linkLarge, with linkMedium and linkSmall built
        // on it.
        subtitleLarge = new o1_2(ColorParser.secondaryTextColor, b_2.E(13), regular, null, AppTypography.sequelSansFamily, null, b_2.D(-0.2), 0L, null, null, 0, 0, b_2.E(21), null, null, 16645976);
        subtitleMedium = o1_2.a(subtitleLarge, 0L, 0L, null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646143);
        subtitleSmall = o1_2.a(subtitleLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        // Starts from subtitleSmall, so it keeps the bold alias passed there and adds b_2.E(18).
        buttonLarge = o1_2.a(subtitleSmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646143);
        linkLarge = o1_2.a(subtitleLarge, 0L, b_2.E(15), null, null, 0L, null, 0, b_2.E(23), null, null, 0, 16646141);
        linkMedium = o1_2.a(linkLarge, 0L, 0L, null, null, 0L, null, 0, b_2.E(20), null, null, 0, 16646143);
        linkSmall = o1_2.a(linkLarge, 0L, 0L, bold, null, 0L, null, 0, 0L, null, null, 0, 16777211);
        // Built but not kept
        o1_2.a(linkSmall, 0L, 0L, null, null, 0L, null, 0, b_2.E(20), null, null, 0, 16646143);
        // The only style in the block built with LocaleListHolder.defaultLocales; codeMedium,
        // codeSmall and the three tag styles all descend from it.
        codeLarge = new o1_2(ColorParser.codeTextColor, b_2.E(13), bold, null, AppTypography.sequelSansFamily, null, b_2.E(0), 0L, LocaleListHolder.defaultLocales, null, 0, 0, b_2.E(21), null, null, 16641880);
        codeMedium = o1_2.a(codeLarge, 0L, b_2.E(11), null, null, 0L, null, 0, b_2.E(18), null, null, 0, 16646141);
        // codeSmall passes b_2.E(15) and b_2.E(23), larger arguments than codeMedium's b_2.E(11)
        // and b_2.E(18).
        codeSmall = o1_2.a(codeLarge, 0L, b_2.E(15), null, null, 0L, null, 0, b_2.E(23), null, null, 0, 16646141);
        // Each tag style starts from the matching code style and passes
        // LocaleListHolder.emptyLocales in place of the defaultLocales that codeLarge was built
        // with.
        tagLarge = o1_2.a(codeLarge, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        tagMedium = o1_2.a(codeMedium, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        tagSmall = o1_2.a(codeSmall, 0L, 0L, null, null, 0L, LocaleListHolder.emptyLocales, 0, 0L, null, null, 0, 16773119);
        // Built but not kept
        new o1_2(ColorParser.primaryTextColor, b_2.E(11), medium, null, AppTypography.sequelSansFamily, null, b_2.E(0), 0L, null, null, 0, 0, 0L, null, null, 16777048);
        // The only style here that uses starterScriptFamily.
        hintLarge = new o1_2(ColorParser.primaryTextColor, b_2.E(22), bold, null, AppTypography.starterScriptFamily, null, b_2.E(0), 0L, null, null, 0, 0, 0L, null, null, 16777048);
        // Passes b_2.D(-0.41), an argument no other style in this class uses.
        hintSmall = new o1_2(ColorParser.secondaryTextColor, b_2.E(13), null, null, AppTypography.sequelSansFamily, null, b_2.D(-0.41), 0L, null, null, 0, 0, b_2.E(18), null, null, 16645980);
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private TextStyles() {
    }

    // The styles other composables name beyond the ones above, each built from its colour, size,
    // weight, family and line height; one without a colour takes the colour of its content.
    public static final TextStyles Companion = INSTANCE;
    /**
     * These fields are initialised after the static block, in textual order; none reads another,
     * so their order among themselves does not matter.
     */
    public static final o1_2 body = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * titleStyle, sectionTitle, headlineStyle, titleTextStyle, headline, cardHeadline,
     * categoryTitle, brandTitle, headerTitle, headerStyle, Title5, cardTitle and Title all repeat
     * these exact arguments.
     */
    public static final o1_2 title = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    /**
     * bodyStyle, Body, bodyRegular and clickableTextStyle repeat body's arguments exactly; each is
     * a separate object, so editing one line leaves the others unchanged.
     */
    public static final o1_2 bodyStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 titleStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 Body = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * Caption and captionStyle repeat caption's arguments.
     */
    public static final o1_2 caption = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    /**
     * bodyLink, textLink, Link and linkLabel repeat link's arguments.
     */
    public static final o1_2 link = new o1_2(ColorParser.linkColor, b_2.E(14), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * subtitle, detail, subTextStyle, message, cardSubtitle, headerSubtitle, subtitle1,
     * rewardDescription and cardDescription repeat description's arguments.
     */
    public static final o1_2 description = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 sectionTitle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 subtitle = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * sectionLabel, labelStyle and pointsLabel repeat label's arguments; the group differs from
     * caption only in passing k0_2.n instead of k0_2.m.
     */
    public static final o1_2 label = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    /**
     * Starts a group of thirteen identical styles with 0L colour and k0_2.p: badge, actionStyle,
     * tag, pill, customize, buttonLabel, rewardAction, buttonText, ButtonLabel, buttonMedium,
     * chargeTextStyle, quantity and SelectionButton.
     */
    public static final o1_2 badge = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 headlineStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 detail = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 bodyLink = new o1_2(ColorParser.linkColor, b_2.E(14), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 titleTextStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 subTextStyle = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 Caption = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    public static final o1_2 headline = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 bodyRegular = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 sectionLabel = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    public static final o1_2 textLink = new o1_2(ColorParser.linkColor, b_2.E(14), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * Disclaimer repeats disclaimerStyle's arguments; these two are the only styles in this group
     * passing b_2.E(11) and b_2.E(14).
     */
    public static final o1_2 disclaimerStyle = new o1_2(ColorParser.mutedTextColor, b_2.E(11), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(14), null, null, 16646104);
    public static final o1_2 labelStyle = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    public static final o1_2 actionStyle = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 tag = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 message = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 pill = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 customize = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 cardHeadline = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 cardSubtitle = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 clickableTextStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 categoryTitle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 brandTitle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 headerTitle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 headerSubtitle = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    /**
     * activeLabel repeats selectedTabText's arguments.
     */
    public static final o1_2 selectedTabText = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646104);
    /**
     * inactiveLabel repeats unselectedTabText's arguments.
     */
    public static final o1_2 unselectedTabText = new o1_2(ColorParser.mutedTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646104);
    public static final o1_2 subtitle1 = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 buttonLabel = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    /**
     * The only style here passing k0_2.o; rewardCount differs from it only by passing k0_2.p.
     */
    public static final o1_2 rewardName = new o1_2(ColorParser.primaryTextColor, b_2.E(16), k0_2.o, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 rewardDescription = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 rewardAction = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 captionStyle = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    public static final o1_2 buttonText = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 cardTitle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 cardDescription = new o1_2(ColorParser.secondaryTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 ButtonLabel = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 Title = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 Link = new o1_2(ColorParser.linkColor, b_2.E(14), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 rewardCount = new o1_2(ColorParser.primaryTextColor, b_2.E(16), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 linkLabel = new o1_2(ColorParser.linkColor, b_2.E(14), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);
    public static final o1_2 activeLabel = new o1_2(ColorParser.primaryTextColor, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646104);
    public static final o1_2 inactiveLabel = new o1_2(ColorParser.mutedTextColor, b_2.E(14), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646104);
    public static final o1_2 buttonMedium = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    public static final o1_2 pointsLabel = new o1_2(ColorParser.secondaryTextColor, b_2.E(12), k0_2.n, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(16), null, null, 16646104);
    public static final o1_2 chargeTextStyle = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    /**
     * Built from scratch with championFamily, unlike headingLarge and headingMedium in the static
     * block, so changes to those do not reach it.
     */
    public static final o1_2 headingSmall = new o1_2(ColorParser.primaryTextColor, b_2.E(18), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(22), null, null, 16646104);
    public static final o1_2 headerStyle = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 Title5 = new o1_2(ColorParser.primaryTextColor, b_2.E(20), k0_2.n, null, AppTypography.championFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(24), null, null, 16646104);
    public static final o1_2 quantity = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);

    public static final o1_2 Disclaimer = new o1_2(ColorParser.mutedTextColor, b_2.E(11), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(14), null, null, 16646104);
    public static final o1_2 SelectionButton = new o1_2(0L, b_2.E(14), k0_2.p, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(18), null, null, 16646105);
    /**
     * Has no duplicate; it differs from body only in passing b_2.E(16) instead of b_2.E(14).
     */
    public static final o1_2 searchInput = new o1_2(ColorParser.primaryTextColor, b_2.E(16), k0_2.m, null, AppTypography.sequelSansFamily, null, 0L, 0L, null, null, 0, 0, b_2.E(20), null, null, 16646104);

    /** A copy of [style] with the given values, as o1_2.a makes it. */
    public static o1_2 copy(o1_2 style, long color, long fontSize, FontWeight fontWeight, w_2 fontFamily, long letterSpacing,
            Object textDecoration, int textAlign, long lineHeight, Object textIndent, Object platformStyle, int lineBreak, int mask) {
        // Forwards every argument unchanged and in the same order, so the result is exactly what
        // o1_2.a returns for them, with style as the base the copy starts from.
        return o1_2.a(style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
                textIndent, platformStyle, lineBreak, mask);
    }
}
