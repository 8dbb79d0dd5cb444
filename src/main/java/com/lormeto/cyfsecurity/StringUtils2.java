package com.lormeto.cyfsecurity;

import android.widget.EditText;

import logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils2 {
    public static final String alternatePrefix;
    public static final String charsetName;
    public static final String defaultPrefix;
    public static final String fallbackValue;
    public static final String hashAlgorithm;
    public static final String logTag;
    public static final String marker;
    public static final String prefixA = StringDecoder.decodeWithC(((ConfigConstants.codeM >>> 16) & 65535) ^ 42446, "");

    static {
        int codeB0 = ConfigConstants.codeB0;
        logTag = StringDecoder.decodeWithD((codeB0 & 65535) ^ 43769, "");
        marker = StringDecoder.decodeWithA(59, "");
        hashAlgorithm = StringDecoder.decodeWithB((ConfigConstants.codeR2 & 65535) ^ 43624, "");
        charsetName = StringDecoder.decodeWithC(392, "");
        fallbackValue = StringDecoder.decodeWithB((ConfigConstants.codeR & 65535) ^ 25131, "");
        alternatePrefix = StringDecoder.decodeWithA(63, "");
        defaultPrefix = StringDecoder.decodeWithD(194, "");
        StringDecoder.decodeWithC(399, "");
    }

    public static String addPrefix(String input) {
        if (input == null) {
            return null;
        }
        try {
            input = input.trim();
            if (input.isEmpty() || input.contains(marker)) {
                return input;
            }
            return (input.startsWith(prefixA) ? new StringBuilder().append(alternatePrefix) : new StringBuilder().append(defaultPrefix)).append(input).toString();
        } catch (Exception ignored) {
            return input;
        }
    }

    public static int asciiHash(String input) {
        int hash = 0;
        if (input == null || input.trim().equalsIgnoreCase("")) {
            return -1;
        }
        try {
            for (int index = 0; index < input.length(); index++) {
                char charAt = input.charAt(index);
                if (128 > charAt) {
                    hash = hash * 2 + (charAt ^ hash) - (hash & ~charAt) * 2;
                }
            }
            return hash;
        } catch (Exception ignored) {
            return -2;
        }
    }

    public static String digestHex(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance(hashAlgorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                String hexString = Integer.toHexString(value & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String escapeString(String str) {
        try {
            byte[] bytes = str.getBytes(charsetName);
            StringBuffer stringBuffer = new StringBuffer(bytes.length);
            for (int index = 0; index < bytes.length; index++) {
                byte value = bytes[index];
                int codeM = ConfigConstants.codeM;
                if (value >= -172 - ((codeM & 255) | -172) + (codeM & 84) + 171) {
                    int codeH0 = ConfigConstants.codeH0;
                    if (value <= (((codeH0 >>> 24) & 255) ^ 98)
                            && (((ConfigConstants.codeE >>> 8) & 255) ^ 125) != value
                            && (((ConfigConstants.codeT >>> 24) & 255) ^ 187) != value
                            && ((codeH0 & 255) ^ 33) != value
                            && (((ConfigConstants.codeC0 >>> 24) & 255) ^ 191) != value
                            && (((ConfigConstants.codeP >>> 8) & 255) ^ 103) != value) {
                        stringBuffer.append((char) value);
                        continue;
                    }
                }
                // Other bytes become a marker character followed by two uppercase hex digits
                stringBuffer.append((char) (((ConfigConstants.codeZ >>> 16) & 255) ^ 96));
                char forDigit = Character.forDigit((value >> 4) & 15, 16);
                if (Character.isLetter(forDigit)) {
                    forDigit = (char) (forDigit - ' ');
                }
                stringBuffer.append(forDigit);
                char lowDigit = Character.forDigit(value & 15, 16);
                if (Character.isLetter(lowDigit)) {
                    lowDigit = (char) (lowDigit - ' ');
                }
                stringBuffer.append(lowDigit);
            }
            return stringBuffer.toString();
        } catch (UnsupportedEncodingException ignored) {
            return fallbackValue;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String getFieldKey(EditText editText) {
        try {
            if (editText.getHint() != null) {
                return editText.getHint().toString();
            }
            if (editText.getContentDescription() != null) {
                return editText.getContentDescription().toString();
            }
            if (editText.getTag() != null) {
                return editText.getTag().toString();
            }
        } catch (Exception e) {
            Logger2.warn(logTag, e.getMessage());
        }
        return String.valueOf(asciiHash(String.valueOf(editText.getId())));
    }
}
