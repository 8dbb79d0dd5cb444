/*
 * Rewrites an address for speech by spacing out its digits and swapping a trailing state code for
 * the full name from StateLookup. It also sends text to the accessibility service as an
 * announcement. The two methods share no state, and announce is static.
 */
package com.telneto.bread.common.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import logging.AppLogger;

public class AccessibilityAnnouncer {
  public final Pattern stateAbbreviationPattern;
  public final StateLookup abbreviationSource;
  public final Pattern dayPattern;
  public final HashMap<String, String> dayNames;

  @Inject
  public AccessibilityAnnouncer(Context context, StateLookup abbreviationSource) {
    // The lookahead accepts a code only when the rest of the string is spaces, digits, commas or
    // hyphens. In "12 CT Ave, Hartford CT 06103" the first CT is skipped and the second matches.
    // Matching is case-sensitive.
    this.stateAbbreviationPattern = Pattern.compile("\\b(?:A[LKSZRAEP]|C[AOT]|D[EC]|F[LM]|G[AU]|HI|I[ADLN]|K[SY]|LA|M[ADEHINOPST]|N[CDEHJMVY]|O[HKR]|P[ARW]|RI|S[CD]|T[NX]|UT|V[AIT]|W[AIVY])\\b(?=[\\s\\d,-]*$)");
    this.dayPattern = Pattern.compile("^M(on|ON)|T(ue|UE)|W(ed|ED)|T(hu|HU)|F(ri|RI)|S(at|AT)|S(un|UN)");
    this.dayNames = new HashMap<String, String>() {
      {
        put("MON", "Monday");
        put("TUE", "Tuesday");
        put("WED", "Wednesday");
        put("THU", "Thursday");
        put("FRI", "Friday");
        put("SAT", "Saturday");
        put("SUN", "Sunday");
      }
    };

    this.abbreviationSource = abbreviationSource;

    AppLogger.instance.tag(AccessibilityAnnouncer.class.getSimpleName());
  }

  public final String expandAbbreviations(String address) {
    // Adds a space after every digit, so "TX 78701" becomes "TX 7 8 7 0 1 "; this spaced text is
    // returned even when no state code is found.
    String spaced = address.replaceAll("\\d", "$0 " );
    // The state is the whole-word code followed by nothing but an optional zip code.
    Matcher matcher = this.stateAbbreviationPattern.matcher(spaced);
    if (!matcher.find()) {
      return spaced;
    }
    String state = matcher.group();
    Map stateNames = abbreviationSource.getStateByAbbreviation();
    String fullName;
    // Falls back to the abbreviation itself when the lookup map is null or lacks the code.
    if (stateNames == null || (fullName = (String) stateNames.get(state)) == null) {
      fullName = state == null ? "" : state;
    }
    // Replaces only the matched abbreviation, not other occurrences such as a directional.
    return spaced.substring(0, matcher.start()) + fullName + spaced.substring(matcher.end());
  }


  public static void announce(AccessibilityManager manager, String announcement) {
    // Returns without doing anything when there is no manager or accessibility is off.
    if (manager != null && manager.isEnabled()) {
      AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
      List<CharSequence> text = event.getText();
      text.clear();
      text.add(announcement);
      event.setEnabled(true);
      try {
        // interrupt stops current spoken feedback first. Any exception from either call, such as
        // one raised if accessibility turns off after the check, is logged and not rethrown.
        manager.interrupt();
        manager.sendAccessibilityEvent(event);
      } catch (Exception e) {
        AppLogger.error(e);
      }
    }
  }
}
