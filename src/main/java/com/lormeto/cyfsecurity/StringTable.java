/*
 * Holds string constants that StringDecoder builds once, when the class is initialized, plus fixed
 * lists that group some of them. Many arguments combine an IntegrityChecker field with an XOR
 * mask, so those strings depend on what those fields hold at that moment. The rest pass a plain
 * number.
 */
package com.lormeto.cyfsecurity;

import java.util.Arrays;
import java.util.List;

/**
 * Table of string constants. All values are produced at runtime by
 * {@link StringDecoder} so they are not visible as plain strings in the
 * compiled class.
 */
public final class StringTable {
    /**
     * Each call takes an int and an empty string. The decoder variants rotate A, D, B, C down the
     * whole list.
     */
    public static final String keyAUpper = StringDecoder.decodeWithA(287, "");

    /**
     * A mask of 0xffff keeps the low 16 bits before the XOR, and the lines that use >>> 16 take
     * the high 16 bits instead. Either way the argument stays within 0..65535.
     */
    public static final String keyX = StringDecoder.decodeWithD(0x7145 ^ (IntegrityChecker.codeO & 0xffff), "");
    public static final String keyU = StringDecoder.decodeWithB(0x809c ^ (IntegrityChecker.codeX >>> 16 & 0xffff), "");
    public static final String keyY = StringDecoder.decodeWithC(479, "");
    public static final String keyT = StringDecoder.decodeWithA(IntegrityChecker.codeN0 >>> 16 & 0xffff ^ 0xab9b, "");
    public static final String keyN = StringDecoder.decodeWithD(IntegrityChecker.codeS >>> 16 & 0xffff ^ 0xd1b, "");
    public static final String keyO = StringDecoder.decodeWithB(IntegrityChecker.codeV & 0xffff ^ 0x325d, "");
    public static final String keyS = StringDecoder.decodeWithC(IntegrityChecker.codeZ & 0xffff ^ 0x4444, "");
    public static final String keyB = StringDecoder.decodeWithA(IntegrityChecker.codeE & 0xffff ^ 0x5ee6, "");
    public static final String keyG = StringDecoder.decodeWithD(IntegrityChecker.codeN0 & 0xffff ^ 0x1ee1, "");
    public static final String keyZ = StringDecoder.decodeWithB(488, "");
    public static final String keyI = StringDecoder.decodeWithC(IntegrityChecker.codeI0 >>> 16 & 0xffff ^ 0x9828, "");
    public static final String keyC = StringDecoder.decodeWithA(IntegrityChecker.codeS & 0xffff ^ 0x2b77, "");
    public static final String keyE = StringDecoder.decodeWithD(IntegrityChecker.codeX & 0xffff ^ 0x4ab6, "");
    public static final String keyP = StringDecoder.decodeWithB(IntegrityChecker.codeH >>> 16 & 0xffff ^ 0x8d33, "");
    public static final String keyR = StringDecoder.decodeWithC(560, "");
    public static final String keyQ = StringDecoder.decodeWithA(0x8044 ^ (IntegrityChecker.codeX >>> 16 & 0xffff), "");
    public static final String keyD = StringDecoder.decodeWithD(624, "");
    public static final String keyW = StringDecoder.decodeWithB(512, "");
    public static final String keyCUpper = StringDecoder.decodeWithC(568, "");
    public static final String keyF = StringDecoder.decodeWithA(396, "");
    public static final String keyH = StringDecoder.decodeWithD(IntegrityChecker.codeZ & 0xffff ^ 0x44d6, "");
    public static final String keyV = StringDecoder.decodeWithB(IntegrityChecker.codeM0 >>> 16 & 0xffff ^ 0xa0b8, "");
    public static final String keyK = StringDecoder.decodeWithC(IntegrityChecker.codeT >>> 16 & 0xffff ^ 0x9ccd, "");
    public static final String keyL = StringDecoder.decodeWithA(IntegrityChecker.codeV >>> 16 & 0xffff ^ 0x40aa, "");
    public static final String keyFUpper = StringDecoder.decodeWithD(IntegrityChecker.codeLowerV >>> 16 & 0xffff ^ 0x21e, "");
    public static final String keyJ = StringDecoder.decodeWithB(572, "");

    // Grouped key lists.
    public static final List keyGroupD = Arrays.asList(new String[]{keyJ, keyR, keyP});
    /**
     * Static fields initialize from top to bottom, so these lists see keys that are already
     * decoded. If the lists moved above the keys, they would hold nulls. keyGroupA shares keyJ and
     * keyR with keyGroupD and differs only in its third entry.
     */
    public static final List keyGroupA = Arrays.asList(new String[]{keyJ, keyR, keyS});
    public static final List keyGroupE = Arrays.asList(new String[]{keyQ});
    public static final List keyGroupB = Arrays.asList(new String[]{keyL});
    /**
     * Arrays.asList returns fixed-size views, so add or remove on any of these lists throws
     * UnsupportedOperationException.
     */
    public static final List keyGroupM = Arrays.asList(new String[]{keyFUpper, keyB});
}
