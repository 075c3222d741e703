/*
 * The types of ContentLambda's two profile-header kinds (ContentLambda.java; the tree holds no
 * creator of them): ProfileFetcher, the value the header provides to its content through LOCAL,
 * and ProfileHeaderContent, the content lambda the header composes inside that provider. Both
 * names mean other classes elsewhere in the tree (ProfileFetcher a profile store or a feed
 * factory, ProfileHeaderContent the profile tabs' header item), so ContentLambda imports these
 * nested ones.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderTypes {
    private ProfileHeaderTypes() {
    }

    /**
     * The value the profile header hands down to its content. No reader in the tree tells what it
     * carries, so it has no members.
     */
    public static final class ProfileFetcher {
    }

    /** Where the header's ProfileFetcher is read; null outside a header. */
    public static final ProvidableCompositionLocal LOCAL = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    /**
     * The header's content (kind 22, the only one created): composes the content lambda the
     * header was given, with the header's click callbacks captured beside it.
     */
    public static final class ProfileHeaderContent implements Function2 {
        public final ContentLambdaHolder onProfileClick;
        public final ComposableLambda content;
        public final byte kind;

        public ProfileHeaderContent(ContentLambdaHolder onProfileClick, ComposableLambda content, byte kind) {
            this.onProfileClick = onProfileClick;
            this.content = content;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                this.content.invoke(composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
