/*
 * Kind 1: the restart of AppUtils.ProfileScreen with the session, the Tor flag and the view
 * models it last ran with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.shell.ProfileHandler;
import unnamed.shell.ProfileRepository;
import unnamed.shell.ProfileViewModel;

/**
 * Holds the arguments of one AppUtils.ProfileScreen call, so that invoking it with a composer runs
 * that call again with the same session, Tor flag, repository, view model and handler.
 */
public final class ProfileScreenRestart implements Function2 {
    public final Settings2 session;
    public final boolean torActive;
    public final ProfileRepository repository;
    public final ProfileViewModel viewModel;
    public final ProfileHandler handler;
    /**
     * The caller's changed bitmask from the first call; it is passed on again when the call
     * reruns.
     */
    public final int changed;
    public final byte kind;

    public ProfileScreenRestart(Settings2 session, boolean torActive, ProfileRepository repository, ProfileViewModel viewModel,
            ProfileHandler handler, int changed, byte kind) {
        this.session = session;
        this.torActive = torActive;
        this.repository = repository;
        this.viewModel = viewModel;
        this.handler = handler;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Or-ing 1 sets the lowest changed bit, which in Compose's restart convention forces the
        // rerun; updateChangedFlags adjusts the remaining bits for the new pass.
        AppUtils.ProfileScreen(session, torActive, repository, viewModel, handler, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
