/*
 * A two-argument composable body whose selector byte is fixed by the constructor that ran. The
 * byte picks one of two renderings, both using the same three captured values. Selector 0 provides
 * cached around a nested profile-header lambda, while selector 1 renders directly through
 * DecoderSupportCache.render.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ProfileHeaderTypes.ProfileFetcher;
import unnamed.ProfileHeaderTypes.ProfileHeaderContent;

/**
 * Composable lambda; the constructor used picks which content it renders.
 */
public final class ContentLambda implements Function2 {
    public final byte $$this$ProfileHeader;
    public final /* synthetic */ ProfileFetcher $cached;
    public final /* synthetic */ ContentLambdaHolder $onProfileClick;
    public final /* synthetic */ ComposableLambda $onOpenNote;

    /**
     * This constructor takes its parameters in a different order from the other one and sets
     * selector 1; i is not stored.
     */
    public ContentLambda(ContentLambdaHolder contentLambdaHolder, ProfileFetcher cached, ComposableLambda composableLambda, int i) {
        this.$$this$ProfileHeader = (byte) 1;
        this.$onProfileClick = contentLambdaHolder;
        this.$cached = cached;
        this.$onOpenNote = composableLambda;
    }

    public ContentLambda(ProfileFetcher cached, ContentLambdaHolder contentLambdaHolder, ComposableLambda composableLambda) {
        this.$$this$ProfileHeader = (byte) 0;
        this.$cached = cached;
        this.$onProfileClick = contentLambdaHolder;
        this.$onOpenNote = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final byte b = this.$$this$ProfileHeader;
        final ProfileFetcher cached = this.$cached;
        final ContentLambdaHolder $onProfileTap = this.$onProfileClick;
        final ComposableLambda $onOpenFull = this.$onOpenNote;

        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                final Composer composer = (Composer) obj;
                int defaultsInvalid = (Integer) obj2;
                // Whether to run depends on the low bit of the second argument and on whether its
                // two low bits differ from 2. For example, flags 2 fails the second test and flags
                // 3 passes it. When the body does not run, the group is skipped.
                if (!composer.shouldExecute(((defaultsInvalid & 3) != 2), (defaultsInvalid & 1))) {
                    composer.skipToGroupEnd();
                } else {
                    DecoderSupportCache.provide(cached, ComposableLambdaKt.rememberComposableLambda(65670941, true, new ProfileHeaderContent($onProfileTap, $onOpenFull, (byte) 22), composer, 54), composer, 48);
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                // This branch ignores the second argument and passes fixed changed flags instead.
                DecoderSupportCache.render($onProfileTap, cached, $onOpenFull, composer3, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
        }
    }
}
