/*
 * Maps each character of a string through one of four key tables that are built once when the
 * class loads. Each decode method reduces the given offset modulo its table's length and steps
 * forward one entry per character, so the same input and offset always give the same output. An
 * empty input yields an empty string.
 */
package com.lormeto.cyfsecurity;

public abstract class StringDecoder {
    public static final char[] PRIMARY_KEYS;
    public static final char[] SECONDARY_KEYS;
    public static final char[] TERTIARY_KEYS;
    public static final char[] QUATERNARY_KEYS;

    // Each key table is expanded from an 8-entry salt
    static  {
        int quaternaryValue = 3;
        char[] primarySalt = {};
        char[] primary = new char[755];
        int primaryValue = 3;
        for (int index = 0; index < 755; index++) {
            // Each entry is a running value: the previous value, the index, a constant and a salt
            // entry chosen by index & 7 are mixed and reduced modulo 256, and the result feeds the
            // next step.
            primaryValue = ((~primaryValue & index) * 2 + (0 - index) + primaryValue + primaryValue + 37 + primarySalt[index & 7]) % 256;
            primary[index] = (char) primaryValue;
        }
        PRIMARY_KEYS = primary;
        char[] secondarySalt = {};
        char[] secondary = new char[911];
        int secondaryValue = 3;
        for (int index = 0; index < 911; index++) {
            int inverted = ~secondaryValue;
            secondaryValue = (0 - (inverted | index) + (index & inverted) * 2 + (~index | secondaryValue) + secondaryValue + 71 + secondarySalt[index & 7]) % 256;
            secondary[index] = (char) secondaryValue;
        }
        SECONDARY_KEYS = secondary;
        char[] tertiarySalt = {};
        char[] tertiary = new char[668];
        int tertiaryValue = 3;
        for (int index = 0; index < 668; index++) {
            tertiaryValue = (tertiaryValue + index - (tertiaryValue & index) * 2 + tertiaryValue + 59 + tertiarySalt[index & 7]) % 256;
            tertiary[index] = (char) tertiaryValue;
        }
        TERTIARY_KEYS = tertiary;
        char[] quaternarySalt = {};
        char[] quaternary = new char[820];
        for (int index = 0; index < 820; index++) {
            int mixed = quaternaryValue ^ index;
            quaternaryValue = (0 - (~mixed | quaternaryValue) - ~quaternaryValue + (quaternaryValue & mixed) + 77 + quaternarySalt[index & 7]) % 256;
            quaternary[index] = (char) quaternaryValue;
        }
        QUATERNARY_KEYS = quaternary;
    }

    public static String decodeQuaternary(int offset, String text) {
        char[] keys = QUATERNARY_KEYS;
        char[] result = new char[text.length()];
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < text.length()) {
            char c = chars[i];
            // The offset is reduced before each lookup, so the walk wraps around the table. With
            // 820 entries, offset 819 uses entry 819 and then entry 0.
            int idx = offset % keys.length;
            char k = keys[idx];
            // (c | k) - (c & k) equals c ^ k. For c = 0x41 and k = 0x0F this gives 0x4F - 0x01 =
            // 0x4E, which is 0x41 ^ 0x0F.
            result[i] = (char) ((c | k) - (c & k));
            i++;
            offset = idx + 1;
        }
        return new String(result);
    }

    public static String decodeTertiary(int offset, String text) {
        char[] keys = TERTIARY_KEYS;
        char[] result = new char[text.length()];
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < text.length()) {
            char c = chars[i];
            int idx = offset % keys.length;
            char k = keys[idx];
            int inverted = ~k;
            // The expression reduces to c ^ k. (c & ~k) - (c | ~k) equals -(c ^ ~k), ~k + k equals
            // -1, and -x - 1 equals ~x, so the result is ~(c ^ ~k), which is c ^ k.
            result[i] = (char) (0 - (c | inverted) + inverted + (c & inverted) + k);
            i++;
            offset = idx + 1;
        }
        return new String(result);
    }

    public static String decodePrimary(int offset, String text) {
        char[] keys = PRIMARY_KEYS;
        char[] result = new char[text.length()];
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < text.length()) {
            char c = chars[i];
            int idx = offset % keys.length;
            // A plain XOR with the key entry, so applying it twice with the same offset returns
            // the input.
            result[i] = (char) (c ^ keys[idx]);
            i++;
            offset = idx + 1;
        }
        return new String(result);
    }

    public static String decodeSecondary(int offset, String text) {
        char[] keys = SECONDARY_KEYS;
        char[] result = new char[text.length()];
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < text.length()) {
            char c = chars[i];
            int idx = offset % keys.length;
            char k = keys[idx];
            // The same XOR identity as in decodeQuaternary, applied over the 911-entry secondary
            // table.
            result[i] = (char) ((c | k) - (c & k));
            i++;
            offset = idx + 1;
        }
        return new String(result);
    }
}
