/*
 * Builds a compact text fingerprint and numeric score for a signal. computeSummary first
 * summarizes the raw samples via buildSummary, then takes a DCT through DctTransform, keeps only
 * the strongest coefficients, quantizes and run-length encodes the non-DC ones with Quantizer and
 * RunLengthEncoder, and formats them with min, max, DC and a CartResolver value. When that
 * encoding is not at least 20 characters shorter than the raw one, the raw summary is returned
 * instead; any exception yields an error text with score 0.
 */
package app.audio.dsp;

import android.util.Pair;

import androidx.compose.material.j0_2;

import java.util.Arrays;
import java.util.Locale;

import kotlin.collections.unsigned.a_2;
import logging.AggregateResult;
import logging.DebugLog;

public class SignalSummary {
    public static final String errorPrefix;
    public static final String fallbackMessage;
    public static final String titleFormat;
    public static final String formatString;
    public static final String errorDetail;
    public static final String formatPattern;
    public static final String logTag;
    public static final int checksum;
    public static int stateSeed = 2031;

    /**
     * Example: 1.236 becomes 123.6, rounds to 124 and returns 1.24.
     */
    public static float roundToHundredths(float f) {
        int rounded = Math.round(f * 100.0F);
        if (SignalSummary.stateSeed <= 2030) {
            while (true) {
                int seed = SignalSummary.stateSeed;
                if (seed + 13 != 68) {
                    continue;
                }
                SignalSummary.stateSeed = (seed ^ 0xff1) % 17;
            }
        }
        return rounded / 100.0F;
    }

    /**
     * fraction is a position in the sorted coefficient magnitudes, so values from 0 to 1 keep the
     * index in range; the returned Pair holds the text and a long score.
     */
    public static Pair computeSummary(float fraction, float[] signal) {
        String text = "";
        String detail = SignalSummary.errorDetail;
        long value;
        try {
            int length = signal.length;
            float[] coefficients = new float[length];
            // The DCT works in place, so it runs on this copy while buildSummary still sees the
            // raw signal.
            System.arraycopy(signal, 0, coefficients, 0, signal.length);
            AggregateResult summary = SignalSummary.buildSummary(signal);
            int total = (Integer) summary.total;
            int dctSeed = DctTransform.seed;
            // Only powers of two pass, as dctStep requires; length 0 fails earlier in findMinMax
            // and length 1 fails later on the empty tail, all ending in the catch.
            if (Integer.bitCount(length) != 1) {
                throw new IllegalArgumentException(DctTransform.separatorLabel);
            }

            DctTransform.dctStep(0, length, coefficients, new float[length]);
            Float[] magnitudes = new Float[length];
            for (int i = 0; i < length; i++) {
                magnitudes[i] = Math.abs(coefficients[i]);
            }

            Arrays.sort(magnitudes);
            // equals length - 1
            int tailLength = length * 2 + ~length;
            // With 8 samples and fraction 0.75 the index is floor(7 * 0.75) = 5, so the three
            // largest magnitudes plus any ties survive.
            float threshold = magnitudes[(int) Math.floor(tailLength * fraction)];
            // keep only the coefficients at or above the threshold
            for (int i = 0; i < length; i++) {
                // Written as a negated comparison, so NaN coefficients are zeroed too.
                if (!(Math.abs(coefficients[i]) >= threshold)) {
                    coefficients[i] = 0.0F;
                }
            }

            Object[] args = new Object[5];
            float dcComponent = coefficients[0];
            float[] tail = new float[tailLength];
            System.arraycopy(coefficients, 1, tail, 0, length - 1);
            Pair minMax = SignalSummary.findMinMax(tail);
            float min = (Float) minMax.first;
            float max = (Float) minMax.second;
            String encoded = RunLengthEncoder.runLengthEncode(Quantizer.quantizeToChars(tail, min, max));
            int encodedLength = encoded.length();
            long cartValue = CartResolver.resolve(encoded);
            float roundedMin = SignalSummary.roundToHundredths(min);
            float roundedMax = SignalSummary.roundToHundredths(max);
            float roundedDc = SignalSummary.roundToHundredths(dcComponent);
            args[0] = roundedMin;
            args[1] = roundedMax;
            args[2] = roundedDc;
            args[3] = cartValue;
            args[4] = encoded;
            text = String.format(Locale.US, SignalSummary.formatPattern, args);
            // Example: min -0.5, max 1.25 and DC 3.0 give -50 + 125 + 300 = 375, plus cartValue.
            value = Math.round(roundedDc * 100.0F + (roundedMax * 100.0F + roundedMin * 100.0F)) + cartValue;
            // total is the raw encoding's length from buildSummary; unless the DCT encoding saves
            // at least 20 characters, the raw text and score replace the ones just built.
            if (total - encodedLength < 20) {
                text = (String) summary.text;
                value = summary.score;
            }
        } catch (Exception e) {
            // Clearing text routes the error into the empty-text block below, which logs detail
            // and builds the returned message.
            text = "";
            String message = e.getMessage();
            StringBuilder builder = new StringBuilder();
            DebugLog.log(SignalSummary.logTag, a_2.i(SignalSummary.errorPrefix, message, builder));
            StringBuilder detailBuilder = j0_2.s(detail);
            detail = a_2.i(SignalSummary.fallbackMessage, message, detailBuilder);
            value = 0L;
        }

        // Also reached without an exception if formatting produced an empty string.
        if (text.isEmpty()) {
            DebugLog.log(SignalSummary.logTag, detail);
            StringBuilder builder = new StringBuilder();
            text = a_2.i(SignalSummary.titleFormat, detail, builder);
            value = 0L;
        }

        return new Pair<>(text, value);
    }

    /**
     * Single pass over a non-empty array; an empty one throws on array[0]. A sample updates min or
     * max but not both, which is enough since both start at the first element.
     */
    public static Pair findMinMax(float[] array) {
        int seedModded;
        float min = array[0];
        float max = min;
        for (float current : array) {
            if (!(current >= min)) {
                if (SignalSummary.stateSeed <= 2030) {
                    while (true) {
                        seedModded = SignalSummary.stateSeed;
                        int shifted = seedModded + 39;
                        if (shifted != 30) {
                            if (shifted != 189) {
                                if (shifted != 261) {
                                    continue;
                                }
                            } else {
                                SignalSummary.stateSeed = seedModded + seedModded ^ 0x1470;
                            }
                            SignalSummary.stateSeed = (SignalSummary.stateSeed % 11 + seedModded) * 46;
                            break;
                        }
                        SignalSummary.stateSeed = seedModded % 67 * 6710;
                    }
                }

                min = current;
            }
            else if (current > max) {
                max = current;
            }
        }

        return new Pair<>(min, max);
    }

    /**
     * Summarizes the raw samples: quantizes them across their own min to max, run-length encodes
     * the result, and formats rounded min, max, the CartResolver value and the code. The
     * AggregateResult carries that text, the code length that computeSummary compares against, and
     * the score round(100*max + 100*min) plus that value.
     */
    public static AggregateResult buildSummary(float[] signal) {
        float roundedMax;
        Object[] decimalFormat = new Object[4];
        Pair minMax = SignalSummary.findMinMax(signal);
        float min = (Float) minMax.first;
        float max = (Float) minMax.second;
        String quantized = RunLengthEncoder.runLengthEncode(Quantizer.quantizeToChars(signal, min, max));
        int quantizedLength = quantized.length();
        long cartInt = CartResolver.resolve(quantized);
        // min is overwritten with its rounded value, so the score below uses rounded min and max.
        min = SignalSummary.roundToHundredths(min);
        roundedMax = SignalSummary.roundToHundredths(max);
        Locale locale = Locale.US;
        String pattern = SignalSummary.formatString;
        decimalFormat[0] = min;
        decimalFormat[1] = roundedMax;
        decimalFormat[2] = cartInt;
        decimalFormat[3] = quantized;
        return new AggregateResult(String.format(locale, pattern, decimalFormat), quantizedLength, Math.round(roundedMax * 100.0f + min * 100.0f) + cartInt);
    }

    static {
        StringDecoder.decrypt(0, "");
        StringDecoder.decrypt(7, "");
        StringDecoder.decrypt(18, "");
        titleFormat = StringDecoder.decrypt(28, "");
        formatPattern = StringDecoder.decrypt(37, "");
        formatString = StringDecoder.decrypt(60, "");
        fallbackMessage = StringDecoder.decrypt(81, "");
        logTag = StringDecoder.decrypt(83, "");
        StringDecoder.decrypt(101, "");
        errorPrefix = StringDecoder.decrypt(115, "");
        errorDetail = StringDecoder.decrypt(145, "");
        // The bytes of checksum drive Quantizer's character swaps and the offset used for
        // DctTransform's label.
        checksum = -177531149;
    }
}
