/*
 * Keeps a color's low 24 bits and shifts alpha into the top byte.
 */
package app.color;

public abstract class ColorUtils {

    private ColorUtils() {
    }

    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
