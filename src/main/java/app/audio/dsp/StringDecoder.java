/*
 * XORs each character of cipher with keyTable, starting at offset modulo the table length and
 * stepping one entry per character with wraparound, so calling decrypt again with the same offset
 * restores the input. The 235-entry table is filled once in the static initializer from a running
 * state.
 */
package app.audio.dsp;

public abstract class StringDecoder {
    public static final char[] keyTable;
    static {
        int state = 3;
        char[] seedKey = {};
        char[] table = new char[235];
        int index = 0;
        while (index < 235) {
            int excl = state ^ index;
            int notState = ~state;
            int doubled = (excl | notState) * 2;
            int sum = doubled + (state ^ excl) - 2 * notState + 17;
            sum += seedKey[index & 7];
            state = sum % 256;
            table[index] = (char) state;
            ++index;
        }
        keyTable = table;
    }

    public static String decrypt(int offset, String cipher) {
        char[] decoded = cipher.toCharArray();
        char[] alphabet = keyTable;
        int i = 0;
        while (i < cipher.length()) {
            char c = decoded[i];
            // Offset 234 uses entry 234, and the next character wraps to entry 0.
            int index = offset % alphabet.length;
            char mask = alphabet[index];
            int xor = (int) c ^ (int) mask;
            decoded[i] = (char) xor;
            ++i;
            offset = index + 1;
        }

        return new String(decoded);
    }

}
