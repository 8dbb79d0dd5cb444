package app.ui.shared;

import android.os.LocaleList;

import java.util.Locale;

/**
 * A list of locales under the shrunk name ProvidersModule reads: {@link #b} the empty list,
 * {@link #d(LocaleList)} wraps the platform's list, {@link #c()} tells whether it is empty and
 * {@link #b(int)} gives one entry.
 */
public final class j_2 {
    public static final j_2 b = new j_2(null);

    private final LocaleList list;

    private j_2(LocaleList list) {
        this.list = list;
    }

    public static j_2 d(LocaleList list) {
        return new j_2(list);
    }

    public boolean c() {
        return list == null || list.isEmpty();
    }

    public Locale b(int index) {
        return list.get(index);
    }
}
