/*
 * Run-length encodes a string by writing each run of identical characters as its count followed by
 * the character, omitting the count for runs of one, so "AAAB" becomes "3AB" and empty input gives
 * an empty result.
 */
package app.audio.dsp;

public class RunLengthEncoder {
    public static String runLengthEncode(String input) {
        int length = input.length();
        StringBuilder builder = new StringBuilder();
        int pos = 0;
        while (pos < length) {
            char current = input.charAt(pos++);
            int count = 1;
            while (pos < length) {
                int next;
                if (current == input.charAt(pos)) {
                    next = count + 1;
                    ++pos;
                }
                else {
                    break;
                }

                count = next;
            }

            if (count > 1) {
                builder.append(String.valueOf(count));
            }

            builder.append(current);
        }

        return builder.toString();
    }
}
