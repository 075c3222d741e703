/*
 * Callback that renders a NoteMedia with two z62 values by calling qp2.l. It passes the composer
 * from the first argument and the value of o02.G(1). Both kind branches make the same call, so
 * kind does not change behaviour, and the result is always ec7.a.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NoteMediaInvocation implements Function2 {

    public final byte kind;

    public final NoteMedia media;

    public final Function0 leftScope;

    public final Function0 rightScope;

    /**
     * The int argument is not stored.
     */
    public NoteMediaInvocation(
            NoteMedia media,
            Function0 leftScope,
            Function0 rightScope,
            int unused,
            byte kind) {

        this.kind = kind;
        this.media = media;
        this.leftScope = leftScope;
        this.rightScope = rightScope;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                var right =
                        this.rightScope;
                var left =
                        this.leftScope;
                var noteMedia =
                        this.media;
                // The casts, and the getClass call on arg2 that follows, throw when arg1 is not a
                // t82 or when arg2 is null or not an Integer.
                var composer =
                        (Composer) arg1;
                ((Integer) arg2).getClass();
                var flags =
                        RecomposeScopeImplKt.updateChangedFlags(1);

                qp2.l(noteMedia, left, right, composer, flags);
            }

            // Same call as kind 0, with the same arguments.
            default -> {
                var right =
                        this.rightScope;
                var left =
                        this.leftScope;
                var noteMedia =
                        this.media;
                var composer =
                        (Composer) arg1;
                ((Integer) arg2).getClass();
                var flags =
                        RecomposeScopeImplKt.updateChangedFlags(1);
                qp2.l(noteMedia, left, right, composer, flags);
            }
        }

        return unit;
    }
}
