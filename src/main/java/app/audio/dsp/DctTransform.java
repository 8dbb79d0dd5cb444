/*
 * Computes an unnormalized DCT-II of a power-of-two block in place by recursion: each level folds
 * the block into sums and cosine-scaled differences, transforms both halves with the data and
 * scratch arrays swapped, then interleaves the halves back into arr.
 */
package app.audio.dsp;

public final class DctTransform {
    public static int seed = 5006;
    public static final String separatorLabel = StringDecoder.decrypt(-1 - ~(SignalSummary.checksum >>> 16 & 0xffff) ^ 0xf5c4,
            "");

    /**
     * For size 2 with values a and b, work gets a+b and (a-b)/(2cos(pi/4)), about (a-b)/1.414,
     * which the final two assignments copy to arr[start] and arr[start+1].
     */
    public static void dctStep(int start, int size, float[] arr, float[] work) {
        if (size == 1) {
            return;
        }

        int half = size / 2;
        int index = 0;
        while (index < half) {
            int idx = start + index;
            float left = arr[idx];
            float right = arr[start + size - 1 - index];
            // This index reduces to start + index, so the sums fill the block's first half and the
            // scaled differences its second half.
            work[index * 2 - ~start + ~index] = left + right;
            work[idx + half] = (left - right) / ((float) Math.cos((index + 0.5) * 3.141592653589793 / size) * 2.0f);
            ++index;
        }

        // Swapping the arrays leaves each half's coefficients in work, which the interleave loop
        // below reads from.
        DctTransform.dctStep(start, half, work, arr);
        int secondStart = start + half;
        DctTransform.dctStep(secondStart, half, work, arr);
        int j = 0;
        while (true) {
            if (j >= half - 1) {
                break;
            }

            arr[start + j * 2] = work[start + j];
            arr[start + j * 2 + 1] = work[start + j + half] + work[start + j + half + 1];
            ++j;
            if ((DctTransform.seed ^ 0x138e) != 0) {
                while (true) {
                    int current = DctTransform.seed;
                    int shifted = current + 65;
                    if (shifted != 35) {
                        if (shifted != 47) {
                            continue;
                        }
                        DctTransform.seed = (current ^ 0x10d8) % 80 % 33;
                        break;
                    }
                    while (true) {
                        DctTransform.seed = DctTransform.seed % 57 * 7 % 79;
                    }
                }
            }
        }

        arr[start + size - 2] = work[start + half - 1];
        arr[start + size - 1] = work[start + size - 1];
    }
}
