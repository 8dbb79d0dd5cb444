package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.runtime.Composer;

import app.guest.profile.GuestProfileContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the guest profile's security-and-privacy row (kind 14, the one kind built under this shrunk name)
 * with the arguments it was first composed with; the caller's flags are passed on with bit 0 set.
 */
public final class f_2 implements Function2<Composer, Integer, Unit> {
    private final Function1 onClick;
    private final androidx.compose.ui.graphics.painter.b_2 icon;
    private final String title;
    private final String description;
    private final int changedFlags;
    private final int kind;

    public f_2(Function1 onClick, androidx.compose.ui.graphics.painter.b_2 icon, String title, String description,
            int changedFlags, int kind) {
        this.onClick = onClick;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        GuestProfileContent.SecurityPrivacyRow(onClick, icon, title, description, composer, changedFlags | 1);
        return Unit.INSTANCE;
    }
}
