package app.guest.profile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a guest profile screen with the arguments it was first composed with: the
 * constructor's argument order tells which one (ProfileSettingsContent's back, join, sign-in,
 * security, or SurfaceSection's back, security, join, sign-in). The caller's flags are passed on
 * with bit 0 set (forced recomposition).
 */
public final class ProfileSettingsRestartLambda implements Function2<Composer, Integer, Unit> {
    private final boolean surface;
    private final Function0 onBackClick;
    private final Function0 onJoinClick;
    private final Function0 onSignInClick;
    private final Function1 onSecurityClick;
    private final int changedFlags;

    /** ProfileSettingsContent's restart. */
    public ProfileSettingsRestartLambda(Function0 onBackClick, Function0 onJoinClick, Function0 onSignInClick,
            Function1 onSecurityClick, int changedFlags) {
        this(false, onBackClick, onJoinClick, onSignInClick, onSecurityClick, changedFlags);
    }

    /** SurfaceSection's restart. */
    public ProfileSettingsRestartLambda(Function0 onBackClick, Function1 onSecurityClick, Function0 onJoinClick,
            Function0 onSignInClick, int changedFlags) {
        this(true, onBackClick, onJoinClick, onSignInClick, onSecurityClick, changedFlags);
    }

    private ProfileSettingsRestartLambda(boolean surface, Function0 onBackClick, Function0 onJoinClick,
            Function0 onSignInClick, Function1 onSecurityClick, int changedFlags) {
        this.surface = surface;
        this.onBackClick = onBackClick;
        this.onJoinClick = onJoinClick;
        this.onSignInClick = onSignInClick;
        this.onSecurityClick = onSecurityClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (surface) {
            GuestProfileContent.SurfaceSection(changedFlags | 1, composer, onBackClick, onJoinClick, onSignInClick,
                    onSecurityClick);
        } else {
            GuestProfileContent.ProfileSettingsContent(changedFlags | 1, composer, onBackClick, onJoinClick,
                    onSignInClick, onSecurityClick);
        }
        return Unit.INSTANCE;
    }
}
