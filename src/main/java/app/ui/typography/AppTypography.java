/*
 * Builds the app's Compose typography once, when the class initialises: five font families are
 * assembled from bundled font resources, twelve styles are derived from a material base and passed
 * with the Sequel Sans family to aa_2.a, and a long list of named o1_2 styles is declared for use
 * elsewhere. Static initialisers run in source order, so the families above the static block exist
 * when it runs, and the fields after it read sequelSansFamily only once the block has assigned it.
 * Many names repeat identical arguments, so editing one style leaves its look-alikes unchanged.
 */
package app.ui.typography;

import androidx.compose.material.aa_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;

import com.telneto.bread.R;

import app.orderui.ComposeUtils;

import k2.o1_2;
import push.TextUnits;

/**
 * Holds only static members, and being abstract it is never instantiated; everything is reached
 * through its fields.
 */
public abstract class AppTypography {
    /**
     * Left blank at declaration and assigned in the static block; every field that names it sits
     * after that block, and any new one must too.
     */
    public static final w_2 sequelSansFamily;
    /**
     * Each member comes from ComposeUtils.font with a font resource, a k0_2 constant and the same
     * trailing 0 and 12; here the three members take n, o and q, and none takes p.
     */
    public static final w_2 starterScriptFamily = TextUnits.fontFamily(
            ComposeUtils.font(R.font.starter_script_small, k0_2.n, 0, 12),
            ComposeUtils.font(R.font.starter_script_medium, k0_2.o, 0, 12),
            ComposeUtils.font(R.font.starter_script_big, k0_2.q, 0, 12));
    /**
     * Four members, one for each of the k0_2 constants n, o, p and q, in that order.
     */
    public static final w_2 championFamily = TextUnits.fontFamily(
            ComposeUtils.font(R.font.champion_regular, k0_2.n, 0, 12),
            ComposeUtils.font(R.font.champion_medium, k0_2.o, 0, 12),
            ComposeUtils.font(R.font.champion_semibold, k0_2.p, 0, 12),
            ComposeUtils.font(R.font.champion_bold, k0_2.q, 0, 12));
    /**
     * A one-member family under k0_2.n; displayFontFamily below is the only name that points to
     * it.
     */
    public static final w_2 ringsideFamily = TextUnits.fontFamily(
            ComposeUtils.font(R.font.ringside_compressed_black, k0_2.n, 0, 12));
    public static final w_2 telnetoBravoFamily = TextUnits.fontFamily(
            ComposeUtils.font(R.font.telneto_bravo, k0_2.n, 0, 12));

    static {
        // Sequel Sans is the only family with a k0_2.m member, the thin resource, and it spans all
        // five constants m through q.
        w_2 fontFamily = TextUnits.fontFamily(
                ComposeUtils.font(R.font.sequel_sans_thin, k0_2.m, 0, 12),
                ComposeUtils.font(R.font.sequel_sans_regular, k0_2.n, 0, 12),
                ComposeUtils.font(R.font.sequel_sans_medium, k0_2.o, 0, 12),
                ComposeUtils.font(R.font.sequel_sans_semibold, k0_2.p, 0, 12),
                ComposeUtils.font(R.font.sequel_sans_bold, k0_2.q, 0, 12));
        // The local fontFamily holds the same value and is what the aa_2.a calls below receive.
        sequelSansFamily = fontFamily;

        // Unlike the twelve styles after it, this one comes from the constructor rather than from
        // passing base to o1_2.a, and its size and line height are read from AppDimens instead of
        // literal sp values.
        o1_2 defaultStyle = new o1_2(0L, AppDimens.defaultFontSize, k0_2.n, null, null, null, 0L, 0L, null, null, 0, 0, AppDimens.defaultLineHeight, null, null, 16646137);

        // Text styles are copied from the material base style and then given the Sequel Sans family
        o1_2 base = aa_2.a;
        // h1 and h2 are the only derived styles passed k0_2.m; the rest take n or o.
        o1_2 h1 = o1_2.a(base, 0L, TextUnits.intToSp(96), k0_2.m, null, TextUnits.doubleToSp(-1.5), null, 0, TextUnits.intToSp(112), null, null, 0, 16646009);
        o1_2 h2 = o1_2.a(base, 0L, TextUnits.intToSp(60), k0_2.m, null, TextUnits.doubleToSp(-0.5), null, 0, TextUnits.intToSp(72), null, null, 0, 16646009);
        // A zero is passed as intToSp(0) here and for h5, while each non-zero value in that slot
        // goes through doubleToSp, since fractions such as -1.5 or 0.25 cannot pass through an
        // int.
        o1_2 h3 = o1_2.a(base, 0L, TextUnits.intToSp(48), k0_2.n, null, TextUnits.intToSp(0), null, 0, TextUnits.intToSp(56), null, null, 0, 16646009);
        o1_2 h4 = o1_2.a(base, 0L, TextUnits.intToSp(34), k0_2.n, null, TextUnits.doubleToSp(0.25), null, 0, TextUnits.intToSp(36), null, null, 0, 16646009);
        // h5 is the one derived style whose two sp sizes match, 24 and 24; every other one gives a
        // larger second value, such as 14 and 20 for body2.
        o1_2 h5 = o1_2.a(base, 0L, TextUnits.intToSp(24), k0_2.n, null, TextUnits.intToSp(0), null, 0, TextUnits.intToSp(24), null, null, 0, 16646009);
        // h6, subtitle2 and button are the derived styles that take k0_2.o.
        o1_2 h6 = o1_2.a(base, 0L, TextUnits.intToSp(20), k0_2.o, null, TextUnits.doubleToSp(0.15), null, 0, TextUnits.intToSp(24), null, null, 0, 16646009);
        o1_2 subtitle1 = o1_2.a(base, 0L, TextUnits.intToSp(16), k0_2.n, null, TextUnits.doubleToSp(0.15), null, 0, TextUnits.intToSp(24), null, null, 0, 16646009);
        o1_2 subtitle2 = o1_2.a(base, 0L, TextUnits.intToSp(14), k0_2.o, null, TextUnits.doubleToSp(0.1), null, 0, TextUnits.intToSp(24), null, null, 0, 16646009);
        o1_2 body2 = o1_2.a(base, 0L, TextUnits.intToSp(14), k0_2.n, null, TextUnits.doubleToSp(0.25), null, 0, TextUnits.intToSp(20), null, null, 0, 16646009);
        o1_2 button = o1_2.a(base, 0L, TextUnits.intToSp(14), k0_2.o, null, TextUnits.doubleToSp(1.25), null, 0, TextUnits.intToSp(16), null, null, 0, 16646009);
        o1_2 caption = o1_2.a(base, 0L, TextUnits.intToSp(12), k0_2.n, null, TextUnits.doubleToSp(0.4), null, 0, TextUnits.intToSp(16), null, null, 0, 16646009);
        // overline has the smallest first size, 10 sp, yet shares 16 sp in the later slot with
        // button and caption.
        o1_2 overline = o1_2.a(base, 0L, TextUnits.intToSp(10), k0_2.n, null, TextUnits.doubleToSp(1.5), null, 0, TextUnits.intToSp(16), null, null, 0, 16646009);

        // Thirteen calls, made in the order the styles were built, with defaultStyle placed
        // between subtitle2 and body2.
        aa_2.a(h1, fontFamily);
        aa_2.a(h2, fontFamily);
        aa_2.a(h3, fontFamily);
        aa_2.a(h4, fontFamily);
        aa_2.a(h5, fontFamily);
        aa_2.a(h6, fontFamily);
        aa_2.a(subtitle1, fontFamily);
        aa_2.a(subtitle2, fontFamily);
        aa_2.a(defaultStyle, fontFamily);
        aa_2.a(body2, fontFamily);
        aa_2.a(button, fontFamily);
        aa_2.a(caption, fontFamily);
        aa_2.a(overline, fontFamily);
    }

    // The styles, families and sizes the app's composables name. Each style is built like
    // defaultStyle above: its colour, size, weight, family and line height are given, the rest
    // keep their defaults; a style without a colour takes the colour of the content it sits in.
    public static final long bodyFontSize = TextUnits.intToSp(14);
    /**
     * bodyFontSize and bodyLineHeight equal body's 14 and 20 sp, but body and its twins pass their
     * own intToSp literals, so changing these two constants restyles none of the styles below.
     */
    public static final long bodyLineHeight = TextUnits.intToSp(20);
    /**
     * fontFamily through buttonFont are eight names for the same sequelSansFamily object; being
     * final, none can point elsewhere without editing its own line.
     */
    public static final w_2 fontFamily = sequelSansFamily;
    public static final w_2 defaultFontFamily = sequelSansFamily;
    public static final w_2 bodyFontFamily = sequelSansFamily;
    public static final w_2 bodyFamily = sequelSansFamily;
    public static final w_2 bodyFont = sequelSansFamily;
    public static final w_2 primaryFontFamily = sequelSansFamily;
    public static final w_2 ctaFontFamily = sequelSansFamily;
    public static final w_2 buttonFont = sequelSansFamily;
    public static final w_2 displayFontFamily = ringsideFamily;
    /**
     * headlineFamily through titleFontFamily are six names for championFamily; the styles below
     * pass sequelSansFamily or championFamily directly, 41 and 14 of them, never one of these
     * aliases.
     */
    public static final w_2 headlineFamily = championFamily;
    public static final w_2 headlineFontFamily = championFamily;
    public static final w_2 titleFont = championFamily;
    public static final w_2 headerFontFamily = championFamily;
    public static final w_2 headerFont = championFamily;
    public static final w_2 titleFontFamily = championFamily;
    /**
     * A separate variable from the static block's local caption; it has the same arguments as
     * smallText, captionStyle, subtextStyle and topBarSubtitle: secondary colour, 12 sp under
     * k0_2.m on 16 sp.
     */
    public static final o1_2 caption = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    /**
     * Identical to headerStyle; sectionHeader differs only by taking k0_2.n instead of k0_2.o.
     */
    public static final o1_2 sectionTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(20), k0_2.o, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    /**
     * title and heading carry the same arguments, 22 sp on 26 sp in Champion.
     */
    public static final o1_2 title = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(22), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(26), null, null, 16646104);
    public static final o1_2 featureTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 featureBody = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 bodyStyle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 searchSectionHeader = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.o, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * onboardingTitle and Headline1 are identical, 28 sp on 32 sp.
     */
    public static final o1_2 onboardingTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(28), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(32), null, null, 16646104);
    public static final o1_2 onboardingContentHeader = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(18), k0_2.o, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(22), null, null, 16646104);
    public static final o1_2 onboardingContentBody = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * rowLabel, carouselLabel and overlayText share 14 sp on 18 sp under k0_2.n; only
     * overlayText's colour differs.
     */
    public static final o1_2 rowLabel = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646104);
    /**
     * The one style coloured with a Color constant, Color.d, instead of a ColorParser value or 0L.
     */
    public static final o1_2 overlayText = new o1_2(Color.d, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646104);
    /**
     * footnote and disclaimerStyle are identical and use mutedTextColor; the 11 sp they share with
     * badge and badgeLabel is the smallest size among the named styles.
     */
    public static final o1_2 footnote = new o1_2(ColorParser.mutedTextColor, TextUnits.intToSp(11), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(14), null, null, 16646104);
    public static final o1_2 label = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 labelStyle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 headline = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(24), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(28), null, null, 16646104);
    public static final o1_2 Headline1 = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(28), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(32), null, null, 16646104);
    /**
     * body, bodyText, bodyMedium and bodyStyle carry identical arguments, k0_2.m included for
     * bodyMedium, so its name does not set a different k0_2 constant.
     */
    public static final o1_2 body = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 bodyText = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 bodyMedium = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * bodyLarge and body1 are identical: 16 sp on 24 sp.
     */
    public static final o1_2 bodyLarge = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    public static final o1_2 body1 = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    /**
     * Body2 shares its arguments with featureBody, onboardingContentBody, messageBody and
     * drawerDescription: secondary colour, 14 sp on 20 sp under k0_2.m.
     */
    public static final o1_2 Body2 = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * Not the static block's local button, which is a separate variable. button, buttonText, badge
     * and badgeLabel are the only styles that pass 0L as their first argument, and the only ones
     * whose last argument is 16646105 rather than 16646104.
     */
    public static final o1_2 button = new o1_2(0L, TextUnits.intToSp(16), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646105);
    public static final o1_2 buttonText = new o1_2(0L, TextUnits.intToSp(16), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646105);
    public static final o1_2 heading = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(22), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(26), null, null, 16646104);
    /**
     * heading3, sectionHeader and titleStyle share 20 sp on 24 sp in Champion under k0_2.n.
     */
    public static final o1_2 heading3 = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(20), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    /**
     * Same 28 sp as onboardingTitle, but under k0_2.o and with a 30 sp line height instead of 32.
     */
    public static final o1_2 headingLarge = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(28), k0_2.o, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(30), null, null, 16646104);
    /**
     * The largest named style, 32 sp on a 34 sp line.
     */
    public static final o1_2 titleLarge = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(32), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(34), null, null, 16646104);
    /**
     * titleText and topBarTitle are identical, 18 sp on 22 sp.
     */
    public static final o1_2 titleText = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(18), k0_2.o, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(22), null, null, 16646104);
    /**
     * cardTitle, subheading, searchSectionHeader and productTitle carry the same arguments, 16 sp
     * on 20 sp under k0_2.o.
     */
    public static final o1_2 cardTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.o, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * cardSubtitle and priceAndCalories are identical and the only 13 sp styles.
     */
    public static final o1_2 cardSubtitle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(13), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646104);
    /**
     * subtitle is the only secondary-coloured 14 sp style under k0_2.n rather than k0_2.m.
     */
    public static final o1_2 subtitle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 subheading = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.o, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 smallText = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 captionStyle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 subtextStyle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 disclaimerStyle = new o1_2(ColorParser.mutedTextColor, TextUnits.intToSp(11), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(14), null, null, 16646104);
    /**
     * 12 sp under k0_2.p on a 13 sp line, tighter than every other 12 sp style, which all use 16
     * sp.
     */
    public static final o1_2 overlineLarge = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(13), null, null, 16646104);
    /**
     * badge and badgeLabel are identical: 11 sp under k0_2.p on 13 sp.
     */
    public static final o1_2 badge = new o1_2(0L, TextUnits.intToSp(11), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(13), null, null, 16646105);
    public static final o1_2 badgeLabel = new o1_2(0L, TextUnits.intToSp(11), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(13), null, null, 16646105);
    public static final o1_2 headerStyle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(20), k0_2.o, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    public static final o1_2 sectionHeader = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(20), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    public static final o1_2 titleStyle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(20), k0_2.n, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(24), null, null, 16646104);
    public static final o1_2 topBarTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(18), k0_2.o, null, championFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(22), null, null, 16646104);
    public static final o1_2 topBarSubtitle = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
    public static final o1_2 productTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.o, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 priceAndCalories = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(13), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646104);
    /**
     * Identical to featureTitle, 16 sp under k0_2.p.
     */
    public static final o1_2 messageTitle = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(16), k0_2.p, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 messageBody = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * link and learnMoreLink are identical; with secondaryLink they are the three styles coloured
     * linkColor.
     */
    public static final o1_2 link = new o1_2(ColorParser.linkColor, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 carouselLabel = new o1_2(ColorParser.primaryTextColor, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(18), null, null, 16646104);
    public static final o1_2 drawerDescription = new o1_2(ColorParser.secondaryTextColor, TextUnits.intToSp(14), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    public static final o1_2 learnMoreLink = new o1_2(ColorParser.linkColor, TextUnits.intToSp(14), k0_2.n, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(20), null, null, 16646104);
    /**
     * The smallest link style, 12 sp on 16 sp under k0_2.m, whereas the other two use 14 sp under
     * k0_2.n.
     */
    public static final o1_2 secondaryLink = new o1_2(ColorParser.linkColor, TextUnits.intToSp(12), k0_2.m, null, sequelSansFamily, null, 0L, 0L, null, null, 0, 0, TextUnits.intToSp(16), null, null, 16646104);
}
