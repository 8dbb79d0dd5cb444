/*
 * Takes a theme id and SnackbarStyle; applyDarkTheme always passes SnackbarStyle.DARK.
 */
package app.ui;

import app.location.SnackbarStyle;

public interface ThemeListener {
    void applyTheme(int themeId, SnackbarStyle style);

    static void applyDarkTheme(ThemeListener listener, int i) {
        listener.applyTheme(i, SnackbarStyle.DARK);
    }
}
