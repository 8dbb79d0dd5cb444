/*
 * Maps float samples to letters by splitting min to max into 60 equal steps, with a few codes
 * swapped for values derived from SignalSummary.checksum; highestPowerOfTwo is a separate bit
 * utility.
 */
package app.audio.dsp;

public class Quantizer {
    static {
        StringDecoder.decrypt(208, "");
        StringDecoder.decrypt(SignalSummary.checksum >>> 16 & 0xffff ^ 0xf5bd, "");
        StringDecoder.decrypt(224, "");
    }

    public static String quantizeToChars(float[] values, float min, float max) {
        int length = values.length;
        StringBuilder builder = new StringBuilder();
        float step = (max - min) / 60;
        int index = 0;
        while (index < length) {
            // With min 0 and max 6 the step is 0.1, so a sample of 0.25 gives level 2.
            int level = (int) Math.floor((values[index] - min) / step);
            // 'A' + level
            int code = (char) ((level | 0xffffffbe) * 3 + (~level | 0x41) + 132 - ~(level ^ 0x41) * 2);
            // Set explicitly because float rounding of (max - min) / step can land just under 60.
            if (values[index] == max) {
                code = (char) 125;
            }

            int key = SignalSummary.checksum;
            if ((key >>> 24 & 0xff ^ 0xa9) == code) {
                int upper = key >>> 16;
                code = upper + 255 - (upper | 0xff) ^ 0x45;
            } else if ((key >>> 16 & 0xff ^ 0x45) == code) {
                code = key >>> 8 & 0xff ^ 0x4a;
            }

            builder.append((char) code);
            ++index;
        }

        return builder.toString();
    }

    public static long highestPowerOfTwo(long value) {
        if (value == 0) {
            return 0;
        }

        // Smearing copies the top set bit into every lower bit, and subtracting the value shifted
        // right by one leaves only that bit: 100 becomes 127, then 127 - 63 = 64.
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        value |= value >>> 32;
        value -= value >>> 1;
        return value;
    }
}
