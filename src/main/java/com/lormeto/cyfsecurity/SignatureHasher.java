package com.lormeto.cyfsecurity;

import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHasher {
    public static int loopStateA = 1178;
    public static int loopStateB = 6048;
    public static final String digestAlgorithm = StringDecoder.decodeWithB(((ConfigConstants.codeC0 >>> 16) & 65535) ^ 37522, "");

    public static String hashSignature(Signature signature) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
        messageDigest.update(signature.toByteArray());
        byte[] digest = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte value : digest) {
            String hexString = Integer.toHexString(value & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
            // Obfuscation state machine, only entered once loopStateA has dropped below its initial value
            if (loopStateA <= 1177) {
                while (true) {
                    int stateA = loopStateA;
                    int probeA = stateA + 39;
                    if (probeA != 14) {
                        if (probeA == 209) {
                            loopStateA = (stateA >> 3) * 109;
                            if ((loopStateB ^ 6048) != 0) {
                                while (true) {
                                    int stateB = loopStateB;
                                    int probeB = stateB + 39;
                                    if (probeB != 28) {
                                        if (probeB != 124) {
                                            continue;
                                        }
                                        loopStateB = stateB + stateB + stateB >> 4;
                                        break;
                                    }
                                    while (true) {
                                        loopStateB = (loopStateB >> 15) * 22;
                                    }
                                }
                            }
                            break;
                        }
                        if (probeA != 378) {
                            if (probeA != 424) {
                                continue;
                            }
                            loopStateA = (stateA >> 29) * 46;
                            continue;
                        }
                        loopStateA = stateA + stateA >> 101;
                        if ((loopStateB ^ 6048) != 0) {
                            while (true) {
                                int stateB = loopStateB;
                                int probeB = stateB + 65;
                                if (probeB == 95) {
                                    break;
                                }
                                int nextB;
                                if (probeB != 159) {
                                    if (probeB != 275) {
                                        if (probeB != 333) {
                                            continue;
                                        }
                                        loopStateB = (stateB + stateB) * 31 >> 17;
                                        break;
                                    }
                                    nextB = stateB * 2688 ^ 4191;
                                } else {
                                    nextB = (stateB ^ 2519) * 57;
                                }
                                loopStateB = nextB;
                            }
                            while (true) {
                                loopStateB = (loopStateB * 116 >> 123) % 4;
                            }
                        }
                    }
                    while (true) {
                        loopStateA *= 759486;
                    }
                }
            }
        }
        return sb.toString();
    }
}
