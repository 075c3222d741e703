/*
 * Statics R8 merged under DecoderSupportCache in the decompiled screens: resolve gives the string a
 * UI text shows in the current composition (the poll's time left), errorText the message of a tip
 * preset error (the Monero settings); provide and render are the profile header ContentLambda's two
 * kinds draw (the tree holds no creator of them).
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import unnamed.ProfileHeaderTypes.ProfileFetcher;

public final class DecoderSupportCache {
    private DecoderSupportCache() {
    }

    public static String resolve(UiText text, Composer composer) {
        return UiTexts.resolve(text, composer);
    }

    public static String errorText(PresetError error, Composer composer) {
        return UiTexts.resolve(error.message(), composer);
    }

    /** Composes content with cached provided as the header's ProfileFetcher (ProfileHeaderTypes.LOCAL). */
    public static void provide(ProfileFetcher cached, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(ProfileHeaderTypes.LOCAL.provides(cached), content, composer, changed & 112);
    }

    /**
     * The profile header: a restartable group whose body is ContentLambda's selector 0 (provide
     * around the header content); a recomposition reruns it through selector 1.
     */
    public static void render(ContentLambdaHolder onProfileClick, ProfileFetcher cached, ComposableLambda onOpenNote, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(65670940);
        new ContentLambda(cached, onProfileClick, onOpenNote).invoke(restart, changed);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentLambda(onProfileClick, cached, onOpenNote, changed));
        }
    }

    /** The app graph's view-model factory for an owner (k22.s), as RouteContentRenderer asks it. */
    public static ViewModelProvider.Factory factory(ViewModelStoreOwner owner, Composer composer) {
        return k22.s(owner, composer);
    }

    /** The same factory, as SettingsContent asks it for the accounts' view model. */
    public static ViewModelProvider.Factory defaultFactory(ViewModelStoreOwner owner, Composer composer) {
        return k22.s(owner, composer);
    }
}
